/*
 * When the video banner's player finishes, the ad view is asked to close its video banner.
 */
package unnamed;

import android.media.MediaPlayer;

import com.alteto.HodoADView;

public class SurfaceCompletionListener implements MediaPlayer.OnCompletionListener {
    private final HodoADView adView;

    public SurfaceCompletionListener(HodoADView adView) {
        this.adView = adView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        adView.closeVideoBanner();
    }
}
