/*
 * Listens to the frame's slide-in animation and acts only when it ends, making the frame's video
 * view visible; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.solvomex.VideoFrame;

// once the frame is in, the video shows and plays
public final class SlideInListener implements Animation.AnimationListener {
	private final VideoFrame frame;

	public SlideInListener(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		frame.videoView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
