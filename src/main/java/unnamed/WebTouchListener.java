package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solvomex.ADDisplay;

// a touched page takes the focus, so its text fields get the keyboard
public final class WebTouchListener implements View.OnTouchListener {
	private final ADDisplay display;

	public WebTouchListener(ADDisplay display) {
		this.display = display;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus())
			v.requestFocus();
		// Returning false lets the WebView handle the touch as usual; this only adds focus.
		return false;
	}
}
