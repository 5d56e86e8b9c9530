/*
 * Wins a Normal battle by hooking first an enemy of type 0 and then one of type 2. It checks the
 * ending scene, its sound and the hidden ad layout, and that the unlock is saved. It also checks
 * that the first win's gold bonus and its popup appear only once.
 */
package unnamed;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WinTest extends Play
{
	private BattleScene battle;

	/**
	 * Returns the first soldier whose type matches, or null if none does.
	 */
	private Fish enemy(int type)
	{
		for (Object o : battle.soldiers)
			if (((Fish) o).getType() == type)
				return (Fish) o;
		return null;
	}

	private void win() throws Exception
	{
		battle = startNormal();
		idle(2);
		enemy(0).setHooked(true);
		idle(7);
		// After hooking the type 0 enemy the battle is still running. Only hooking type 2 ends it.
		assertTrue(scene() instanceof BattleScene);
		enemy(2).setHooked(true);
		idle(7);
	}

	@Test
	public void beatingTheBossShowsTheEndingAndSavesTheUnlock() throws Exception
	{
		launch();
		win();
		EndScene end = (EndScene) scene();
		// Only the first of the two end sprites is visible after a Normal win.
		assertTrue(((HpBar) field(end, "endSprite")).isVisible());
		assertFalse(((HpBar) field(end, "endSprite1")).isVisible());
		assertTrue(new SaveFile("game").setPassword("attackTitan2").load().getBool("unh"));
		assertTrue(activity.getSound("end").player.isPlaying());
		// The ad layout is gone during the ending and shows again once the title is back.
		assertEquals(View.GONE, activity.adLayout.getVisibility());
		tap(440, 50);
		assertTrue(scene() instanceof GoldTreeScene);
		assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
	}

	@Test
	public void firstWinPaysItsBonusOnceAndOpensHard() throws Exception
	{
		launch();
		win();
		back();
		GoldTreeScene title = (GoldTreeScene) scene();
		int gold = GameData.getInstance().getGold();
		// The first return to the title pays at least 1000000 gold and opens the hard-unlock
		// popup.
		assertTrue(gold >= 1000000);
		assertTrue(title.updateHandler.getChildScene() != null);
		assertEquals(activity.getString(com.welmelor.attackTitan2.R.string.unlockHardTitleText), text(title, "goldTitle"));
		tap(240, 450);
		assertTrue(title.updateHandler.getChildScene() == null);
		tap(100, 460);
		assertTrue(((TouchButton) field(scene(), "hardStartButton")).isVisible());
		// Leaving stage select again must pay nothing more and open no new popup.
		back();
		assertEquals(gold, GameData.getInstance().getGold());
		assertTrue(title.updateHandler.getChildScene() == null);
	}
}
