/*
 * Builds the game activity under Robolectric and checks that the rotated ad view inside the
 * activity's ad layout follows the static showAds and hideAds calls.
 */
package com.welmelor.lib;

import android.provider.Settings;
import android.view.View;

import com.welmelor.attackTitan2.AttackTitan2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.RotatedAdView;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdMobBannerTest
{
	@Test
	public void rotatedAdViewShowsAndHidesWithTheBannerArea()
	{
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0fd3c47b9e20");
		ActivityController<AttackTitan2Activity> controller = Robolectric.buildActivity(AttackTitan2Activity.class).setup();
		YoActivity activity = controller.get();
		View ad = null;
		// Only the direct children of adLayout are searched, and if more than one is a
		// RotatedAdView the last one wins.
		for(int i = 0; i < activity.adLayout.getChildCount(); i++)
			if(activity.adLayout.getChildAt(i) instanceof RotatedAdView)
				ad = activity.adLayout.getChildAt(i);
		assertNotNull(ad);
		YoActivity.showAds(activity);
		// isShown needs the view and every ancestor to be visible, so it follows the banner area
		// as a whole.
		assertTrue(ad.isShown());
		YoActivity.hideAds(activity);
		assertFalse(ad.isShown());
		// The class has no @After method, so the test tears down its own activity here.
		controller.pause().stop().destroy();
	}
}
