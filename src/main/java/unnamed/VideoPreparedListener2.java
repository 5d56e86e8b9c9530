package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.solvomex.VideoFrame;

public final class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
	private final VideoFrame frame;

	public VideoPreparedListener2(VideoFrame frame) {
		this.frame = frame;
	}

	// the video is ready: the cover makes way for it
	@Override
	public final void onPrepared(MediaPlayer mp) {
		// The frame keeps the player for later control, and the cover hides only once the video is
		// ready.
		VideoFrame.setMediaPlayer(frame, mp);
		frame.coverImage.setVisibility(View.GONE);
	}
}
