/*
 * Tab at (287, 590) that, on release, sets selectedIndex to 3 before calling selectCharacter, so
 * that call sees the new index.
 */
package unnamed;

final class SceneTabButton3 extends TouchButton {
private UpgradeScene game;
	
	SceneTabButton3(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 287, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 3;
		game.playSound("click");
		game.selectCharacter(this);
	}
}
