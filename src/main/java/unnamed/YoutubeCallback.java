/*
 * Delivers a resolved YouTube stream URL to whichever target the constructor was given. A banner
 * web view gets the URL set and message 125 on its handler; otherwise the SVideoActivity takes it
 * as its video path and starts its media player.
 */
package unnamed;

import com.alteto.BaseWebView;
import com.alteto.SVideoActivity;

// A YouTube stream for a banner video (started through its handler) or for SVideoActivity.
public class YoutubeCallback implements YoutubeExtractor.Listener {
    private BaseWebView webView;
    private SVideoActivity activity;

    public YoutubeCallback(BaseWebView webView) {
        this.webView = webView;
    }

    public YoutubeCallback(SVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoUrl(String url) {
        if (webView != null) {
            BaseWebView.setVideoUrl(webView, url);
            webView.handler.sendEmptyMessage(125);
        } else {
            activity.videoPath = url;
            SVideoActivity.initActionMediaPlayer(activity);
        }
    }
}
