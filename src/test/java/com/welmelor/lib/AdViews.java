package com.welmelor.lib;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.attackTitan2.AttackTitan2Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;
import unnamed.Entity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the ad tests share: the game against the stand-in server serving a temporary folder, time
 * on the main looper, waiting for the SDK threads, finding views.
 */
public abstract class AdViews
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected ActivityController<AttackTitan2Activity> controller;
	protected AttackTitan2Activity activity;

	@After
	public void tearDownAdViews() throws Exception
	{
		// Null when the test never launched the game.
		if (controller != null)
			controller.pause().stop().destroy();
		StandInServer.stop();
	}

	protected void launch()
	{
		// setup() creates, starts and resumes the activity. A second call replaces the controller,
		// and only the last one is torn down after the test.
		controller = Robolectric.buildActivity(AttackTitan2Activity.class).setup();
		activity = controller.get();
	}

	/** The current scene's house-ad button. */
	protected Entity houseAd() throws Exception
	{
		// getDeclaredField only looks at the scene's own class, not its superclasses, so the field
		// must be declared there.
		Field field = activity.currentScene.getClass().getDeclaredField("adButton");
		field.setAccessible(true);
		return (Entity) field.get(activity.currentScene);
	}

	/** The file that the stand-in server answers at this path, its folder made. */
	protected File served(String path)
	{
		File f = new File(folder.getRoot(), path);
		// Only the parent folders are made. The caller writes the file itself.
		f.getParentFile().mkdirs();
		return f;
	}

	public static void idle(long ms)
	{
		// Advances the paused main looper's clock by ms and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds (the SDK threads work in real time). */
	public static void waitFor(BooleanSupplier condition) throws Exception
	{
		// At most 200 rounds, each 20 ms of real sleep plus 20 ms of looper time, so about 4 s.
		// Then the final assert fails if the condition is still false.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			idle(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Depth first, checking the view itself before its children. Returns the first match in child
	 * order, or null.
	 */
	public static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
