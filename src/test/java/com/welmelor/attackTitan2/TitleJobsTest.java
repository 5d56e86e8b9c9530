/*
 * Drives the title screen through the shared Play base. Each test launches the game, taps fixed
 * screen points on the title, and checks what follows: scene changes over game time, sounds and
 * music playing, the stored music and vibration switches, and the intents the activity starts.
 * Moving a title button means changing its tap coordinates here.
 */
package com.welmelor.attackTitan2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.Entity;
import unnamed.GoldTreeScene;
import unnamed.LoadingScene;
import unnamed.Play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TitleJobsTest extends Play
{
	/**
	 * Takes the next started intent off the shadow's queue, so each call sees a later start. It
	 * gives null when nothing was started, and otherwise the action and the data string joined by
	 * one space.
	 */
	private String nextUrl()
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void launchShowsLogoThenTitleWithMusic() throws Exception
	{
		start();
		assertTrue(activity.currentScene instanceof LoadingScene);
		// At two and a half seconds the logo sound plays, but the loading scene is still up.
		idle(2.5f);
		assertTrue(activity.getSound("Logo").player.isPlaying());
		assertTrue(activity.currentScene instanceof LoadingScene);
		// After five more seconds, 7.5 in all, the gold tree scene is up with the "op" music.
		idle(5);
		assertTrue(activity.currentScene instanceof GoldTreeScene);
		assertTrue(activity.getMusic("op").player.isPlaying());
	}

	@Test
	public void musicAndVibrationTogglesHoldAcrossRestart() throws Exception
	{
		launch();
		// Tapping 442,38 toggles music: off, then on, then off again, so music is disabled going
		// into the relaunch.
		tap(442, 38);
		assertFalse(activity.isMusicEnabled());
		assertFalse(activity.getMusic("op").player.isPlaying());
		tap(442, 38);
		assertTrue(activity.getMusic("op").player.isPlaying());
		tap(442, 38);
		// Tapping 371,38 toggles vibration the same way: off, on, off.
		tap(371, 38);
		assertFalse(activity.isVibrateEnabled());
		tap(371, 38);
		assertTrue(activity.isVibrateEnabled());
		// The last vibration, started by switching vibration on, lasted 200 ms.
		assertEquals(200, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
		tap(371, 38);
		// A second launch shows both switches keep their off state across launches.
		launch();
		assertFalse(activity.isMusicEnabled());
		assertFalse(activity.isVibrateEnabled());
	}

	@Test
	public void rateGoldTreeAndFanPageOpenTheirPages() throws Exception
	{
		launch();
		tap(109, 38);
		assertEquals("android.intent.action.VIEW market://details?id=com.welmelor.attackTitan2", nextUrl());
		// With the gold tree app not installed, this button opens the app's store page.
		tap(179, 39);
		assertEquals("android.intent.action.VIEW market://details?id=com.welmelor.goldTree", nextUrl());
		ComponentName goldTree = new ComponentName("com.welmelor.goldTree", "com.welmelor.goldTree.Main");
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		// Registers the package's main activity with a MAIN/LAUNCHER filter, so the package
		// manager can resolve a launcher entry for it.
		pm.addActivityIfNotPresent(goldTree);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(goldTree, filter);
		// Once that entry exists, the same tap starts the app itself instead of the store page.
		tap(179, 39);
		assertEquals(goldTree, shadowOf(activity).getNextStartedActivity().getComponent());
		tap(38, 38);
		assertEquals("android.intent.action.VIEW http://www.studio.example/fanpage?ref=stream", nextUrl());
	}

	@Test
	public void backOnTitleLeavesTheGame() throws Exception
	{
		launch();
		// Sending only a back key-down on the title finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void houseAdButtonShowsWhenTheBannersFailBeforeTheTitle() throws Exception
	{
		// No stand-in server runs: both banners fail while the logo shows.
		launch();
		// Reads the scene's adButton field and checks that the house-ad button is visible after
		// launch.
		assertTrue(((Entity) field(scene(), "adButton")).isVisible());
		// The button near the bottom centre opens the same fan page URL as the 38,38 title button.
		tap(240, 760);
		assertEquals("android.intent.action.VIEW http://www.studio.example/fanpage?ref=stream", nextUrl());
	}
}
