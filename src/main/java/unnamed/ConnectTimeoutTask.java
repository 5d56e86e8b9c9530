/*
 * Timer armed with the client's timeout while ConnectThread connects; when its interval fires it
 * only cancels itself.
 */
package unnamed;

final class ConnectTimeoutTask extends IntervalTimer {
	private ConnectThread connectThread;

	ConnectTimeoutTask( ConnectThread paramConnectThread, float f, boolean paramBoolean ) {
		super( f, false );
		connectThread = paramConnectThread;
	}

	@Override
	public final void onInterval() {
		cancel(true);
	}
}
