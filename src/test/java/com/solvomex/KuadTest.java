/*
 * Exercises the kuAD banner path under Robolectric against StandInServer serving the test's
 * folder. setUp clears AdConfig's static cache and commands, copies the button and frame images,
 * writes the register, banner and crazy-ad answers and then starts the server. Tests rewrite or
 * delete these answers to drive registration, the half-hour reuse of fetched content, failure with
 * the house ad, the crazy-ad and video-ad activities, and the channel view's swipe tracking. The
 * server's request log and ShadowLog show what was asked and reported.
 */
package com.solvomex;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velviria.ChannlView;
import com.velviria.MmcView;
import com.welmelor.lib.AdViews;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import server.StandInServer;
import unnamed.AdConfig;
import unnamed.Entity;
import unnamed.GoldTreeScene;
import unnamed.RegisterResponse;
import unnamed.SensorBridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kuAD SDK's jobs, from the KuBanner that AttackTitan2Activity puts in its banner area, against
 * the stand-in server serving a temporary folder.
 */
@RunWith(RobolectricTestRunner.class)
public class KuadTest extends AdViews {
	/**
	 * The page body served after banner.txt's header line; views must load exactly this.
	 */
	private static final String BANNER = "<html>kuAD test banner</html>";

	@Before
	public void setUp() throws Exception {
		// as the game's host runs it: saves on external storage, sounds with a length, background tasks at once
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0fd3c47b9e20");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// AdConfig's statics outlive a test, so each test starts with no kept content, fetch time
		// 0, no commands and no video URL.
		AdConfig.cachedContent = "";
		AdConfig.lastFetchTime = 0;
		AdConfig.commands = new Vector();
		AdConfig.videoUrl = "";
		// Cleared because a test may leave it set.
		BannerView.skipRefresh = false;
		for (String image : new String[] { "btn_replay.png", "btn_close.png", "btn_mute.png", "topframe.jpg" })
			Files.copy(new File("stubs/www/kuad/" + image).toPath(), served("kuad/" + image).toPath());
		// The |-separated register answer: the device id d9 (kept as did), the banner URL and the
		// crazy-ad URL are checked later.
		serve("kuad/register.txt", "d9|http://kuad.example/kuad/banner.txt|10|http://kuad.example/kuad/crazy.txt");
		// The first line is the banner's |-separated header, holding the frame image, landing and
		// impression URLs; the rest is its HTML.
		serve("kuad/banner.txt", "top|c1|http://kuad.example/kuad/topframe.jpg|http://land.example/|http://kuad.example/kuad/imp.txt|http://target.example/\n" + BANNER);
		// An empty crazy-ad answer by default; the crazy and video tests replace it.
		serve("kuad/crazy.txt", "");
		StandInServer.start(folder.getRoot());
	}

	private void serve(String path, String text) throws Exception {
		// Adds a trailing newline and writes UTF-8 into the served folder.
		Files.write(served(path).toPath(), (text + "\n").getBytes("UTF-8"));
	}

	private KuBanner banner() {
		return find(activity.adLayout, KuBanner.class);
	}

	private static long asked(String path) {
		// Counts the server's recorded requests whose path matches exactly, e.g. 2 for two
		// register calls.
		return StandInServer.requests.stream().filter(path::equals).count();
	}

