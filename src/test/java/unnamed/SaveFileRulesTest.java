package unnamed;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
		assertTrue(raw.matches("[0-9\\-\\n]+"));
		SaveFile again = new SaveFile("game").setPassword("attackTitan2").load();
		assertEquals(7, again.getInt("cv1", 0));
		assertTrue(again.getBool("unh"));
	}

	@Test
	public void saveFromAnotherKeyIsReportedToTheStudio() throws Exception
	{
		launch();
		String otherKey = AdUtils.xorEncryptDashed("attackTitan2", "another-device").replaceAll("-", "");
		Files.write(gameSav().toPath(), (AdUtils.xorEncryptDashed("gold:99999999:i", otherKey) + "\n"
				+ AdUtils.xorEncryptDashed("_enc:true", otherKey) + "\n").getBytes());
		try (ServerSocket studio = new ServerSocket(4999, 1, InetAddress.getLoopbackAddress()))
		{
			studio.setSoTimeout(10000);
			SaveFile game = new SaveFile("game").setPassword("attackTitan2").load();
			assertEquals(0, game.getInt("gold", 0));
			try (Socket report = studio.accept())
			{
				String message = new DataInputStream(report.getInputStream()).readUTF();
				assertTrue(message, message.startsWith("attackTitan2!"));
				assertTrue(message, message.contains("!game.sav!"));
			}
		}
	}
}
