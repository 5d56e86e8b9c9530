package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvomex.BannerView;

public final class BannerWebViewClient extends WebViewClient {
	private final BannerView view;

	public BannerWebViewClient(BannerView view) {
		this.view = view;
	}

	// a click on the banner: kuad: links are commands, others open the ad's landing page
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Every click sets skipRefresh, whatever the link is.
		BannerView.skipRefresh = true;
		if (url.startsWith("kuad:")) {
			BannerView.getDataLoader(view).executeCommand(url);
		} else {
			String landing = BannerView.getLandingUrl(view);
			// A non-empty landing url takes the place of the clicked link. An empty one falls back
			// to the link.
			BannerView.getDataLoader(view).executeCommand("kuad|OPEN|" + (landing.length() != 0 ? landing : url));
		}
		// True keeps the banner WebView from navigating by itself.
		return true;
	}

	// the banner page has loaded: count one impression, off the main thread
	@Override
	public final void onPageFinished(WebView webView, String url) {
		// Each finished page load sends one impression request.
		new Thread() {
			@Override
			public void run() {
				try {
					AdDataLoader.httpGet(BannerView.getImpressionUrl(view));
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
