/*
 * Builds up progress, relaunches the game as a new process, and checks that the cannon level,
 * gold, the hard unlock and the high score all come back. Before relaunching it marks the save as
 * version 0 and expects the old game.sav to be copied byte for byte into a 0 folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SavesTest extends Play
{
	@Test
	public void progressSurvivesARestartAndANewVersionBacksUpTheSave() throws Exception
	{
		launch();
		GameData data = GameData.getInstance();
		data.spendGold(3000);
		// Opens the upgrade scene, trains once and returns to the title, as UpgradeTest does with
		// the same taps.
		tap(100, 560);
		tap(240, 420);
		tap(430, 30);
		data.saveData.putInt("hs", 4321);
		data.saveData.putBool("unh", true);
		data.saveData.flush();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor/attackTitan2");
		byte[] before = Files.readAllBytes(new File(dir, "game.sav").toPath());
		// Version 0 is older than the running game, which is what leads the relaunch to back up
		// the save.
		Files.write(new File(dir, "version.sav").toPath(), "ver:0:i\n".getBytes());
		launch();
		data = GameData.getInstance();
		assertEquals(1, data.getCannonUpgrade(0));
		// 3000 added, minus the 125 the first training costs, plus the 1000000 the relaunch is
		// expected to add.
		assertEquals(3000 - 125 + 1000000, data.getGold());
		assertTrue(data.hasUnh());
		assertEquals(4321, BattleScene.getInstance().scoreCounter.getDiff().intValue());
		assertArrayEquals(before, Files.readAllBytes(new File(dir, "0/game.sav").toPath()));
	}
}
