/*
 * When SplashaActivity's surface is created, the shared splash player draws on it and starts at
 * zero volume, and the activity's run flag is set; size changes and surface loss do nothing.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.alteto.SplashaActivity;

// The splash video plays on SplashaActivity's surface, muted as its mute button first shows.
public class SplashSurfaceCallback implements SurfaceHolder.Callback {
    private final SplashaActivity activity;

    public SplashSurfaceCallback(SplashaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player must already be set in SplashMediaHolder, or this call throws
        // NullPointerException.
        SplashMediaHolder.mediaPlayer.setDisplay(holder);
        SplashMediaHolder.mediaPlayer.setVolume(0, 0);
        SplashMediaHolder.mediaPlayer.start();
        activity.run = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
