/*
 * When the frame's slide-out animation ends, the block display activity is finished, and then a
 * banner kept in AdConfig starts its delayed tasks.
 */
package unnamed;

import android.view.animation.Animation;

import com.solvomex.VideoFrame;

public final class SlideOutListener implements Animation.AnimationListener {
	private final VideoFrame frame;

	public SlideOutListener(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		frame.blockDisplay.finish();
		// With no banner set, only the display is finished.
		if (AdConfig.banner != null)
			AdConfig.banner.startDelayedTasks();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
