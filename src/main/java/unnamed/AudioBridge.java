/*
 * Lets a page's script play one audio URL at a time through a MediaPlayer; playing a new sound
 * releases the previous player first.
 */
package unnamed;

import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;

import com.solvomex.ADDisplay;

// the page's "audio" object: audio.play(url), audio.stop()
public final class AudioBridge {
	private final ADDisplay display;
	private MediaPlayer player;

	public AudioBridge(ADDisplay display) {
		this.display = display;
	}

	@JavascriptInterface
	public final void play(String url) {
		// Releasing the earlier player first keeps at most one player alive.
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.prepare();
			player.start();
		} catch (Exception e) {
			String errorStr = "audio error:" + e;
		}
	}

	@JavascriptInterface
	public final void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
