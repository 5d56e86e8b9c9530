/*
 * Handles the web view's callbacks for the splash: a loaded page needs no action, and a close
 * finishes the splash activity.
 */
package unnamed;

import com.alteto.BaseWebView;
import com.alteto.SplashaActivity;

// The web splash: its page's "close" closes the activity.
public class SplashBannerListener implements BannerListener {
    private final SplashaActivity activity;

    public SplashBannerListener(SplashaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BaseWebView webView) {
    }

    @Override
    public void onClose(BaseWebView webView) {
        activity.finish();
    }
}
