/*
 * Exercises the Hodo ad classes under Robolectric against StandInServer. setUp resets shared
 * static state and copies stubs/www into the test's folder that the server then serves, so each
 * test may delete or rewrite answer files without touching the stubs. Since WebView posts are
 * dropped, each banner WebView's provider is swapped for a recording proxy. Page loads and hodo:
 * commands are driven by calling the shadow's WebViewClient directly. The tests then cover the
 * banner request and rotation, click upload, ADActivity's types, the two video activities, dp
 * sizing and AdRequest's handling of answers.
 */
package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alteto.unit.ButtonImageView;
import com.welmelor.lib.AdViews;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.ControllerListener;
import unnamed.Entity;
import unnamed.LevelManager;
import unnamed.ManagerRegistry;
import unnamed.RequestCounter;
import unnamed.SplashMediaHolder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Hodo SDK's jobs against the stand-in server, serving a copy of stubs/www. The banner is
 * the one that AttackTitan2Activity puts in its banner area.
 */
@RunWith(RobolectricTestRunner.class)
public class HodoTest extends AdViews {
    /**
     * The landing and video URLs that the served answers are expected to carry; the assertions
     * compare against them.
     */
    private static final String LINK = "http://hodo.example/hodo/landing.html";
    private static final String VIDEO = "http://hodo.example/hodo/video.mp4";

    /** What each banner's WebView was last posted: Robolectric's WebView drops postUrl. */
    private static final Map<WebView, String> posts = new HashMap<>();

    // (again before each post: Robolectric may set a WebView's provider anew)
    private static void watch(HodoADView hodo) {
        // Both banners' WebViews are wrapped, so the primary banner must already exist, which
        // launchBanner waits for.
        recordPosts(HodoADView.getPrimaryBanner(hodo).webView);
        recordPosts(HodoADView.getSecondaryBanner(hodo).webView);
    }

