/*
 * Tab at (113, 590) that, on release, sets selectedIndex to 1 before calling selectCharacter, so
 * that call sees the new index.
 */
package unnamed;

final class SceneTabButton1 extends TouchButton {
private UpgradeScene game;
	
	SceneTabButton1(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 113, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 1;
		game.playSound("click");
		game.selectCharacter(this);
	}
}
