/*
 * A click on the attached view stops the video frame's playback through stopVideo.
 */
package unnamed;

import android.view.View;

import com.solvomex.VideoFrame;

public final class CloseClickListener2 implements View.OnClickListener {
	private final VideoFrame frame;

	public CloseClickListener2(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onClick(View v) {
		frame.stopVideo();
	}
}
