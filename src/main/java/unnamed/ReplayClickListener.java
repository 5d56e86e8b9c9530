/*
 * Tapping the banner's replay icon hides that icon and opens BlockADDisplay as a new activity,
 * started from the banner's own context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvomex.BlockADDisplay;
import com.solvomex.KuBanner;

// the replay icon on the banner plays the video ad (AdConfig.videoUrl) again
public final class ReplayClickListener implements View.OnClickListener {
	private final KuBanner banner;

	public ReplayClickListener(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onClick(View v) {
		banner.hideReplayButton();
		Intent intent = new Intent(KuBanner.getBannerContext(banner), BlockADDisplay.class);
		// Without this flag, starting an activity from a context that is not an activity fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		KuBanner.getBannerContext(banner).startActivity(intent);
	}
}
