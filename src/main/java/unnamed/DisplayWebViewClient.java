/*
 * The started flag belongs to each client instance, so a new client on the same display would
 * start the countdown again.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvomex.ADDisplay;

// ADDisplay's page: kuad: links are commands ("kuad:|VERB|..."); the first loaded page starts the countdown
public final class DisplayWebViewClient extends WebViewClient {
	private final ADDisplay display;
	private boolean started = false;

	public DisplayWebViewClient(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("kuad:")) {
			display.handleCommand(url);
			return true;
		}
		// Returning false lets the WebView load links that are not commands itself.
		return false;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (!started) {
			// The flag is set before the call, so later page loads skip it.
			started = true;
			ADDisplay.startCountdown(display);
		}
	}
}
