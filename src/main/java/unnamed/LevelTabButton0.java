/*
 * Tab at (26, 590) that, on release, sets the upgrade scene's selectedIndex to 0 before calling
 * UpgradeScene.selectHero, so that call sees the new index.
 */
package unnamed;

final class LevelTabButton0 extends TouchButton {
	private UpgradeScene game;
	
	LevelTabButton0(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 26, 590, listener);
		this.game = game;
	}

	@Override
	public final void onReleased() {
		game.selectedIndex = 0;
		game.playSound("click");
		UpgradeScene.selectHero(game, this);
	}
}
