// Stand-in for the studio's and the ad networks' servers (studio.example and the *.example ad hosts,
// mapped to 127.0.0.1 by stubs/hosts): HTTP on port 80 answers GET and POST with the file at the
// request path in a folder (a folder's index.html; query ignored, 404 if missing) and keeps each path;
// TCP port 4999 reads the writeUTF strings that NetworkClient sends (save-tamper reports) and prints each one.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
	/** Every string received on port 4999, oldest first. */
	public static final List<String> reports = new CopyOnWriteArrayList<>();
	/** The path of every HTTP request since start, oldest first. */
	public static final List<String> requests = new CopyOnWriteArrayList<>();
	private static HttpServer http;
	private static ServerSocket tcp;

	public static void main(String[] args) throws IOException {
		String folder = args.length > 0 ? args[0] : "stubs/www";
		start(new File(folder));
		System.out.println("Serving " + folder + " on http://127.0.0.1:80/, reports on 127.0.0.1:4999");
	}

	public static synchronized void start(File folder) throws IOException {
		requests.clear();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", ex -> {
			requests.add(ex.getRequestURI().getPath());
			File f = new File(folder, ex.getRequestURI().getPath());
			if (f.isDirectory())
				f = new File(f, "index.html");
			ex.getRequestBody().readAllBytes();
			if (f.isFile()) {
				byte[] body = Files.readAllBytes(f.toPath());
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			} else {
				ex.sendResponseHeaders(404, -1);
			}
			ex.close();
		});
		http.start();
		tcp = new ServerSocket();
		tcp.setReuseAddress(true);
		tcp.bind(new InetSocketAddress("127.0.0.1", 4999));
		ServerSocket listener = tcp;
		daemon(() -> {
			try {
				while (true) {
					Socket s = listener.accept();
					daemon(() -> read(s));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
	}

	private static void read(Socket s) {
		try (DataInputStream in = new DataInputStream(s.getInputStream())) {
			while (true) {
				String r = in.readUTF();
				System.out.println("report: " + r);
				reports.add(r);
			}
		} catch (IOException e) {
			// client gone
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "StandInServer");
		t.setDaemon(true);
		t.start();
	}

	public static synchronized void stop() throws IOException {
		if (http != null)
			http.stop(0);
		if (tcp != null)
			tcp.close();
		http = null;
		tcp = null;
	}
}
