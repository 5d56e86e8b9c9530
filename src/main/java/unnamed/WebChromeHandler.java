/*
 * Shows a page's load progress in the display's percentage text, so 42 shows "42%", and hides both
 * progress widgets only when the value is exactly 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvomex.ADDisplay;

public final class WebChromeHandler extends WebChromeClient {
	private final ADDisplay display;

	public WebChromeHandler(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		display.progressText.setText(progress + "%");
		if (progress == 100) {
			display.progressBar.setVisibility(View.GONE);
			display.progressText.setVisibility(View.GONE);
		}
	}
}
