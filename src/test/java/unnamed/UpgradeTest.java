/*
 * Walks through the upgrade scene. It checks that training spends gold, raises the level and saves
 * it at once, and that training stops when the gold runs short or the level is at its maximum. It
 * also covers switching slots, the hero mode toggle and both ways back to the title.
 */
package unnamed;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpgradeTest extends Play
{
	@Test
	public void trainSpendsRaisesAndSavesUntilGoldOrLevelsRunOut() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		data.spendGold(1000);
		tap(100, 560);
		UpgradeScene up = (UpgradeScene) scene();
		assertTrue(up.levelText.getText().endsWith("LV1"));
		// The first training costs 125, so 1000 leaves 875.
		assertEquals("125", up.valueText.getText());
		tap(240, 420);
		assertEquals(875, data.getGold());
		assertEquals(172, data.getLevel(0));
		// A fresh SaveFile already reads cv0 as 1, so training saves right away.
		assertEquals(1, new SaveFile("game").setPassword("attackTitan2").load().getInt("cv0", 0));
		assertEquals("2", ((DynamicText) up.levelTexts.get(0)).getText());
		assertEquals("600", up.valueText.getText());
		// The second training costs 600, which leaves 275. That is too little to train again, so
		// the button hides and a further tap spends nothing.
		tap(240, 420);
		assertEquals(275, data.getGold());
		assertFalse(up.trainButton.isVisible());
		tap(240, 420);
		assertEquals(275, data.getGold());
		tap(153, 630);
		assertEquals(1, up.selectedIndex);
		assertTrue(up.effectText.getText().contains("" + data.getLevel(1)));
		// While the finger is down the character buttons still show. The switch to hero mode
		// happens only on release.
		touch(MotionEvent.ACTION_DOWN, 350, 200);
		assertTrue(((TouchButton) up.charButtons.get(0)).isVisible());
		touch(MotionEvent.ACTION_UP, 350, 200);
		assertTrue(up.heroMode);
		assertTrue(((TouchButton) up.heroButtons.get(0)).isVisible());
		assertFalse(((TouchButton) up.charButtons.get(0)).isVisible());
		tap(153, 630);
		assertEquals(up.heroLevelNames.get(1) + "  LV1", up.levelText.getText());
		tap(100, 200);
		assertFalse(up.heroMode);
		// Nineteen forced upgrades bring slot 4 to its top level, so selecting it shows MAX and
		// hides the train button even with plenty of gold.
		for (int i = 0; i < 19; i++)
			data.upgradeCannon(4, true);
		data.spendGold(10000000);
		tap(414, 630);
		assertEquals("MAX", up.valueText.getText());
		assertFalse(up.trainButton.isVisible());
		tap(430, 30);
		assertTrue(scene() instanceof GoldTreeScene);
		tap(100, 560);
		assertTrue(scene() instanceof UpgradeScene);
		back();
		assertTrue(scene() instanceof GoldTreeScene);
	}
}
