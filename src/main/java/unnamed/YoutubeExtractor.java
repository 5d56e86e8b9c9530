package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the Hodo server for the stream of a YouTube video: GET AppConfig.youtubeUrl?url=<watch
 * URL>; the answer is plain text, the playable stream URL. The listener gets it on the
 * extractor's thread; with no answer it is not called.
 */
public class YoutubeExtractor implements Runnable {
    public interface Listener {
        void onVideoUrl(String url);
    }

    private final String url;
    private Listener listener;

    public YoutubeExtractor(String url) {
        this.url = url;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a new thread. Set the listener first: with none, run throws, and the catch
     * below only logs it.
     */
    public void extract() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.youtubeUrl + "?url=" + AdUtils.urlEncode(url)).openConnection();
            // The 7000 ms limit covers only connecting. Reading the answer has no limit set here.
            conn.setConnectTimeout(7000);
            String stream = AdUtils.readStream(conn.getInputStream()).trim();
            // An answer of only whitespace counts as no stream, and the listener is not called.
            if (stream.length() > 0) {
                listener.onVideoUrl(stream);
            }
        } catch (Exception e) {
            // Any failure is only logged, including one thrown by the listener, and the listener
            // hears nothing.
            AdUtils.logError("youtube", "extract e=" + e);
        }
    }
}
