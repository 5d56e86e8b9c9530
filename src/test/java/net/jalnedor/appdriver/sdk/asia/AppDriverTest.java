/*
 * Exercises the promotion SDK from the app's side. setUp initialises DeviceInfo; the tests then
 * start CrossPromotionActivity with different extras and check its loaded URL, the intents it
 * starts, its toast or its finishing state. IncompleteDataSender is run as a thread over stored
 * files. Tests that load pages start StandInServer on stubs/www, and tearDown stops it. DeviceInfo
 * holds static state, so setUp resets the account flag and initialises it again before every test.
 */
package net.jalnedor.appdriver.sdk.asia;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.jalnedor.appdriver.sdk.asia.compress.CrossPromotionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.DeviceInfo;
import unnamed.IncompleteDataSender;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's caller part of the AppDriver SDK: DeviceInfo.init, CrossPromotionActivity with its
 * extras, and the IncompleteDataSender thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDriverTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The phone-state permission and a com.google account are set up first; the test without
		// the account shows that the activity then closes at once.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
		// googleAccountFlag is static, so it is reset to null to keep an earlier test's value from
		// carrying over.
		DeviceInfo.googleAccountFlag = null;
		// Initialises with 12 and "app key"; the offer-wall test later initialises again with
		// another key to show that the digest depends on it.
		DeviceInfo.init(12, "app key", app);
	}

	@After
	public void tearDown() throws IOException {
		StandInServer.stop();
	}

	private static void startServer() throws Exception {
		StandInServer.start(new File("stubs/www"));
	}

	/**
	 * A cross wall needs IS_CROSSWALL and a cross media id; the id 34 comes back in the URL as
	 * cross_media_id=34.
	 */
	private static Intent crossWall() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossPromotionActivity.class);
		intent.putExtra("IS_CROSSWALL", true);
		intent.putExtra("CROSS_MEDIA_ID", 34);
		return intent;
	}

	private static WebView webView(Activity activity) {
		// The content view's first child is the promotion layout, and that layout's first child is
		// the WebView. Both casts fail if this nesting changes.
		AppDriverPromotionLayout layout = (AppDriverPromotionLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (WebView) layout.getChildAt(0);
	}

	@Test
	public void crossWallLoadsItsUrlAndTheCloseUrlClosesIt() throws Exception {
		startServer();
		CrossPromotionActivity activity = Robolectric.buildActivity(CrossPromotionActivity.class, crossWall()).setup().get();
		WebView web = webView(activity);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://appdriver.example/3.0.12xi?"));
		assertTrue(url, url.contains("cross_media_id=34&") && url.contains("orientation=portrait"));
		assertFalse(activity.isFinishing());
		// The client consumes the close scheme, returning true, and the activity finishes.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "appdriver://close"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerWallQueryIsSortedAndSigned() throws Exception {
		startServer();
		assertTrue(DeviceInfo.isInitialized());
		Intent intent = new Intent(app, CrossPromotionActivity.class).putExtra("PROMOTION_ID", 5)
			.putExtra("IDENTIFIER", "player7").putExtra("ITEM_IDENTIFIER", "sword").putExtra("ITEM_PRICE", 100);
		String url = shadowOf(webView(Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get())).getLastLoadedUrl();
		// a campaign id turns the offer wall "i" into "r"
		assertTrue(url, url.startsWith("http://appdriver.example/3.1.12r?"));
		// Checks that every key before &digest= is strictly greater than the key before it, which
		// also rules out repeated keys. The empty starting value sorts below any key.
		String query = url.substring(url.indexOf('?') + 1);
		int digest = query.lastIndexOf("&digest=");
		String last = "";
		for (String pair : query.substring(0, digest).split("&")) {
			String key = pair.substring(0, pair.indexOf('='));
			assertTrue(last + " < " + key, last.compareTo(key) < 0);
			last = key;
		}
		assertTrue(query.contains("campaign_id=5&") && query.contains("media_id=0&"));
		assertTrue(query, query.contains("&identifier=player7&") && query.contains("&item_identifier=sword&"));
		// the app key signs the query: another key, another digest
		DeviceInfo.init(12, "other key", app);
		String other = shadowOf(webView(Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get())).getLastLoadedUrl();
		// The key therefore changes only the digest part of the URL.
		assertEquals(url.substring(0, url.lastIndexOf("&digest=")), other.substring(0, other.lastIndexOf("&digest=")));
		assertNotEquals(url, other);
	}

	@Test
	public void clickPromotionOpensTheBrowser() {
		// No server is started here: a click promotion opens the browser with a VIEW intent and
		// finishes without loading a page.
		Intent intent = new Intent(app, CrossPromotionActivity.class).putExtra("PROMOTION_ID", 5).putExtra("CLICK_PROMOTION", true);
		CrossPromotionActivity activity = Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("http://appdriver.example/3.0.12c?"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableServerShowsConnectionFailed() throws IOException {
		// With the server stopped before the activity starts, the connection fails. The activity
		// shows a toast whose text uses an ideographic space, and the WebView loads no URL.
		StandInServer.stop();
		CrossPromotionActivity activity = Robolectric.buildActivity(CrossPromotionActivity.class, crossWall()).setup().get();
		assertEquals("connection\u3000failed.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void withoutGoogleAccountItClosesAtOnce() {
		shadowOf(AccountManager.get(app)).removeAllAccounts();
		assertTrue(Robolectric.buildActivity(CrossPromotionActivity.class, crossWall()).setup().get().isFinishing());
	}

	private void store(String name, String json) throws IOException {
		// Writes UTF-8 JSON into the app's private file area with mode 0, under the
		// ..._incomplete_data names the sender reads.
		FileOutputStream out = app.openFileOutput(name, 0);
		out.write(json.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void trackerOpensTheLastUsableUrlOldestFirst() throws Exception {
		Robolectric.buildActivity(CrossPromotionActivity.class, crossWall()).setup();
		// Files a and b hold usable records with timestamps 2 and 1. Taken oldest first they run
		// ad/1 and then ad/2, so ad/2 is the last usable one and is opened. File c has the newest
		// timestamp, 3, yet it does not become the last one.
		store("appdriver_a_incomplete_data", "{\"timestamp\":2,\"tracking_mode\":1,\"advertisement\":\"http://appdriver.example/ad/2\",\"advertisement_type\":1}");
		store("appdriver_b_incomplete_data", "{\"timestamp\":1,\"tracking_mode\":1,\"advertisement\":\"http://appdriver.example/ad/1\",\"advertisement_type\":1}");
		// no advertisement_type: skipped
		store("appdriver_c_incomplete_data", "{\"timestamp\":3,\"tracking_mode\":1,\"advertisement\":\"http://appdriver.example/ad/3\"}");
		// The sender gets a Handler on the main looper, so after join the main looper is idled to
		// run what it posted before the started intent is read.
		IncompleteDataSender sender = new IncompleteDataSender(app, new Handler(Looper.getMainLooper()), null);
		sender.start();
		sender.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://appdriver.example/ad/2", shadowOf(app).getNextStartedActivity().getDataString());
	}
}
