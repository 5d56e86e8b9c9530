package unnamed;

import com.alteto.BaseWebView;

// What one ad page tells its owner: its page is up (AdWebViewClient), or it asks to close
// (command "close", AdLevelConfig).
public interface BannerListener {
    void onLoaded(BaseWebView webView);

    /**
     * Called when the page asks to close; the owner decides what closing means.
     */
    void onClose(BaseWebView webView);
}
