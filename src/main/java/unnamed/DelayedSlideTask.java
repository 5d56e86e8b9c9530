/*
 * Builds a new layout root for the display, places the video frame in it at the size the display
 * gives, then starts the frame's slide-in.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.solvomex.BlockADDisplay;
import com.solvomex.VideoFrame;

// puts the video frame at the bottom (or top) of the screen and slides it in
public final class DelayedSlideTask implements Runnable {
	private final BlockADDisplay display;

	public DelayedSlideTask(BlockADDisplay display) {
		this.display = display;
	}

	@Override
	public final void run() {
		VideoFrame frame = BlockADDisplay.getVideoFrame(display);
		RelativeLayout root = new RelativeLayout(display);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BlockADDisplay.getFrameWidth(display),
				BlockADDisplay.getFrameHeight(display));
		// AdConfig.bannerAlignBottom picks the edge and is read each time the task runs.
		params.addRule(AdConfig.bannerAlignBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		root.addView(frame, params);
		display.setContentView(root);
		// The slide starts only after the frame is part of the content view.
		frame.slideInBanner();
	}
}
