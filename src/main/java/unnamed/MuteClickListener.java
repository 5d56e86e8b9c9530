/*
 * Each click toggles the video activity's music through toggleMusic; the listener keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import com.alteto.SVideoActivity;

public class MuteClickListener implements View.OnClickListener {
    private final SVideoActivity activity;

    public MuteClickListener(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SVideoActivity.toggleMusic(activity);
    }
}
