package unnamed;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.alteto.SVideoActivity;

/**
 * SVideoActivity's surface: the first time, the video starts at the level's saved position and
 * the controller follows it; when the surface goes, a playing video pauses until onResume.
 */
public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    private final SVideoActivity activity;

    public VideoSurfaceCallback(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaPlayer mp = SVideoActivity.mediaPlayer;
        // Each new surface must be given to the player, including after a resume.
        mp.setDisplay(holder);
        // After a pause resumeFlag is set, and ResumeRunnable seeks and starts instead, so the
        // saved-level seek is skipped.
        if (!activity.resumeFlag) {
            // Saved positions are in seconds, so 30 becomes 30000 ms.
            mp.seekTo(activity.lm.getPosition(activity.nowLevel) * 1000);
            mp.start();
            SVideoActivity.controller = new PlayerController(mp);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only a playing video pauses. A paused or finished one leaves resumeFlag false, so the
        // next surface seeks to the level's saved position.
        if (SVideoActivity.mediaPlayer != null && SVideoActivity.mediaPlayer.isPlaying()) {
            SVideoActivity.mediaPlayer.pause();
            SVideoActivity.controller.stop();
            activity.resumeFlag = true;
        }
    }
}
