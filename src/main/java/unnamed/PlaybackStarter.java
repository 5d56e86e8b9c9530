/*
 * Runs the blocking prepare off the main thread, then hands the ready player over through a static
 * field and tells the activity's handler: message 1 on success, 0 on any failure.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alteto.SVideoActivity;

// Prepares SVideoActivity's player for its video path, muted as its mute button first shows.
public class PlaybackStarter extends Thread {
    private final SVideoActivity activity;

    public PlaybackStarter(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(activity.videoPath);
            mp.prepare();
            mp.setVolume(0, 0);
            // The player is stored only after prepare succeeds, so the handler finds a ready
            // player when message 1 arrives.
            SVideoActivity.mediaPlayer = mp;
            activity.mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            AdUtils.logError("SVideoActivity", "PlaybackStarter e=" + e);
            activity.mHandler.sendEmptyMessage(0);
        }
    }
}
