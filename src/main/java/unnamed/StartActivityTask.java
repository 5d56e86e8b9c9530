/*
 * Starts the given intent with the sender's context; it is posted through a Handler, so the start
 * happens on that handler's thread.
 */
package unnamed;

import android.content.Intent;

final class StartActivityTask implements Runnable {

	private IncompleteDataSender sender;
	private final Intent intent;

	StartActivityTask(IncompleteDataSender sender, Intent intent) {
		this.sender = sender;
		this.intent = intent;
	}

	@Override
	public final void run() {
		this.sender.context.startActivity(this.intent);
	}
}
