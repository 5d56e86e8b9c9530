// Stands in for Google Analytics v2's com.google.analytics.tracking.android.Log (not in any
// registry): its error logger, as AdUtils calls it.
package com.google.analytics.tracking.android;

public class Log {
	public static void e(String msg) {
		android.util.Log.e("GAV2", msg);
	}
}
