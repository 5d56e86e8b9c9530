package unnamed;

import android.media.MediaPlayer;

import com.alteto.BaseWebView;
import com.solvomex.VideoFrame;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private VideoFrame videoFrame;
	private BaseWebView webView;

	public VideoErrorListener(VideoFrame videoFrame) {
		this.videoFrame = videoFrame;
	}

	// Hodo: a banner's video that can not be played closes
	public VideoErrorListener(BaseWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		if (videoFrame != null) {
			// the video can not be played: slide the frame out
			videoFrame.stopVideo();
		} else {
			webView.closeVideoBanner();
		}
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener.
		return true;
	}
}
