/*
 * Sends every link tapped in a channel page to the view's data loader as a kuad command, so no
 * link loads inside the page itself.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velviria.ChannlView;

public final class ChannelWebViewClient extends WebViewClient {
	private final ChannlView view;

	public ChannelWebViewClient(ChannlView view) {
		this.view = view;
	}

	// kuad: links are commands, other links open in the browser
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url.startsWith("kuad:"))
			ChannlView.getDataLoader(view).executeCommand(url);
		else
			ChannlView.getDataLoader(view).executeCommand("kuad|OPEN|" + url);
		return true;
	}
}
