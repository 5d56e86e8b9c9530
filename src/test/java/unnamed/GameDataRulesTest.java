/*
 * Checks GameData's pricing, upgrade and gold rules on the singleton after a launch, and checks
 * that upgrades and gold survive a second launch.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameDataRulesTest extends Play
{
	@Test
	public void pricesFollowTheirThreeBandsUpToTheTopLevel() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		assertEquals(20, data.getStars());
		// Prices run in three bands. They go from 125 at level 1 to 164925 at 9, from 250000 at 10
		// to 290000 at 14, and from 300000 at 15 to 500000 at 19; level 20 costs 0.
		assertEquals(125, data.getLevelPrice(1));
		assertEquals(600, data.getLevelPrice(2));
		assertEquals(164925, data.getLevelPrice(9));
		assertEquals(250000, data.getLevelPrice(10));
		assertEquals(290000, data.getLevelPrice(14));
		assertEquals(300000, data.getLevelPrice(15));
		assertEquals(500000, data.getLevelPrice(19));
		assertEquals(0, data.getLevelPrice(20));
	}

	@Test
	public void upgradesStepTowardsTheirCapsAndReplayAfterRestart() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		// The first step takes level 0 to 172, and twenty steps reach 50 + 20 × 122 = 2490, which
		// fits a base of 50 and a step of 122.
		assertEquals(172, data.getNextLevelValue(0));
		for (int i = 0; i < 20; i++)
			data.upgradeCannon(0, true);
		assertEquals(50 + 20 * 122, data.getLevel(0));
		data.upgradeCannon(2, true);
		assertEquals(1.9f, data.getAmmoRate(), 0.001f);
		data.upgradeHero(3, true);
		data.upgradeHero(4, true);
		assertEquals(7, data.getBombLevel());
		assertEquals(29, data.getBuffLevel());
		// After the relaunch, the upgrade count of 20, level 2490, the ammo rate and the buff
		// level all come back from storage.
		launch();
		data = GameData.getInstance();
		assertEquals(20, data.getCannonUpgrade(0));
		assertEquals(2490, data.getLevel(0));
		assertEquals(1.9f, data.getAmmoRate(), 0.001f);
		assertEquals(29, data.getBuffLevel());
	}

	@Test
	public void spendingNeedsEnoughGoldAndTheTotalIsSaved() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		// A positive amount adds gold. A negative amount subtracts, unless the result would drop
		// below zero: then it is refused and gold stays the same. So 5000 − 6000 fails, while 5000
		// − 5000 reaches 0.
		assertTrue(data.spendGold(5000));
		assertFalse(data.spendGold(-6000));
		assertEquals(5000, data.getGold());
		assertTrue(data.spendGold(-5000));
		assertEquals(0, data.getGold());
		data.spendGold(1234);
		launch();
		assertEquals(1234, GameData.getInstance().getGold());
	}
}
