/*
 * Plays one Normal battle into defeat again and again and checks the result overlay. The checks
 * cover its score and bonus labels, the gold and high score written to the password-protected
 * "game" save, and the three taps that retry, open upgrades or return to the gold tree.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DefeatTest extends Play
{
	private BattleScene battle;

	/** The last life goes when a fleeing enemy gets through; the result overlay follows the game-over animation. */
	private void lose(int gold) throws Exception
	{
		((RandomInt) field(battle, "armyCounter")).setValue(1);
		battle.goldCounter.setValue(gold);
		// lose clears gameEnded on every call, because it runs again on the same battle object
		// after a retry.
		battle.gameEnded = false;
		battle.onDefeat();
		idle(3.5f);
	}

	@Test
	public void resultShowsScoreSavesItAndOffersItsThreeWays() throws Exception
	{
		launch();
		battle = startNormal();
		idle(2);
		lose(500);
		assertTrue(battle.updateHandler.getChildScene() != null);
		// In the first run, 500 gold puts 500 on both labels and saves 500 as both gold and hs.
		assertEquals("500", battle.resultScoreLabel.getText());
		assertEquals("500", battle.resultBonusLabel.getText());
		assertEquals(500, GameData.getInstance().getGold());
		SaveFile saved = new SaveFile("game").setPassword("attackTitan2").load();
		assertEquals(500, saved.getInt("gold", 0));
		assertEquals(500, saved.getInt("hs", 0));
		// This tap removes the overlay and leaves the battle scene open.
		tap(320, 600);
		assertFalse(battle.sceneClosing);
		assertTrue(battle.updateHandler.getChildScene() == null);
		idle(2);
		lose(200);
		// In the second run, with 200, the score label keeps the saved 500 and the bonus shows
		// 200. Gold adds up to 500 + 200 = 700.
		assertEquals("500", battle.resultScoreLabel.getText());
		assertEquals("200", battle.resultBonusLabel.getText());
		assertEquals(700, GameData.getInstance().getGold());
		tap(150, 600);
		assertTrue(scene() instanceof UpgradeScene);
		tap(430, 30);
		startNormal();
		idle(2);
		lose(0);
		tap(436, 40);
		assertTrue(scene() instanceof GoldTreeScene);
	}
}
