/*
 * Tab at (113, 590) that, on release, sets selectedIndex to 1 before calling
 * UpgradeScene.selectHero, so that call sees the new index.
 */
package unnamed;

final class LevelTabButton1 extends TouchButton {
private UpgradeScene game;
	
	LevelTabButton1(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 113, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 1;
		game.playSound("click");
		UpgradeScene.selectHero(game, this);
	}
}
