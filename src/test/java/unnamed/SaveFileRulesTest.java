/*
 * Writes two values through the game's own save file and reads the raw bytes back. It checks that
 * no key shows as plain text and that a new SaveFile built with the same name and password reloads
 * each value, including a later change from true to false.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SaveFileRulesTest extends Play
{
	private File gameSav()
	{
		return new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor/attackTitan2/game.sav");
	}

	@Test
	public void encryptedSaveRoundTripsWithoutPlainText() throws Exception
	{
		launch();
		SaveFile game = GameData.getInstance().saveData;
		game.putInt("cv1", 7);
		game.putBool("unh", true);
		game.flush();
		String raw = new String(Files.readAllBytes(gameSav().toPath()));
		assertFalse(raw.contains("cv1"));
		// The raw file may hold only digits, dashes and newlines, so even the key name cv1 must be
		// encoded.
		assertTrue(raw.matches("[0-9\\-\\n]+"));
		SaveFile again = new SaveFile("game").setPassword("attackTitan2").load();
		assertEquals(7, again.getInt("cv1", 0));
		assertTrue(again.getBool("unh"));
		again.putBool("unh", false);
		again.flush();
		assertFalse(new SaveFile("game").setPassword("attackTitan2").load().getBool("unh"));
	}
}
