/*
 * Tab at (374, 590) that, on release, sets selectedIndex to 4 before calling
 * UpgradeScene.selectHero, so that call sees the new index.
 */
package unnamed;

final class LevelTabButton4 extends TouchButton {
private UpgradeScene game;
	
	LevelTabButton4(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 374, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 4;
		game.playSound("click");
		UpgradeScene.selectHero(game, this);
	}
}
