/*
 * Resumes the shared video player at the controller's saved position, which is in seconds and
 * multiplied by 1000 to give milliseconds, then clears the activity's resume flag.
 */
package unnamed;

import com.alteto.SVideoActivity;

// Back in SVideoActivity: the video goes on where it stopped.
public class ResumeRunnable implements Runnable {
    private final SVideoActivity activity;

    public ResumeRunnable(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no player, nothing is resumed, but the flag is still cleared.
        if (SVideoActivity.mediaPlayer != null) {
            SVideoActivity.mediaPlayer.seekTo(SVideoActivity.controller.currentPosition * 1000);
            SVideoActivity.mediaPlayer.start();
        }
        activity.resumeFlag = false;
    }
}
