package unnamed;

import android.view.MotionEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BattleTest extends Play
{
	private BattleScene battle;

	/**
	 * Counts the visible entries. Every element must be an Entity.
	 */
	private int shown(java.util.ArrayList list)
	{
		int n = 0;
		for (Object o : list)
			if (((Entity) o).isVisible())
				n++;
		return n;
	}

	private void meat(int amount) throws Exception
	{
		((RandomInt) field(battle, "meatCounter")).setValue(amount);
	}

	@Test
	public void readyGoWavesAndTheCannon() throws Exception
	{
		launch();
		battle = startNormal();
		assertTrue(shown(battle.soldiers) >= 1);
		// "ready" plays by 0.4 s. "go" and the cannon's "boom" follow by 2.0 s.
		idle(0.4f);
		assertTrue(activity.getSound("ready").player.isPlaying());
		idle(1.6f);
		assertTrue(activity.getSound("go").player.isPlaying());
		assertTrue(activity.getSound("boom").player.isPlaying());
		int spawned = battle.enemyCount;
		idle(5.5f);
		assertTrue(battle.enemyCount > spawned);
		// the fifth tick levels up; the spawn limit grows on every third wave only
		battle.spawnCounter = 4;
		idle(5.5f);
		assertEquals(2, battle.waveLevel);
		assertEquals(6, battle.spawnLimit);
	}

	/** Drags on a button with as many move events, then returns the aim of the next shot. */
	private Vector22 turnAndShoot(float x, int moves) throws Exception
	{
		// y 630 is the turn-button row. Each move event turns the cannon one degree. 40 moves on
		// the left button give 140. From there, 80 moves on the right button give 220.
		touch(MotionEvent.ACTION_DOWN, x, 630);
		for (int i = 0; i < moves; i++)
			touch(MotionEvent.ACTION_MOVE, x, 630);
		touch(MotionEvent.ACTION_UP, x, 630);
		// Every bomb is reset, so the first one to become active is a shot fired with the new aim.
		for (Object o : battle.bombs)
			((Cannon) o).resetCannon();
		// Polls up to 100 × 0.1 s, which is 10 s of game time.
		for (int i = 0; i < 100; i++)
		{
			idle(0.1f);
			for (Object o : battle.bombs)
				if (((Cannon) o).isActive())
					return (Vector22) field(o, "aimPoint");
		}
		throw new AssertionError("no shot");
	}

	@Test
	public void turningTheCannon() throws Exception
	{
		launch();
		battle = startNormal();
		assertTrue(Math.abs(turnAndShoot(70, 0).x) < 0.1f);
		assertTrue(turnAndShoot(70, 40).x < -0.5f);
		assertEquals(140, battle.cannon.getRotation(), 0.01f);
		assertTrue(turnAndShoot(400, 80).x > 0.5f);
		assertEquals(220, battle.cannon.getRotation(), 0.01f);
	}

	@Test
	public void armyCostsMeatRepeatsWhileHeldAndStopsAtTheLimit() throws Exception
	{
		launch();
		battle = startNormal();
		meat(100);
		// A press deploys, and the hold timer fires at once too.
		tap(440, 510);
		// Each army costs 30 meat. Two deployed take 100 to 40. Holding for 1 s adds a third,
		// leaving 10, which is too little for another.
		assertEquals(2, shown(battle.armies));
		assertEquals("40", text(battle, "meatLabel"));
		touch(MotionEvent.ACTION_DOWN, 440, 510);
		idle(1);
		touch(MotionEvent.ACTION_UP, 440, 510);
		assertEquals(3, shown(battle.armies));
		assertEquals("10", text(battle, "meatLabel"));
		meat(1000);
		touch(MotionEvent.ACTION_DOWN, 440, 510);
		idle(2);
		touch(MotionEvent.ACTION_UP, 440, 510);
		// With ample meat, holding stops once the visible armies reach the bomb level.
		assertEquals(GameData.getInstance().getBombLevel(), shown(battle.armies));
	}

	@Test
	public void giantOnFullGaugeAndFieldPickups() throws Exception
	{
		launch();
		// The giant joins Normal battles once Normal has been beaten.
		GameData.getInstance().saveData.putBool("unh", true);
		battle = startNormal();
		tap(40, 505);
		assertFalse(battle.gaugeFull);
		// A gauge at 100 becomes full on the next tap, and that tap deploys the boosted giant.
		battle.gaugeCounter.setValue(100);
		tap(40, 505);
		assertTrue(battle.gaugeFull);
		PlayerFish giant = (PlayerFish) battle.armies.get(45);
		assertTrue(giant.boosted && giant.isVisible());
		battle.fireGoldCoins(0);
		idle(1.5f);
		GoldDropSprite coin = null;
		for (Object o : battle.goldCoins)
			if (((GoldDropSprite) o).isVisible())
				coin = (GoldDropSprite) o;
		// It lands at random; the HUD buttons take a touch first, so it is picked up clear of them.
		coin.setPosition(200, 200);
		touch(MotionEvent.ACTION_DOWN, coin.getX() + 10, coin.getY() + 10);
		idle(0.2f);
		touch(MotionEvent.ACTION_UP, coin.getX() + 10, coin.getY() + 10);
		assertTrue(coin.collected);
		assertTrue(battle.goldCounter.getDiff() > 0);
	}
}
