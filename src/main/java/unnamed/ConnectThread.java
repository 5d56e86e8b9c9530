/*
 * Connects a NetworkClient on its own thread and sets the client's shared fields in order: the
 * timeout timer, the connecting flag, the socket and the output stream, then a self-starting
 * receive thread, the connected flag and the timer cancel. The listener is called on this thread.
 * An unknown host or any other I/O error ends in client.disconnect().
 */
package unnamed;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

final class ConnectThread extends Thread {

	NetworkClient client;

	ConnectThread( NetworkClient client ) {
		this.client = client;
	}

	@Override
	public final void run() {
		Log.e("Client", "Establishing connection. Please wait ...");

		try {
			client.timer = new ConnectTimeoutTask(this, client.timeout, false);
			client.timer.register();
			client.connecting = true;
			// Blocks until the connection opens or fails.
			client.socket = new Socket(client.host, client.port);
			client.out = new DataOutputStream(client.socket.getOutputStream());

			Log.e("Client", "Connected: " + client.socket);

			client.receiver = new ReceiveThread(client);
			client.connected = true;
			client.timer.cancel(true);
			if( client.listener != null ) {
				client.listener.onConnected(client);
			}
		} catch( UnknownHostException e ) {
			Log.e("Client", "Host unknown: " + e.getMessage());
			client.disconnect();
		}
		catch( IOException e ) {
			Log.e("Client", "Unexpected exception: " + e.getMessage());
			client.disconnect();
		}
	}
}
