package unnamed;

import android.view.SurfaceHolder;

import com.alteto.HodoADView;

// The video banner's surface: the shared splash player draws on it and plays.
public class SurfaceCallback implements SurfaceHolder.Callback {
    /**
     * The view is not kept; the player used is the shared one in SplashMediaHolder.
     */
    public SurfaceCallback(HodoADView adView) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Unlike the splash surface, the volume is left as it is.
        SplashMediaHolder.mediaPlayer.setDisplay(holder);
        SplashMediaHolder.mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
