package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.solvomex.VideoFrame;

// turns the video's sound off and on; the button is dimmed while muted
public final class MuteClickListener2 implements View.OnClickListener {
	private final VideoFrame frame;
	/**
	 * Starts unmuted, matching the player's default volume.
	 */
	private boolean muted = false;

	public MuteClickListener2(VideoFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void onClick(View v) {
		MediaPlayer mp = VideoFrame.getMediaPlayer(frame);
		// Before a player exists a click does nothing, so muted keeps matching the sound.
		if (mp == null)
			return;
		muted = !muted;
		float volume = muted ? 0f : 1f;
		mp.setVolume(volume, volume);
		frame.muteButton.setAlpha(muted ? 0.5f : 1f);
	}
}
