/*
 * Runnable that, when run, calls YoActivity.hideAds on the activity passed to its constructor.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityInitRunnable implements Runnable {
	private YoActivity activity;
	
	public ActivityInitRunnable(YoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		YoActivity.hideAds(activity);
	}
}