    private static void recordPosts(WebView web) {
        // mProvider is the WebView's internal delegate; every call other than postUrl is forwarded
        // to it unchanged.
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        // The proxy implements only the first interface the provider's class declares.
        Class<?> type = provider.getClass().getInterfaces()[0];
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (proxy, method, args) -> {
                // Forwarded calls reach the real provider, so all other WebView behaviour stays as
                // before.
                if (!method.getName().equals("postUrl"))
                    return method.invoke(provider, args);
                // Keeps URL and body as one string, the URL, a space, then the body as text, e.g.
                // the post URL followed by id=hodo-banner-0001&; posted() and the asserts read it
                // back.
                posts.put(web, args[0] + " " + new String((byte[]) args[1]));
                // Returning null means the post never reaches the underlying provider.
                return null;
            }));
    }

    @Before
    public void setUp() throws Exception {
        // the game's saves are on external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Media sources report a 10 s length, above the 4200 and 7000 ms positions the video test
        // sets.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Background tasks run inline on the calling thread, so their results are in place when
        // the next line checks them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0fd3c47b9e20");
        // hourStart is private, so it is zeroed by reflection; every test starts from the same
        // counter state.
        Field hour = RequestCounter.class.getDeclaredField("hourStart");
        hour.setAccessible(true);
        hour.set(null, 0L);
        // Cleared so no test starts with a click upload marked as running.
        AppConfig.uploadingClick = false;
        // Copies each file of stubs/www into the test folder under the same relative path, so
        // tests may delete or rewrite served answers such as request.txt and click.txt.
        Path www = new File("stubs/www").toPath();
        try (Stream<Path> files = Files.walk(www)) {
            // A Stream is not Iterable, so its iterator method serves as one for the for-each; the
            // try closes the walk.
            for (Path p : (Iterable<Path>) files::iterator)
                if (Files.isRegularFile(p)) {
                    // The relative path is resolved as a string so it fits the target folder's
                    // file system.
                    Path to = folder.getRoot().toPath().resolve(www.relativize(p).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
        }
        // Started after the copy, so the first request already sees every file.
        StandInServer.start(folder.getRoot());
    }

    /**
     * Null until a post to this banner's WebView was recorded since posts was last cleared.
     */
    private static String posted(BaseWebView banner) {
        return posts.get(banner.webView);
    }

    private static void pageLoaded(BaseWebView page) {
        // Calls the page's WebViewClient directly, as Robolectric loads no real page and so never
        // finishes one on its own.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "");
    }

    private static boolean command(BaseWebView page, String url) {
        // Returns the client's shouldOverrideUrlLoading result, true when the client took the URL
        // itself.
        return shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url);
    }

    /** Starts the game and waits until its Hodo banner has its two banners. */
    private HodoADView launchBanner() throws Exception {
        // Cleared first, so posts from an earlier test are not taken for this one's.
        posts.clear();
        launch();
        HodoADView hodo = find(activity.adLayout, HodoADView.class);
        // watch() reads the banners' WebViews, so it can only run once the primary banner exists.
        waitFor(() -> HodoADView.getPrimaryBanner(hodo) != null);
        watch(hodo);
        return hodo;
    }

    @Test
    public void bannerIsRequestedPostedShownAndRotated() throws Exception {
        HodoADView hodo = launchBanner();
        BaseWebView first = HodoADView.getPrimaryBanner(hodo);
        BaseWebView second = HodoADView.getSecondaryBanner(hodo);
        // asked again (the first post came before the banners could be watched)
        hodo.loadBanner("hodo-banner-0001");
        waitFor(() -> posted(first) != null);
        // The post goes to AppConfig.postUrl with the banner id first in its body, and the hidden
        // second banner gets nothing.
        assertTrue(posted(first).startsWith(AppConfig.postUrl + " id=hodo-banner-0001&"));
        assertNull(posted(second));
        // Answering the request keeps the served ad's id in AppConfig.adId.
        assertEquals("hodo-ad-1001", AppConfig.adId);

        pageLoaded(first);
        // Showing banner 1 is the primary one; its finished page makes it and the view visible and
        // starts the page's timer through a javascript: URL.
        assertEquals(1, HodoADView.getShowingBanner(hodo));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, hodo.getVisibility());
        assertEquals("javascript:hodo.startTimer(bannerChangeTime)", shadowOf(first.webView).getLastLoadedUrl());

        // the page's timer asks for the next ad: it loads in the hidden banner, which then shows
        watch(hodo);
        assertTrue(command(first, "hodo:change"));
        assertTrue(posted(second).startsWith(AppConfig.postUrl + " id="));
        // The second banner takes over only once its page has finished: showing becomes 2 and the
        // first is set to GONE.
        pageLoaded(second);
        assertEquals(2, HodoADView.getShowingBanner(hodo));
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // Cleared and watched anew, so the next check sees only the post that changeBanner makes.
        posts.clear();
        watch(hodo);
        hodo.changeBanner();
        // With banner 2 showing, changeBanner posts into banner 1, so the two alternate.
        assertTrue(posted(first).startsWith(AppConfig.postUrl));
    }

    @Test
    public void failedRequestOrNoNetworkShowsTheHouseAd() throws Exception {
        // Without request.txt the server has no answer for the banner request, so it fails.
        served("hodo/request.txt").delete();
        launch();
        idle(8000);
        HodoADView hodo = find(activity.adLayout, HodoADView.class);
        Entity houseAd = houseAd();
        // Hidden first, so its becoming visible can only come from the failed load below.
        houseAd.setVisible(false);
        hodo.loadBanner("hodo-banner-0001");
        waitFor(() -> houseAd.isVisible());
        // A failed request leaves the view without banners.
        assertNull(HodoADView.getPrimaryBanner(hodo));

        houseAd.setVisible(false);
        // With no active network the house ad is visible straight after loadBanner returns, with
        // no waiting, so the network is checked before any request is made.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        hodo.loadBanner("hodo-banner-0001");
        assertTrue(houseAd.isVisible());
    }

    @Test
    public void bannerClickOpensTheLandingPageAndIsUploadedOnce() throws Exception {
        HodoADView hodo = launchBanner();
        BaseWebView banner = HodoADView.getPrimaryBanner(hodo);
        pageLoaded(banner);
        // A down and an up at the same time and point form a tap on the banner's WebView.
        long t = SystemClock.uptimeMillis();
        banner.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The tap starts ADActivity with the landing link as path and an empty type.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LINK, intent.getStringExtra("path"));
        assertEquals("", intent.getStringExtra("type"));
        // The click is kept in hodo_ck preferences; each default is the opposite of the expected
        // value, so a missing key fails the assert.
        android.content.SharedPreferences ck = activity.getSharedPreferences("hodo_ck", 0);
        assertEquals("hodo-ad-1001", ck.getString("adid", ""));
        assertEquals("0", ck.getString("type", ""));
        assertFalse(ck.getBoolean("isupload", true));

        // back on the banner: the upload fails while the server does not answer "ok"...
        served("hodo/click.txt").delete();
        // Hiding and showing the view again is what triggers the upload of a kept click.
        hodo.setVisibility(View.GONE);
        hodo.setVisibility(View.VISIBLE);
        // uploadingClick is true while an upload runs, so its clearing means the attempt has
        // ended.
        waitFor(() -> !AppConfig.uploadingClick);
        assertFalse(ck.getBoolean("isupload", true));
        // ...is sent again the next time, and once kept it is not sent any more
        Files.write(served("hodo/click.txt").toPath(), "ok\n".getBytes());
        hodo.setVisibility(View.GONE);
        hodo.setVisibility(View.VISIBLE);
        // Waits for isupload to turn true and then for the upload to end, so the next showing
        // starts from idle.
        waitFor(() -> ck.getBoolean("isupload", false));
        waitFor(() -> !AppConfig.uploadingClick);
        hodo.setVisibility(View.GONE);
        hodo.setVisibility(View.VISIBLE);
        // Checked at once after showing again: with isupload true no new upload starts.
        assertFalse(AppConfig.uploadingClick);
    }

    /**
     * Builds ADActivity through setup with the given type, path and video type, at level 1, with
     * LINK as its web page.
     */
    private static ADActivity ad(String type, String path, String videoType) {
        Intent intent = new Intent().putExtra("type", type).putExtra("path", path).putExtra("video_type", videoType)
            .putExtra("nowLevel", 1).putExtra("web_path", LINK);
        return Robolectric.buildActivity(ADActivity.class, intent).setup().get();
    }

    private static MediaPlayer playing(String path) throws Exception {
        // A player that is prepared and started on the shadow's terms, with the 10 s length from
        // setUp.
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        mp.start();
        return mp;
    }

    @Test
    public void adActivityShowsEachType() throws Exception {
        AppConfig.init(app());
        // web page: loads the URL, ready hides the progress bar, the page's close finishes
        ADActivity web = ad("web", LINK, null);
        assertEquals(LINK, shadowOf(web.webView.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        pageLoaded(web.webView);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        command(web.webView, "hodo:close");
        assertTrue(web.isFinishing());

        // video: plays the path; the close button finishes
        ADActivity video = ad("video", VIDEO, null);
        assertEquals(VIDEO, shadowOf(video.videoView).getVideoURIString());
        video.closeButton.performClick();
        assertTrue(video.isFinishing());

        // xml_video from YouTube: the stream the server names plays; at its end the level's position is kept
        LevelManager lm = ManagerRegistry.instance.getLevelManager();
        // The level's actions become a close entry and a LINK entry, both with the served button
        // image; the bar's first button is then expected to carry LINK as its tag.
        lm.actions.clear();
        lm.actions.add(new unnamed.LevelAction("close", "http://hodo.example/hodo/button.png"));
        lm.actions.add(new unnamed.LevelAction(LINK, "http://hodo.example/hodo/button.png"));
        ADActivity xml = ad("xml_video", "http://www.youtube.com/watch?v=x", "youtube");
        // The stream URL comes back from the server later, so the video view is awaited rather
        // than checked at once.
        waitFor(() -> xml.videoView != null);
        assertEquals(VIDEO, shadowOf(xml.videoView).getVideoURIString());
        MediaPlayer mp = playing(VIDEO);
        // Robolectric never prepares the VideoView itself, so the test calls its prepared listener
        // with a started player.
        shadowOf(xml.videoView).getOnPreparedListener().onPrepared(mp);
        assertEquals(View.GONE, xml.progressBar.getVisibility());
        // The button bar is the container's last child.
        LinearLayout bar = (LinearLayout) xml.container.getChildAt(xml.container.getChildCount() - 1);
        assertEquals(LINK, bar.getChildAt(0).getTag());
        // At completion, a position of 4200 ms is kept for level 1 as 4, in whole seconds.
        shadowOf(mp).setCurrentPosition(4200);
        shadowOf(xml.videoView).getOnCompletionListener().onCompletion(mp);
        assertTrue(xml.isFinishing());
        assertEquals(4, lm.getPosition(1));

        // web_video: the video above the web page; it starts where the level stopped
        ADActivity both = ad("web_video", VIDEO, "url");
        assertEquals(VIDEO, shadowOf(both.videoView).getVideoURIString());
        assertEquals(LINK, shadowOf(both.webView.webView).getLastLoadedUrl());
        MediaPlayer mp2 = playing(VIDEO);
        shadowOf(both.videoView).getOnPreparedListener().onPrepared(mp2);
        idle(10);
        assertEquals(4, mp2.getCurrentPosition() / 1000);
        // Closing at 7000 ms replaces level 1's kept position with 7.
        shadowOf(mp2).setCurrentPosition(7000);
        both.closeButton.performClick();
        assertTrue(both.isFinishing());
        assertEquals(7, lm.getPosition(1));
    }

    private static Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void sVideoActivityPlaysInItsBoxWithMuteAndCloses() throws Exception {
        AppConfig.init(app());
        LevelManager lm = ManagerRegistry.instance.getLevelManager();
        lm.actions.clear();
        // A single LINK action, so a tap on the video has a page to open.
        lm.actions.add(new unnamed.LevelAction(LINK, "http://hodo.example/hodo/button.png"));
        Intent intent = new Intent().putExtra("video_type", "url").putExtra("x", "CENTER").putExtra("y", "BOTTOM")
            .putExtra("action_type", "action").putExtra("path", VIDEO).putExtra("nowLevel", 0).putExtra("nextLevel", 0);
        SVideoActivity video = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
        waitFor(() -> video.muteButton != null);
        View box = (View) video.muteButton.getParent();
        // The box is 50 units high on a 320-wide design, scaled to the screen width: a 480 px
        // screen gives (int)(480 / 320f * 50) = 75.
        assertEquals((int) (AppConfig.screenWidth / 320f * 50), box.getLayoutParams().height);
        assertEquals(View.GONE, video.mProgressBar.getVisibility());
        assertNotNull(video.controlBar);
        SurfaceView surface = find(box, SurfaceView.class);
        // Robolectric creates no surface, so each registered callback is told it was created, and
        // only then is the player expected to run.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(surface.getHolder());
        assertTrue(SVideoActivity.mediaPlayer.isPlaying());
        // The player starts muted at left volume 0; one click turns it to 1 and the icon to
        // silent-mode-off.
        assertEquals(0f, shadowOf(SVideoActivity.mediaPlayer).getLeftVolume(), 0);
        video.muteButton.performClick();
        assertEquals(1f, shadowOf(SVideoActivity.mediaPlayer).getLeftVolume(), 0);
        assertEquals(android.R.drawable.ic_lock_silent_mode_off, shadowOf(video.muteButton.getDrawable()).getCreatedFromResId());
        // a tap on the video runs the level's command: its page opens
        surface.performClick();
        assertEquals(LINK, shadowOf(video).getNextStartedActivity().getStringExtra("path"));
        // a tap outside the box closes it
        ((View) box.getParent()).performClick();
        assertTrue(video.isFinishing());

        // A second instance with the same intent checks that the player's completion alone
        // finishes it.
        SVideoActivity ended = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
        waitFor(() -> ended.muteButton != null);
        shadowOf(SVideoActivity.mediaPlayer).invokeCompletionListener();
        assertTrue(ended.isFinishing());
    }

    @Test
    public void splashShowsVideoOrWebAndCloses() throws Exception {
        AppConfig.init(app());
        // The holder's player is prepared, started and paused beforehand; the activity is expected
        // to resume it once its surface exists.
        SplashMediaHolder.mediaPlayer = playing(VIDEO);
        SplashMediaHolder.mediaPlayer.pause();
        Intent intent = new Intent().putExtra("x", "CENTER").putExtra("y", "CENTER").putExtra("width", 100)
            .putExtra("height", 60).putExtra("type", "video").putExtra("path", VIDEO);
        SplashaActivity splash = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
        SurfaceView surface = find(splash.getWindow().getDecorView(), SurfaceView.class);
        float density = splash.getResources().getDisplayMetrics().density;
        // width 100 and height 60 are dp, so the surface is (int)(100 * density) wide, e.g. 200 at
        // density 2.
        assertEquals((int) (100 * density), surface.getLayoutParams().width);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(surface.getHolder());
        assertTrue(splash.run);
        assertTrue(SplashMediaHolder.mediaPlayer.isPlaying());
        splash.muteButton.performClick();
        assertEquals(1f, shadowOf(SplashMediaHolder.mediaPlayer).getLeftVolume(), 0);
        assertEquals(android.R.drawable.ic_lock_silent_mode_off, shadowOf(splash.muteButton.getDrawable()).getCreatedFromResId());
        shadowOf(SplashMediaHolder.mediaPlayer).invokeCompletionListener();
        assertTrue(splash.isFinishing());

        // The same intent with type web loads path into a BaseWebView, and a click on its parent
        // closes the splash.
        intent.putExtra("type", "web");
        SplashaActivity web = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
        BaseWebView page = find(web.getWindow().getDecorView(), BaseWebView.class);
        assertEquals(VIDEO, shadowOf(page.webView).getLastLoadedUrl());
        ((View) page.getParent()).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void sizesAreDpWhileZeroAndMinusOneKeepTheirMeaning() throws Exception {
        AppConfig.init(app());
        Intent intent = new Intent().putExtra("video_type", "url").putExtra("x", "CENTER").putExtra("y", "BOTTOM")
            .putExtra("action_type", "none").putExtra("width", 80).putExtra("height", -1);
        SVideoActivity video = Robolectric.buildActivity(SVideoActivity.class, intent).setup().get();
        View box = ((ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // xxxhdpi has density 4, so width 80 dp becomes 320 px, while height -1 gives WRAP_CONTENT
        // unscaled.
        assertEquals(320, box.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().height);

        intent.putExtra("type", "web").putExtra("path", LINK).putExtra("width", -1).putExtra("height", 0);
        SplashaActivity web = Robolectric.buildActivity(SplashaActivity.class, intent).setup().get();
        View page = find(web.getWindow().getDecorView(), BaseWebView.class);
        // Here width -1 gives WRAP_CONTENT and height 0 gives MATCH_PARENT, neither scaled by
        // density.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getLayoutParams().height);
    }

    @Test
    public void buttonImageViewShowsTheImageAtAUrl() throws Exception {
        ButtonImageView button = new ButtonImageView(app());
        ImageView image = (ImageView) button.getChildAt(0);
        button.setImageDrawable("http://hodo.example/hodo/button.png");
        // The image is fetched from the served URL and shows later, so its visibility is awaited
        // before the bitmap and drawable are checked.
        waitFor(() -> image.getVisibility() == View.VISIBLE);
        assertNotNull(ButtonImageView.getBitmap(button));
        assertNotNull(image.getDrawable());
    }

    /**
     * Records which ControllerListener callback came last, loaded or failed; empty until one
     * arrives.
     */
    private static class Result implements ControllerListener {
        String got = "";

        public void onBannerLoaded() { got = "loaded"; }
        public void onBannerFailed() { got = "failed"; }
        public void showBanner() {}
        public void hideBanner() {}
    }

    /**
     * Sends one AdRequest for id1 into the given view and waits for either callback, returning its
     * word.
     */
    private static String ask(HodoADView view) throws Exception {
        Result result = new Result();
        AdRequest request = new AdRequest(app(), "id1", view);
        request.setListener(result);
        request.send();
        waitFor(() -> result.got.length() > 0);
        return result.got;
    }

    @Test
    public void anAnswerWithoutAdIdIsNoAdAndNoAnswerFails() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HodoADView view = new HodoADView(host);
        // An answer with a link but no ad id still counts as loaded, yet marks the view
        // noAdBanner.
        Files.write(served("hodo/request.txt").toPath(), "link=http://x.example/l\n".getBytes());
        assertEquals("loaded", ask(view));
        assertTrue(view.noAdBanner);
        // With request.txt gone the request gets no answer and reports failed.
        served("hodo/request.txt").delete();
        assertEquals("failed", ask(view));
    }
}
