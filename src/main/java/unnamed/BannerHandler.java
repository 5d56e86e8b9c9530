/*
 * Serves two owners through one class: for a HodoADView it handles main-looper messages that start
 * the banner pair, and for an ADActivity it reacts to its landing page loading or closing. Each
 * constructor sets only one of the two fields and the other stays null, so each instance serves
 * only its own owner's calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;

/**
 * For a HodoADView: message 1423 (the ad answer came) posts the first banner page. For an
 * ADActivity: the listener of its landing page.
 */
public class BannerHandler extends Handler implements BannerListener {
    private HodoADView adView;
    private ADActivity activity;

    public BannerHandler(HodoADView adView) {
        super(Looper.getMainLooper());
        this.adView = adView;
    }

    public BannerHandler(ADActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1423) {
            // The banners are created on the first message; later messages reuse them.
            if (HodoADView.getPrimaryBanner(adView) == null) {
                HodoADView.initBanners(adView);
            }
            HodoADView.getPrimaryBanner(adView).setPostData(adView.adRequest);
            HodoADView.getSecondaryBanner(adView).setPostData(adView.adRequest);
            AppConfig.adView = adView;
            // Both banners get the same request, but only the primary one sends it here.
            HodoADView.getPrimaryBanner(adView).sendPostData();
            adView.requestBanner();
        }
    }

    @Override
    public void onLoaded(BaseWebView webView) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClose(BaseWebView webView) {
        activity.finish();
    }
}
