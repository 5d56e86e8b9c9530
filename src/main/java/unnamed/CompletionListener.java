package unnamed;

import android.media.MediaPlayer;

import com.alteto.SVideoActivity;

// The level's video ended: the script goes on to the next level and the activity closes.
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final SVideoActivity activity;

    public CompletionListener(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The level is set before finish(), so the shared script already points at nextLevel.
        activity.lm.setLevel(activity.nextLevel);
        activity.finish();
    }
}
