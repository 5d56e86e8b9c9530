/*
 * Runnable that sends a GET to urlBuilder.url and, once the stream ends, passes the whole UTF-8
 * body to the callback if one is set. Any exception, including an HTTP error status, is printed
 * and the callback is not called.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TextFetcher implements Runnable {
	private UrlBuilder urlBuilder;
	private final TextCallback callback;

	public TextFetcher(UrlBuilder urlBuilder, TextCallback callback) {
		this.urlBuilder = urlBuilder;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			URL localURL = new URL(urlBuilder.url);
			HttpURLConnection conn = (HttpURLConnection)localURL.openConnection();
			conn.setRequestMethod("GET");

			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(conn.getInputStream(), "UTF-8"));

			String str = "";
			while (true) {
				String data = localBufferedReader.readLine();
				if (data == null) {
					localBufferedReader.close();
					if (callback != null) {
						callback.onText(str);
					}
					return;
				}
				// readLine strips line breaks, so lines "a" and "b" arrive joined as "ab".
				str = new StringBuilder(String.valueOf(str)).append(data)
						.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
