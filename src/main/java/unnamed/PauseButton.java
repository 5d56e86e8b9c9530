/*
 * A touch button fixed at (428, -2), 56 by 48, that pauses the battle scene as soon as it is
 * pressed.
 */
package unnamed;

final class PauseButton extends TouchButton {

	private BattleScene scene;
	
	PauseButton(BattleScene scene, Layer layer, float x, float y, float pWidth, float pHeight, TextureSprite texture) {
		super(layer, 428, -2, 56, 48, texture);
		this.scene = scene;
	}

	@Override
	public final void onPressed() {
		scene.pauseGame();
	}

}
