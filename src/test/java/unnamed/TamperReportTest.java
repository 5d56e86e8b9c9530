package unnamed;

import android.os.Environment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An edited game.sav fails its key check on load: the studio's server gets one report, the game goes on. */
public class TamperReportTest extends Play
{
	@Rule
	public TemporaryFolder www = new TemporaryFolder();

	@After
	public void stopServer() throws Exception
	{
		StandInServer.stop();
	}

	@Test
	public void editedSaveIsReportedOnceAndTheGameGoesOn() throws Exception
	{
		StandInServer.start(www.getRoot());
		launch();
		SaveFile game = GameData.getInstance().saveData;
		game.putInt("gold", 500);
		game.flush();
		// The player drops the line that marks the file as written under this device's key.
		Path sav = Environment.getExternalStorageDirectory().toPath().resolve("Android/data/com.welmelor/attackTitan2/game.sav");
		List<String> lines = Files.readAllLines(sav);
		lines.removeIf(line -> AdUtils.xorDecryptDashed(line, game.key).startsWith("_enc:"));
		Files.write(sav, lines);
		// Reports from the first launch are dropped, so only those sent after loading the edited
		// file count.
		StandInServer.reports.clear();

		launch();
		// The report comes in on a socket thread. This waits up to about 5 s of real time (250 x
		// 20 ms), idling the looper meanwhile.
		for (int i = 0; i < 250 && StandInServer.reports.isEmpty(); i++)
		{
			Thread.sleep(20);
			idle(0.02f);
		}
		// An extra wait, so a second report would arrive before the single-entry check.
		Thread.sleep(300);
		idle(1);
		// The report carries the file's remaining lines, each followed by <br>.
		String raw = String.join("<br>", lines) + "<br>";
		assertEquals(Collections.singletonList("attackTitan2!" + activity.getAccountEmail() + "!game.sav!"
				+ GameData.getInstance().saveData.key + "!" + raw), StandInServer.reports);
		assertTrue(scene() instanceof GoldTreeScene);
		// The edited file is still loaded: the gold written before the edit remains.
		assertEquals(500, GameData.getInstance().getGold());
	}
}
