/*
 * Callback that NetworkClient's connect thread calls once the socket is open.
 */
package unnamed;

public abstract class ConnectListener {
	public abstract void onConnected( NetworkClient paramYoNetworkClient );
}
