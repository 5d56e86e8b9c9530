/*
 * Runnable that shows the banner's replay button on whatever thread runs it.
 */
package unnamed;

import com.solvomex.KuBanner;

public final class DelayedShowTask implements Runnable {
	private final KuBanner banner;

	public DelayedShowTask(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void run() {
		banner.showReplayButton();
	}
}
