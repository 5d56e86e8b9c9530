/*
 * Shows the frame's media controller on each finger-down touch on the video.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solvomex.VideoFrame;

// a touch on the video shows its controls
public final class VideoTouchListener implements View.OnTouchListener {
	private final VideoFrame frame;

	public VideoTouchListener(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			frame.mediaController.show();
		// Returning true consumes every touch, so the view's own touch handling never receives
		// them.
		return true;
	}
}
