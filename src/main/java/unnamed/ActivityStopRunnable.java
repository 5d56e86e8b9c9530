/*
 * Runnable that, when run, calls YoActivity.showAds on the activity passed to its constructor.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityStopRunnable implements Runnable {
	private YoActivity activity;
	
	public ActivityStopRunnable(YoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		YoActivity.showAds(activity);
	}
}
