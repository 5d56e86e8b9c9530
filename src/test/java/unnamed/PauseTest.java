/*
 * Plays a Normal battle and checks pausing. After two seconds of play, a tap near the top-right
 * corner or the back key locks the battle and opens a child scene. One tap resumes the battle and
 * another leaves for the title scene.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PauseTest extends Play
{
	@Test
	public void pauseButtonOrBackPausesResumeGoesOnTitleLeaves() throws Exception
	{
		launch();
		BattleScene battle = startNormal();
		idle(2);
		tap(455, 20);
		assertTrue(battle.pauseLocked);
		assertNotNull(battle.updateHandler.getChildScene());
		// The enemy count must stay the same through six seconds of idling, which shows that
		// spawning stops while the pause scene is open.
		int spawned = battle.enemyCount;
		idle(6);
		assertTrue(battle.enemyCount == spawned);
		tap(330, 360);
		assertFalse(battle.pauseLocked);
		assertNull(battle.updateHandler.getChildScene());
		back();
		assertTrue(battle.pauseLocked);
		tap(175, 360);
		assertTrue(scene() instanceof GoldTreeScene);
	}
}
