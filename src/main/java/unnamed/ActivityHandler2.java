package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alteto.SVideoActivity;

// From PlaybackStarter: 1 = the player is prepared (the video view replaces the spinner), 0 = it failed.
public class ActivityHandler2 extends Handler {
    private final SVideoActivity activity;

    public ActivityHandler2(SVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The spinner is hidden before the video view takes its place; any other what finishes the
        // activity.
        if (msg.what == 1) {
            activity.mProgressBar.setVisibility(View.GONE);
            SVideoActivity.setVideoView(activity);
        } else {
            activity.finish();
        }
    }
}