	private static boolean logged(String tag, String text) {
		// True if any log line under the tag contains the text.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	// lets the view's animation run out (ending it as drawing would, where no frame drew it)
	private static void finish(View view) {
		idle(1100);
		Animation animation = view.getAnimation();
		if (animation != null && !animation.hasEnded()) {
			long now = SystemClock.uptimeMillis();
			// The first call starts the animation at now, the second lands past its duration plus
			// 10 ms, so it ends.
			animation.getTransformation(now, new Transformation());
			animation.getTransformation(now + animation.getDuration() + 10, new Transformation());
			idle(10);
		}
	}

	@Test
	public void bannerRegistersFetchesShowsAndIsReusedWithinHalfAnHour() throws Exception {
		launch();
		BannerView view = find(banner(), BannerView.class);
		// The view turns visible only once content was fetched and loaded into it.
		waitFor(() -> view.getVisibility() == View.VISIBLE);
		assertEquals(BANNER, shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertEquals(View.VISIBLE, banner().getVisibility());
		// the loaded page counts one impression
		shadowOf(view).getWebViewClient().onPageFinished(view, "");
		// The impression goes to the imp.txt URL from the banner header, seen in the server's
		// request log.
		waitFor(() -> StandInServer.requests.contains("/kuad/imp.txt"));
		// Registration keeps the device id in kuad_register preferences.
		assertEquals("d9", activity.getSharedPreferences("kuad_register", 0).getString("did", ""));
		assertEquals("http://kuad.example/kuad/crazy.txt", BannerView.getAskCrazyAdUrl(view));
		assertEquals("http://land.example/", BannerView.getLandingUrl(view));
		assertTrue(logged("AttackTitan2Activity", "ad success : kuAD banner"));
		// Destroys this activity so the next launch builds a new one.
		controller.pause().stop().destroy();

		// a second start within 30 minutes shows the kept content without asking the server
		new File(folder.getRoot(), "kuad/banner.txt").delete();
		launch();
		BannerView second = find(banner(), BannerView.class);
		// Only 50 ms of idling, and with banner.txt gone the kept content must show with no fetch.
		idle(50);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(BANNER, shadowOf(second).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void failedFetchOrNoNetworkShowsTheHouseAd() throws Exception {
		// Without banner.txt the fetch fails and the game logs an ad request error.
		new File(folder.getRoot(), "kuad/banner.txt").delete();
		launch();
		waitFor(() -> logged("AttackTitan2Activity", "ad fail : ad request error"));
		idle(8000);
		// the failure came before the title: the title shows its house ad all the same
		assertTrue(activity.currentScene instanceof GoldTreeScene);
		Entity houseAd = houseAd();
		assertTrue(houseAd.isVisible());
		BannerView view = find(banner(), BannerView.class);
		// After the failure the server URL stays empty.
		assertEquals("", BannerView.getServerUrl(view));

		// its window shows, is covered and shows again: with nothing kept, the banner asks the
		// server again rather than show nothing
		houseAd.setVisible(false);
		for (int visibility : new int[] { View.VISIBLE, View.GONE, View.VISIBLE })
			view.dispatchWindowVisibilityChanged(visibility);
		waitFor(() -> houseAd.isVisible());
		// Two register requests in all: one at launch and one from the reshow.
		assertEquals(2, asked("/kuad/register.txt"));
		// The banner view itself is not shown, as its fetch fails again.
		assertNotEquals(View.VISIBLE, view.getVisibility());

		houseAd.setVisible(false);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// With no network, setAPID logs no Internet and the house ad is visible straight away,
		// without waiting.
		banner().setAPID("kuad-apid-0001");
		assertTrue(logged("AttackTitan2Activity", "ad fail : no Internet"));
		assertTrue(houseAd.isVisible());
	}

	@Test
	public void crazyAdOpensADDisplayOnceAnHourAndRunsItsCommands() throws Exception {
		// A CAD crazy ad with its page URL and two further fields, plus a SHOW_TOOLBAR command on
		// the next line.
		serve("kuad/crazy.txt", "kuad|CAD|http://kuad.example/kuad/cad.html|1|1\nkuad|SHOW_TOOLBAR");
		launch();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ADDisplay.class.getName(), intent.getComponent().getClassName());
		// askCrazyTime holds when the crazy ad was asked; non-zero shows it was saved.
		long asked = activity.getSharedPreferences("kuad_register", 0).getLong("askCrazyTime", 0);
		assertTrue(asked > 0);

		// within the hour the banner does not ask again (checked at the end)
		banner().refresh();

		// Robolectric only records started activities, so the captured intent is started by hand.
		ADDisplay display = Robolectric.buildActivity(ADDisplay.class, intent).setup().get();
		WebView web = display.webView;
		assertEquals("http://kuad.example/kuad/cad.html", shadowOf(web).getLastLoadedUrl());
		// The toolbar is the third child of the close button's parent; SHOW_TOOLBAR made it
		// visible.
		View toolbar = ((ViewGroup) display.closeButton.getParent()).getChildAt(2);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		// the page is loaded: the close button waits for the countdown
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://kuad.example/kuad/cad.html");
		assertEquals(View.GONE, display.closeButton.getVisibility());
		waitFor(() -> display.closeButton.getVisibility() == View.VISIBLE);

		// kuad: URLs carry |-separated commands, and the client takes them itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kuad:|CLOSE_TOOLBAR"));
		assertEquals(View.GONE, toolbar.getVisibility());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kuad:|OPEN|http://land.example/");
		// OPEN starts an activity whose data is the given URL.
		assertEquals("http://land.example/", shadowOf(display).getNextStartedActivity().getDataString());
		// the page's sensor object listens until the display closes
		SensorManager sensors = display.getSystemService(SensorManager.class);
		// An accelerometer is added so the page's sensor bridge has a sensor to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		((SensorBridge) shadowOf(web).getJavascriptInterface("sensor")).start();
		assertTrue(shadowOf(sensors).hasListener(ADDisplay.getSensorListener(display)));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kuad:|CLOSE_KUAD");
		assertTrue(display.isFinishing());
		// CLOSE_KUAD finishes the display and removes its sensor listener; crazy.txt was asked
		// only once, so the earlier refresh made no request.
		assertFalse(shadowOf(sensors).hasListener(ADDisplay.getSensorListener(display)));
		assertEquals(1, asked("/kuad/crazy.txt"));
	}

	@Test
	public void videoAdSlidesInAndOutAndTheReplayButtonOpensItAgain() throws Exception {
		// A VIDEO crazy ad with its video URL and a frame image opens BlockADDisplay and keeps the
		// URL in AdConfig.videoUrl.
		serve("kuad/crazy.txt", "kuad|VIDEO|http://kuad.example/kuad/v.mp4|http://kuad.example/kuad/topframe.jpg");
		launch();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BlockADDisplay.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://kuad.example/kuad/v.mp4", AdConfig.videoUrl);

		BlockADDisplay block = Robolectric.buildActivity(BlockADDisplay.class, intent).setup().get();
		VideoFrame frame = BlockADDisplay.getVideoFrame(block);
		// The frame is attached only after a delay: not at setup, but within 2 s.
		assertNull(frame.getParent());
		idle(2000);
		assertNotNull(frame.getParent());
		// After the slide-in ends, the video view shows, and the images, which load later, are
		// awaited.
		finish(frame);
		assertEquals(View.VISIBLE, frame.videoView.getVisibility());
		waitFor(() -> frame.coverImage.getDrawable() != null && frame.muteButton.getDrawable() != null);
		assertEquals("http://kuad.example/kuad/v.mp4", shadowOf(frame.videoView).getVideoURIString());
		// The replay button is the banner's first ImageView.
		ImageView replay = find(banner(), ImageView.class);
		// the video plays its full 8 s; the replay waits for its end
		idle(8000);
		assertEquals(View.GONE, replay.getVisibility());
		// the end of the video slides the frame out and closes it
		shadowOf(frame.videoView).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, frame.coverImage.getVisibility());
		finish(frame);
		assertTrue(block.isFinishing());

		// the banner offers the video again with its replay button
		waitFor(() -> replay.getVisibility() == View.VISIBLE);
		waitFor(() -> replay.getDrawable() != null);
		// A click reopens BlockADDisplay and hides the button again.
		replay.performClick();
		assertEquals(BlockADDisplay.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, replay.getVisibility());
	}

	@Test
	public void channelsLoadAndASwipeSendsTheClickTrack() throws Exception {
		// Two channels, ids 7 and 8, each with its page URL; track.txt is the click-track answer.
		serve("kuad/mmc/channels.txt", "7|http://kuad.example/kuad/mmc/ch1.html\n8|http://kuad.example/kuad/mmc/ch2.html");
		serve("kuad/mmc/track.txt", "tracked");
		launch();
		MmcView mmc = find(banner(), MmcView.class);
		// Three children: the banner plus the two channel views, the first channel at index 1.
		waitFor(() -> mmc.getChildCount() == 3);
		assertEquals("http://kuad.example/kuad/mmc/ch1.html", shadowOf((ChannlView) mmc.getChildAt(1)).getLastLoadedUrl());
		assertEquals(2, MmcView.getLoadedItems(mmc).size());
		// Robolectric's ViewAnimator shadow does not wrap the index when the banner is inserted at 0, as a device does
		mmc.setDisplayedChild(0);
		long t = SystemClock.uptimeMillis();
		// A leftward fling from x 300 to 50 at -1000 px/s moves to child 1 and sends channel 7's
		// track, logged with the answer text.
		mmc.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0),
				MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10, 0), -1000, 0);
		assertEquals(1, mmc.getDisplayedChild());
		waitFor(() -> logged("mmc", "track 7: tracked"));
	}

	@Test
	public void aMissingRegisterAnswerKeepsTheDefaults() throws Exception {
		// A register URL with no file behind it leaves the defaults: an empty server URL and retry
		// 10.
		RegisterResponse none = new RegisterResponse("http://kuad.example/kuad/none.txt");
		assertEquals("", none.serverUrl);
		assertEquals(10, none.retry);
	}

	@Test
	public void contentOlderThanHalfAnHourIsFetchedAgain() throws Exception {
		// Content fetched 31 minutes ago is past the half-hour limit, so the banner fetches again
		// and the cache takes the new page.
		AdConfig.cachedContent = "<html>old</html>";
		AdConfig.lastFetchTime = new Date().getTime() - 31 * 60 * 1000;
		launch();
		BannerView view = find(banner(), BannerView.class);
		waitFor(() -> view.getVisibility() == View.VISIBLE);
		assertEquals(BANNER, shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertEquals(BANNER, AdConfig.cachedContent);
	}
}
