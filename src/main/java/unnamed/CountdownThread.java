package unnamed;

import android.view.View;

import com.solvomex.ADDisplay;

// waits the seconds, then shows the close button again (on the UI thread)
public final class CountdownThread extends Thread {
	private final ADDisplay display;
	private final int seconds;
	private boolean done = false;

	public CountdownThread(ADDisplay display, int seconds) {
		this.display = display;
		this.seconds = seconds;
	}

	@Override
	public final void run() {
		// Second pass, on the UI thread: after the wait, run() posts this same object there.
		if (done) {
			display.closeButton.setVisibility(View.VISIBLE);
			return;
		}
		try {
			// seconds is widened to long before multiplying, so large counts don't overflow int.
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
		}
		done = true;
		display.runOnUiThread(this);
	}
}
