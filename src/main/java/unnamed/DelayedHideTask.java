package unnamed;

import android.os.Handler;

import com.solvomex.KuBanner;

// hides the replay icon once it has been shown `delay` ms
public final class DelayedHideTask implements Runnable {
	private final KuBanner banner;
	private int delay;

	public DelayedHideTask(KuBanner banner, int delay) {
		this.banner = banner;
		this.delay = delay;
	}

	@Override
	public final void run() {
		// The first run reposts this task after delay and zeroes it; the second run hides the
		// icon. A delay of 0 or less hides it at once.
		if (delay > 0) {
			new Handler().postDelayed(this, delay);
			delay = 0;
		} else {
			banner.hideReplayButton();
		}
	}
}
