package com.welmelor.attackTitan2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.GoldTreeScene;
import unnamed.LoadingScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleJobsTest
{
	private ActivityController<AttackTitan2Activity> controller;
	private AttackTitan2Activity activity;

	@Before
	public void setUp()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0fd3c47b9e20");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown()
	{
		controller.pause().stop().destroy();
	}

	private void launch()
	{
		controller = Robolectric.buildActivity(AttackTitan2Activity.class).setup();
		activity = controller.get();
	}

	private void idle(float seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void tap(float x, float y)
	{
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
		idle(0.05f);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
		idle(0.05f);
	}

	private String nextUrl()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void launchShowsLogoThenTitleWithMusic()
	{
		launch();
		assertTrue(activity.currentScene instanceof LoadingScene);
		idle(2.5f);
		assertTrue(activity.getSound("Logo").player.isPlaying());
		assertTrue(activity.currentScene instanceof LoadingScene);
		idle(5);
		assertTrue(activity.currentScene instanceof GoldTreeScene);
		assertTrue(activity.getMusic("op").player.isPlaying());
	}

	@Test
	public void musicAndVibrationTogglesHoldAcrossRestart()
	{
		launch();
		idle(8);
		tap(442, 38);
		assertFalse(activity.isMusicEnabled());
		assertFalse(activity.getMusic("op").player.isPlaying());
		tap(442, 38);
		assertTrue(activity.getMusic("op").player.isPlaying());
		tap(442, 38);
		tap(371, 38);
		assertFalse(activity.isSoundEnabled());
		tap(371, 38);
		assertTrue(activity.isSoundEnabled());
		assertEquals(200, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
		tap(371, 38);
		controller.pause().stop().destroy();
		launch();
		assertFalse(activity.isMusicEnabled());
		assertFalse(activity.isSoundEnabled());
	}

	@Test
	public void rateGoldTreeAndFanPageOpenTheirPages()
	{
		launch();
		idle(8);
		tap(109, 38);
		assertEquals("android.intent.action.VIEW market://details?id=com.welmelor.attackTitan2", nextUrl());
		tap(179, 39);
		assertEquals("android.intent.action.VIEW market://details?id=com.welmelor.goldTree", nextUrl());
		ComponentName goldTree = new ComponentName("com.welmelor.goldTree", "com.welmelor.goldTree.Main");
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		pm.addActivityIfNotPresent(goldTree);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(goldTree, filter);
		tap(179, 39);
		assertEquals(goldTree, shadowOf(activity).getNextStartedActivity().getComponent());
		tap(38, 38);
		assertEquals("android.intent.action.VIEW http://www.studio.example/fanpage?ref=stream", nextUrl());
	}

	@Test
	public void backOnTitleLeavesTheGame()
	{
		launch();
		idle(8);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
