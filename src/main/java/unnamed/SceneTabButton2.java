/*
 * Tab at (200, 590) that, on release, sets selectedIndex to 2 before calling selectCharacter, so
 * that call sees the new index.
 */
package unnamed;

final class SceneTabButton2 extends TouchButton {
private UpgradeScene game;
	
	SceneTabButton2(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 200, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 2;
		game.playSound("click");
		game.selectCharacter(this);
	}
}
