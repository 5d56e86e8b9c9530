/*
 * Hides the banner only when its fade-out animation ends, so the fade plays on a visible view;
 * start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.solvomex.KuBanner;

public final class FadeOutListener implements Animation.AnimationListener {
	private final KuBanner banner;

	public FadeOutListener(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		KuBanner.hide(banner);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
