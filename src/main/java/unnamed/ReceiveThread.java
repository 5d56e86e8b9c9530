/*
 * Listens on the client's socket for UTF strings and answers each "k" with "k". The constructor
 * opens the input stream and starts the thread itself. A read error stops the loop and disconnects
 * the client. shutdown clears running and closes the stream, which also ends a blocked read.
 */
package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;

final class ReceiveThread extends Thread
{
  private DataInputStream input = null;
  private boolean running = true;
  private NetworkClient client;

  public ReceiveThread(NetworkClient paramYoNetworkClient)
  {
    client = paramYoNetworkClient;
    try
    {
      // On failure the client is disconnected and the started thread ends at once.
      input = new DataInputStream(paramYoNetworkClient.socket.getInputStream());
    } catch (IOException e) {
      Log.e("Client", "Error getting input stream: " + e);
      running = false;
      paramYoNetworkClient.disconnect();
    }
    start();
  }

  public final void shutdown() {
    try {
      running = false;
      if (input != null)
        input.close();
    }
    catch (IOException e)
    {
      Log.e("Client", "Error closing input stream: " + e);
    }
  }

  @Override
  public final void run() {
    while (running)
      try {
        // readUTF blocks until a full length-prefixed string arrives.
        String str = input.readUTF();
        if (str.equals("k"))
          client.send("k");
      }
      catch (IOException localIOException) {
    	Log.e("Client", "Listening error: " + localIOException.getMessage());
        running = false;
        client.disconnect();
      }
  }
}
