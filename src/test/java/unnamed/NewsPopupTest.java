/*
 * Serves a news page from a temporary folder with StandInServer and launches the game. It then
 * waits in real time for the fetch to store a new "date" in the "_info" local store, and checks
 * the popup on the HUD layer. The page text is a title, then "!", then a link. Without the "!" no
 * date is stored, and a link to the game's own package stores a date but shows no popup.
 */
package unnamed;

import android.content.Intent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The studio's news popup on the first title screen, fetched from the stand-in server. */
public class NewsPopupTest extends Play
{
	private static final String LINK = "market://details?id=com.welmelor.goldTree";

	{
		// JUnit builds a new instance for each test method, so this resets newsSeen before every
		// test.
		newsSeen = false;
	}

	@Rule
	public TemporaryFolder www = new TemporaryFolder();

	@After
	public void stopServer() throws Exception
	{
		StandInServer.stop();
	}

	private void serve(String info) throws Exception
	{
		File dir = www.newFolder("info");
		Files.write(new File(dir, "info.html").toPath(), info.getBytes("UTF-8"));
		Files.copy(Paths.get("stubs/www/info/img.jpg"), new File(dir, "img.jpg").toPath());
		StandInServer.start(www.getRoot());
	}

	private SaveFile info()
	{
		return DataStoreManager.getInstance().openLocalStore("_info");
	}

	/** Lets the game and the fetch threads run until the fetch stored a new date, or the time is up. */
	private boolean fetched(String before, int ms) throws Exception
	{
		// The fetch runs on other threads in real time, so each pass sleeps 20 ms and advances the
		// game by 0.02 s. A stored date that differs from before means a fetch has finished.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			idle(0.02f);
			String date = (String) info().strings.get("date");
			if (date != null && !date.equals(before))
				return true;
		}
		return false;
	}

	private Text popup()
	{
		Text popup = HudManager.getInstance().infoDialog;
		// A dialog that still exists but is detached from the HUD layer or hidden counts as closed
		// and gives null.
		return popup != null && popup.getParent() == HudManager.getInstance().layer && popup.isVisible() ? popup : null;
	}

	private String opened()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void popupShowsImageButtonTitleAndClose() throws Exception
	{
		serve("Studio news!" + LINK);
		launch();
		assertTrue(fetched("", 10000));
		idle(0.1f);
		assertTrue(scene() instanceof GoldTreeScene);
		// mChildren is private to Entity, so it is read by reflection to find a TextLabel at y 361
		// holding the text before the "!".
		Field children = Entity.class.getDeclaredField("mChildren");
		children.setAccessible(true);
		boolean titled = false;
		for (Object child : (List) children.get(popup()))
			titled |= child instanceof TextLabel && ((TextLabel) child).getText().equals("Studio news") && ((TextLabel) child).getY() == 361;
		assertTrue(titled);
		// Tapping the popup opens the link and closes the popup, so a second tap at the same point
		// opens nothing.
		tap(240, 230);
		assertEquals(LINK, opened());
		assertNull(popup());
		tap(240, 230);
		assertNull(opened());
	}

	@Test
	public void closeButtonClosesAndNewsWaitsFiveDays() throws Exception
	{
		serve("Studio news!" + LINK);
		launch();
		assertTrue(fetched("", 10000));
		idle(0.1f);
		tap(455, 100);
		assertNull(opened());
		assertNull(popup());
		// Closing stores a date whose day, its first 10 characters, matches
		// DateHelper.formatFutureDate(6, 5).
		assertEquals(DateHelper.formatFutureDate(6, 5).substring(0, 10), ((String) info().strings.get("date")).substring(0, 10));

		String stored = (String) info().strings.get("date");
		launch();
		// A relaunch before that date fetches nothing within 1.5 s and builds no dialog.
		assertFalse(fetched(stored, 1500));
		assertNull(HudManager.getInstance().infoDialog);

		// An old date is written and flushed, so the next launch reads it and fetches again.
		info().putString("date", "2000-01-01 00;00;00");
		info().flush();
		launch();
		assertTrue(fetched("2000-01-01 00;00;00", 10000));
		idle(0.1f);
		assertTrue(popup() != null);
	}

	@Test
	public void ownPackageLinkShowsNoPopup() throws Exception
	{
		serve("Studio news!market://details?id=com.welmelor.attackTitan2");
		launch();
		assertTrue(fetched("", 10000));
		idle(0.1f);
		assertNull(HudManager.getInstance().infoDialog);
	}

	@Test
	public void serverDownOrTextWithoutBangShowsNoPopup() throws Exception
	{
		launch();
		// With no server running, the fetch stores nothing within 1.5 s.
		assertFalse(fetched("", 1500));
		assertNull(HudManager.getInstance().infoDialog);
		assertTrue(scene() instanceof GoldTreeScene);

		serve("Studio news " + LINK);
		launch();
		assertFalse(fetched("", 1500));
		assertNull(HudManager.getInstance().infoDialog);
		// One more second later, the game is still on the gold tree scene.
		idle(1);
		assertTrue(scene() instanceof GoldTreeScene);
	}
}
