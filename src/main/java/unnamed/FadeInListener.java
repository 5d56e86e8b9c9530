/*
 * Shows the banner as soon as its fade-in animation starts, so the view is visible for the whole
 * fade; end and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.solvomex.KuBanner;

public final class FadeInListener implements Animation.AnimationListener {
	private final KuBanner banner;

	public FadeInListener(KuBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		KuBanner.show(banner);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
