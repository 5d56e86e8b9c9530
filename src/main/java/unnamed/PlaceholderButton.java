/*
 * A button at (0, 0) whose press has no effect.
 */
package unnamed;

final class PlaceholderButton extends TouchButton {

	PlaceholderButton(BattleScene scene, BaseScene parent, float x, float y, TextureSprite texture) {
		super(parent, 0, 0, texture);
	}

	@Override
	public final void onPressed() {
	}

}
