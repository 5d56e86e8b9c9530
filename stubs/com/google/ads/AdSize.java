// Stands in for old AdMob's com.google.ads.AdSize (GoogleAdMobAdsSdk 6.x, not in any registry):
// the banner size handed to AdView.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
