/*
 * When the frame's video ends, the frame is marked as completed, its cover image is shown over the
 * video, and the video is stopped.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.solvomex.VideoFrame;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
	private final VideoFrame frame;

	public VideoCompletionListener2(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		VideoFrame.markCompleted(frame, true);
		frame.coverImage.setVisibility(View.VISIBLE);
		frame.stopVideo();
	}
}
