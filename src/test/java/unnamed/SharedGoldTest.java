/*
 * Drops an encoded gold share file where the game looks for it, then pauses and resumes the
 * activity. It checks that the gold is credited, that a popup shows the amount and that the file
 * is deleted. A second pause and resume must then add nothing.
 */
package unnamed;

import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class SharedGoldTest extends Play
{
	@Test
	public void shareFileFromGoldTreeAddsItsGoldOnce() throws Exception
	{
		launch();
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The key comes from the device's Android id, in the same way Play builds the key for the
		// news file.
		String key = AdUtils.xorEncryptDashed("sharefileuserenc", androidId).replaceAll("-", "");
		File share = new File(Environment.getExternalStorageDirectory(), "Android/data/com.welmelor/Share/AttackTitan2GoldShare.shr");
		share.getParentFile().mkdirs();
		Files.write(share.toPath(), (AdUtils.xorEncryptDashed("AttackTitan2GoldShare:5000:i", key) + "\n"
				+ AdUtils.xorEncryptDashed("_enc:true", key) + "\n").getBytes());
		// The pause and resume cycle is what makes the game read the share file. The idle gives
		// the popup time to open.
		controller.pause().resume();
		idle(0.3f);
		assertEquals(5000, GameData.getInstance().getGold());
		assertNotNull(scene().updateHandler.getChildScene());
		assertEquals("5000", text(scene(), "goldAmount"));
		assertFalse(share.exists());
		// Closes the popup. Because the file is already gone, the next resume finds nothing, and
		// the gold stays at 5000.
		tap(240, 450);
		controller.pause().resume();
		idle(0.3f);
		assertEquals(5000, GameData.getInstance().getGold());
	}
}
