package unnamed;

import android.util.Log;

import com.velviria.MmcView;

import java.net.URLEncoder;

/**
 * Tells the server that channel `index` was swiped to. The answer is one line of text, only logged.
 */
public final class ClickTrackThread extends Thread {
	private final MmcView view;
	private final int index;
	private final int trackId;
	private final String url;

	public ClickTrackThread(MmcView view, int index, int trackId, String url) {
		this.view = view;
		this.index = index;
		this.trackId = trackId;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			// The url is encoded as a query value; trackId and index go as plain integers.
			String answer = AdDataLoader.httpGet(AdConfig.getClickTrackUrl() + "?tid=" + trackId + "&index=" + index
					+ "&url=" + URLEncoder.encode(url));
			// The answer is only logged; nothing depends on it.
			Log.d("mmc", "track " + trackId + ": " + answer.trim());
		} catch (Exception e) {
			Log.d("mmc", "track error:" + e);
		}
	}
}
