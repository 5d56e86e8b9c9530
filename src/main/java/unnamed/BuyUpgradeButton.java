/*
 * Buy button on the upgrade screen that raises the level of the entry at the scene's
 * selectedIndex. It uses cannon upgrades or hero upgrades depending on heroMode, then refreshes
 * the level text, gold and status panels.
 */
package unnamed;

final class BuyUpgradeButton extends TouchButton {
	private UpgradeScene game;
	BuyUpgradeButton(UpgradeScene game, BaseScene scene,
			float x, float y, TextureSprite listener) {
		super(scene, 56, 20, listener);
		this.game = game;
	}
	@Override
	public final void onReleased() {
		// The sound plays on every release, even when no purchase happens.
		game.playSound("buy");
		if(!game.heroMode) {
			int level = game.upgradeData.getCannonUpgrade(game.selectedIndex);
			// Cannon upgrades are capped by the star count; the hero branch below has no such cap.
			if(level < game.upgradeData.getStars()) {
				// The price is for the next level; spendGold gets it negated, and a false result
				// skips the whole upgrade.
				if(game.upgradeData.spendGold(-game.upgradeData.getLevelPrice(level+1))) {
					game.upgradeData.upgradeCannon(game.selectedIndex, true);
					// The level is re-read after upgrading so the label and updateLabels see the
					// new level; it is shown plus one, so stored level 2 displays as 3.
					level = game.upgradeData.getCannonUpgrade(game.selectedIndex);
					((DynamicText)game.levelTexts.get(game.selectedIndex)).setText((level+1)+"");
					game.upgradeData.getStars();
					game.updateLabels(game.selectedIndex, level);
					game.refreshGold();
					game.refreshCharStatus();
				}
			}
		}
		else {
			int level = game.upgradeData.getHeroUpgrade(game.selectedIndex);
			// A failed charge returns before anything is changed.
			if(!game.upgradeData.spendGold(-game.upgradeData.getLevelPrice(level+1)))
				return;
			game.upgradeData.upgradeHero(game.selectedIndex, true);
			level = game.upgradeData.getHeroUpgrade(game.selectedIndex);
			((DynamicText)game.levelTexts.get(game.selectedIndex)).setText((level+1)+"");
			game.upgradeData.getStars();
			game.updateNextLabels(game.selectedIndex,level);
			game.refreshGold();
			game.refreshHeroStatus();
		}
	}
}
