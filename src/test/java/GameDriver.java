/*
 * Lets a script play the game on the host. main runs the single Robolectric-backed test through
 * JUnit and maps its outcome to the exit status. That test prepares the environment, launches the
 * game and then consumes commands until input ends or the game finishes. Each command becomes
 * main-looper time through advance, which prints the scene whenever report sees it change, while
 * touch maps script coordinates onto the game's view.
 */
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.attackTitan2.AttackTitan2Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the game on Robolectric (the host) with the stand-in server. Reads "wait S", "tap X Y" (on
 * the 480x800 screen) and "back" lines from standard input and prints the current scene's class
 * each time it changes. Started by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDriver
{
	/**
	 * The game under test, shared by run, report and touch.
	 */
	private AttackTitan2Activity activity;
	/**
	 * Last scene name printed; it is null before the first report, so the first report always
	 * prints.
	 */
	private String shown;

	public static void main(String[] args)
	{
		// Running through JUnitCore lets RobolectricTestRunner build the Android environment that
		// a plain main would lack.
		Result result = JUnitCore.runClasses(GameDriver.class);
		for(Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// Exit status is 0 only when the run had no failure, so a calling script can tell.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception
	{
		try
		{
			// A server that fails to start is only printed, so the game still starts without it.
			StandInServer.start(new File("stubs/www"));
		}
		catch(Exception e)
		{
			System.out.println("stand-in server not started: " + e);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0fd3c47b9e20");
		// Every media source reports a 1000 ms length and no preparation delay, so sounds can be
		// prepared and played on the host.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The loading job runs to its end at once, so runs repeat.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup runs create, start and resume, so the game is on screen before the first line is
		// read.
		ActivityController<AttackTitan2Activity> controller = Robolectric.buildActivity(AttackTitan2Activity.class).setup();
		activity = controller.get();
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// The finishing check comes before each read, so a game that finishes itself stops the
		// loop even with lines left.
		while(!activity.isFinishing() && (line = in.readLine()) != null)
		{
			// Blank lines and unknown words match nothing and are skipped; a command missing its
			// numbers throws and fails the run.
			String[] w = line.trim().split("\\s+");
			if(w[0].equals("wait"))
				advance(Float.parseFloat(w[1]));
			else if(w[0].equals("tap"))
			{
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				// One 1/60 s step after each event lets queued main-looper work run between down
				// and up.
				advance(1 / 60f);
				touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				advance(1 / 60f);
			}
			else if(w[0].equals("back"))
			{
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				advance(1 / 60f);
			}
		}
		if(activity.isFinishing())
			System.out.println("finished");
		// Runs the remaining lifecycle and stops the server, so nothing is left running after the
		// loop.
		controller.pause().stop().destroy();
		StandInServer.stop();
	}

	private void advance(float seconds)
	{
		// Rounds to whole milliseconds and steps 10 ms at a time, the last step shorter: wait
		// 0.025 gives steps of 10, 10 and 5 ms, and anything under 0.0005 s does nothing.
		for(long ms = Math.round(seconds * 1000); ms > 0; ms -= 10)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms)));
			report();
		}
	}

	private void report()
	{
		// A null scene is reported as none, and a name is printed only when it differs from the
		// last one printed.
		String now = activity.currentScene == null ? "none" : activity.currentScene.getClass().getName();
		if(!now.equals(shown))
			System.out.println(now);
		shown = now;
	}

	private void touch(int action, float x, float y)
	{
		// The view that receives touches is the first child of the first child of the content
		// frame.
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Scale factors map the 480x800 script space onto the view's real size, e.g. width 960
		// gives sx 2, so x 240 lands at 480; before layout a zero size leaves coordinates
		// unscaled.
		float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * sx, y * sy, 0));
	}
}
