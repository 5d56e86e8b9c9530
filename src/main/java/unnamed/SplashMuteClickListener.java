/*
 * Each tap flips a mute flag, sets both channels of the shared splash player to 0 or 1, and
 * changes the activity's button icon to match.
 */
package unnamed;

import android.view.View;

import com.alteto.SplashaActivity;

// Turns the splash video's sound on and off, with the button's icon.
public class SplashMuteClickListener implements View.OnClickListener {
    private final SplashaActivity activity;
    /**
     * Starts as true because SplashSurfaceCallback starts the player at volume 0, so the first tap
     * turns the sound on.
     */
    private boolean muted = true;

    public SplashMuteClickListener(SplashaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        muted = !muted;
        SplashMediaHolder.mediaPlayer.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        activity.muteButton.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }
}
