// Stands in for old AdMob's com.google.ads.AdView (GoogleAdMobAdsSdk 6.x, not in any registry):
// the banner view, with the constructor that RotatedAdView calls. It shows no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}
}
