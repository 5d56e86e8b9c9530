/*
 * Checks the stage select scene: buying a life, the speed toggle, which start buttons work with
 * and without the hard unlocks, and how leaving returns to the title.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StageSelectTest extends Play
{
	@Test
	public void buyLifeAutoAndNormalStart() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		// The launch starts at zero gold, so this leaves 25000, as the label then shows.
		data.spendGold(25000);
		tap(100, 460);
		StageSelectScene stage = (StageSelectScene) scene();
		assertEquals("25000", text(stage, "goldLabel"));
		// The first life costs 10000: 25000 becomes 15000, the next price shows 20000 and the
		// level reads Lv1.
		tap(400, 315);
		assertEquals(15000, data.getGold());
		assertEquals("15000", text(stage, "goldLabel"));
		assertEquals("20000", stage.costLabel.getText());
		assertEquals("Lv1", stage.levelLabel.getText());
		// 15000 cannot pay 20000, so the tap changes neither the gold nor the level.
		tap(400, 315);
		assertEquals(15000, data.getGold());
		assertEquals("Lv1", stage.levelLabel.getText());
		// Each tap flips fastMode, and the label ends with 100% or 200% to match.
		tap(400, 400);
		assertTrue(BattleScene.getInstance().fastMode);
		assertTrue(stage.autoLabel.getText().endsWith(" 100%"));
		tap(400, 400);
		assertFalse(BattleScene.getInstance().fastMode);
		assertTrue(stage.autoLabel.getText().endsWith(" 200%"));
		// Without the unh flag this start button does nothing, so the scene stays the same.
		tap(100, 590);
		assertSame(stage, scene());
		tap(100, 510);
		BattleScene battle = (BattleScene) scene();
		assertEquals(0, battle.difficulty);
		// A Normal battle has difficulty 0 and an army counter of 4.
		assertEquals(4, ((RandomInt) field(battle, "armyCounter")).getDiff().intValue());
	}

	@Test
	public void hardModesOpenOnceUnlockedAndCloseOrBackReturn() throws Exception
	{
		launch();
		tap(100, 460);
		tap(430, 30);
		assertTrue(scene() instanceof GoldTreeScene);
		tap(100, 460);
		assertTrue(scene() instanceof StageSelectScene);
		back();
		assertTrue(scene() instanceof GoldTreeScene);
		// Sets the unlock flags directly in the save data instead of winning the battles.
		GameData.getInstance().saveData.putBool("unh", true);
		GameData.getInstance().saveData.putBool("unh2", true);
		tap(100, 460);
		// With unh2 set this button starts difficulty 2.
		tap(100, 670);
		assertEquals(2, ((BattleScene) scene()).difficulty);
		// Leaves through the pause menu's title tap, closes the title popup with the tap WinTest
		// uses for that, and opens stage select again.
		tap(455, 20);
		idle(2);
		tap(455, 20);
		tap(175, 360);
		tap(240, 450);
		tap(100, 460);
		tap(100, 590);
		// With unh set, the button that did nothing before now starts difficulty 1.
		assertEquals(1, ((BattleScene) scene()).difficulty);
	}
}
