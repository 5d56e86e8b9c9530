/*
 * Closes the video activity on any playback error; returning true tells MediaPlayer the error is
 * handled, so no completion callback follows.
 */
package unnamed;

import android.media.MediaPlayer;

import com.alteto.SVideoActivity;

public class MediaErrorListener implements MediaPlayer.OnErrorListener {
    private final SVideoActivity activity;

    public MediaErrorListener(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.finish();
        return true;
    }
}
