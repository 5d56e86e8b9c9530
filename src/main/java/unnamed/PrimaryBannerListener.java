package unnamed;

import android.view.View;

import com.alteto.BaseWebView;
import com.alteto.HodoADView;

// Banner 1 (index 1) of a HodoADView: when its page is up it becomes the shown banner.
public class PrimaryBannerListener implements BannerListener {
    protected final HodoADView adView;
    private final int index;

    public PrimaryBannerListener(HodoADView adView) {
        this(adView, 1);
    }

    /**
     * Protected, so a subclass can pass an index other than 1.
     */
    protected PrimaryBannerListener(HodoADView adView, int index) {
        this.adView = adView;
        this.index = index;
    }

    @Override
    public void onLoaded(BaseWebView webView) {
        // Index 1 means the other banner is the secondary one; any other index means it is the
        // primary.
        BaseWebView other = index == 1 ? HodoADView.getSecondaryBanner(adView) : HodoADView.getPrimaryBanner(adView);
        HodoADView.setShowingBanner(adView, index);
        // The other banner's timer stops while it is hidden and loads the next ad.
        other.pauseTime();
        other.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // The banner just loaded becomes the shared current banner.
        AppConfig.baseWebView = webView;
        webView.showBanner();
        webView.startTimer();
    }

    @Override
    public void onClose(BaseWebView webView) {
        adView.closeBanner();
    }
}
