package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alteto.ADActivity;

// Plays a video URL found on another thread: message 1 full screen, 2 above the web page.
public class ActivityHandler extends Handler {
    private final ADActivity activity;

    public ActivityHandler(ADActivity activity) {
        // Runs on the main looper, so the video always starts on the UI thread, whatever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ADActivity.playVideoUrl(activity, (String) msg.obj);
        } else if (msg.what == 2) {
            ADActivity.playWebVideo(activity, (String) msg.obj);
        }
    }
}
