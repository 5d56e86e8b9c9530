package unnamed;

import com.alteto.ADActivity;

// A full-screen video of ADActivity: its box is the activity's container.
public class VideoPreparedHandler extends VideoPreparedListener {
    public VideoPreparedHandler(ADActivity activity) {
        // The container receives the level control bar added in onPrepared.
        super(activity, activity.container);
    }
}
