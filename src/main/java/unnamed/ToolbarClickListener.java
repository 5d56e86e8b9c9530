package unnamed;

import android.view.View;

import com.solvomex.ADDisplay;

// the toolbar goes one page back in the ad
public final class ToolbarClickListener implements View.OnClickListener {
	private final ADDisplay display;

	public ToolbarClickListener(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final void onClick(View v) {
		// At the first page nothing happens, and the display stays open.
		if (display.webView.canGoBack())
			display.webView.goBack();
	}
}
