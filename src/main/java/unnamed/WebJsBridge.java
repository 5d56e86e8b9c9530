/*
 * Registers itself on the view as the page object "kuad" when constructed, and passes each command
 * string from the page unchanged to the view's data loader.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.velviria.ChannlView;

// the page's "kuad" object: kuad.command("kuad|VERB|...")
public final class WebJsBridge {
	private final ChannlView view;

	public WebJsBridge(ChannlView view) {
		this.view = view;
		view.addJavascriptInterface(this, "kuad");
	}

	@JavascriptInterface
	public final void command(String cmd) {
		ChannlView.getDataLoader(view).executeCommand(cmd);
	}
}
