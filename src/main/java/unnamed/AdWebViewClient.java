package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alteto.BaseWebView;

/**
 * A page talks to the SDK by going to "hodo:<command>" (AdLevelConfig.execute). Other links are
 * followed only in a landing page (type 2); in a banner the tap itself is the click.
 */
public class AdWebViewClient extends WebViewClient {
    private final BaseWebView webView;

    public AdWebViewClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("hodo:")) {
            // Strips the 5 characters of "hodo:", so "hodo:close" runs execute("close").
            webView.webController.execute(url.substring(5));
            return true;
        }
        // true stops the WebView from loading the link; only a type 2 page follows it.
        return webView.type != 2;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called for every finished page, so a landing page reports again for each link it
        // follows.
        if (webView.bannerListener != null) {
            webView.bannerListener.onLoaded(webView);
        }
    }
}
