package unnamed;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.attackTitan2.AttackTitan2Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the game through AttackTitan2Activity: touches go to its content view on the 480x800
 * screen, time passes by idling the main looper. Each launch starts from fresh singletons, as a
 * new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Play
{
	/**
	 * Each class listed here keeps its singleton in a static field named instance. start() nulls
	 * them all, so a relaunch in the same JVM rebuilds its state. A class added here without that
	 * field makes getDeclaredField throw.
	 */
	private static final Class[] SINGLETONS = {GameData.class, BattleScene.class, EndScene.class, HudManager.class,
			ObjectRegistry.class, DataStoreManager.class, SaveIndex.class, VersionInfo.class, FileCopier.class,
			DateHelper.class, LoadingScene2.class};

	private static final String ANDROID_ID = "5a1e0fd3c47b9e20";

	protected ActivityController<AttackTitan2Activity> controller;
	protected AttackTitan2Activity activity;
	protected boolean newsSeen = true;

	@Before
	public void setUpPlay()
	{
		// Every media data source reports a duration of 1000 ms and prepares with no delay, so the
		// players can be built under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// AsyncTasks run on the calling thread, so their results are in place as soon as the task
		// is started.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A fixed ANDROID_ID keeps every key derived from it the same across runs, such as the
		// _info.sav key and the share-file key.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
	}

	@After
	public void tearDownPlay()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Starts the game and waits through the logo and loading to the title. */
	protected void launch() throws Exception
	{
		start();
		// Eight seconds covers the logo and the loading. Tests tap the title right after launch(),
		// so they depend on this wait.
		idle(8);
	}

	/** Starts the game as a new process would, on the logo. */
	protected void start() throws Exception
	{
		// A relaunch first tears down the running activity, so only one activity plays at a time.
		if (controller != null)
			controller.pause().stop().destroy();
		for (Class c : SINGLETONS)
		{
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// The studio's news was shown within the last five days, so no popup covers the screen.
		String key = AdUtils.xorEncryptDashed("Infomation", ANDROID_ID).replaceAll("-", "");
		// With newsSeen false nothing is written here, so a file left by an earlier launch in the
		// same test stays in place.
		if (newsSeen)
			Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "_info.sav").toPath(),
				(AdUtils.xorEncryptDashed("date:" + DateHelper.formatFutureDate(6, 5) + ":s", key) + "\n"
				+ AdUtils.xorEncryptDashed("_enc:true", key) + "\n").getBytes());
		controller = Robolectric.buildActivity(AttackTitan2Activity.class).setup();
		activity = controller.get();
	}

	protected void idle(float seconds)
	{
		// Runs everything that falls due within the span in looper time, without waiting in real
		// time. For example, 0.05 becomes 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y)
	{
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Positions are given on the 480x800 screen and scaled to the view's size. On a 960x1600
		// view, (240, 400) becomes (480, 800).
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0));
		// A short idle after each event lets work queued on the main looper run before the next
		// event.
		idle(0.05f);
	}

	/** Touches and lets go, then waits for a scene switch to end. */
	protected void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.3f);
	}

	protected void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.3f);
	}

	/** From the title, through the stage select, into a Normal battle. */
	protected BattleScene startNormal()
	{
		// The first tap goes from the title to the stage select and the second starts Normal. The
		// cast in the return throws if no BattleScene follows.
		tap(100, 460);
		tap(100, 510);
		return (BattleScene) scene();
	}

	protected BaseScene scene()
	{
		return activity.currentScene;
	}

	/**
	 * Only fields declared on the owner's own class are found. An inherited field throws
	 * NoSuchFieldException.
	 */
	protected static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	protected static String text(Object owner, String name) throws Exception
	{
		return ((DynamicText) field(owner, name)).getText();
	}
}
