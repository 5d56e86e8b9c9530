/*
 * Holds one TCP connection's state, which ConnectThread and ReceiveThread read and write directly.
 * The public constructor starts a ConnectThread at once to a fixed host and port. send writes only
 * while connected. disconnect clears both flags and closes the stream, the socket and the
 * receiver, and the I/O failure paths here and in both threads call it.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class NetworkClient {
	String		host;
	int			port;
	Socket		socket			= null;
	DataOutputStream	out				= null;
	ReceiveThread		receiver		= null;
	ConnectListener		listener;
	boolean		connected		= false;
	boolean		connecting		= false;
	IntervalTimer timer;
	float		timeout			= 10.0F;

	public NetworkClient(int timeout, ConnectListener listener) {
		this("studio.example", 4999, listener);
	}

	private NetworkClient( String host, int port, ConnectListener listener ) {
		this.host = host;
		this.port = port;
		this.listener = listener;

		if( !connecting ) {
			new ConnectThread(this).start();
		}
	}

	public final void disconnect() {
		connected = false;
		connecting = false;
		try {
			if( out != null ) {
				out.close();
				out = null;
			}
			if( socket != null ) {
				socket.close();
				socket = null;
			}
		} catch( IOException localIOException ) {
			localIOException.printStackTrace();
		}
		// Shut down after the socket is closed, which also ends the receiver's blocked read.
		if( receiver != null ) {
			receiver.shutdown();
			receiver = null;
		}
	}

	public final void send( String data ) {
		if( connected )
			try {
				// writeUTF prefixes the string with its two-byte encoded length.
				out.writeUTF(data);
				out.flush();
			} catch( IOException e ) {
				e.printStackTrace();
				disconnect();
			}
	}
}
