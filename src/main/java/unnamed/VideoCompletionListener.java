/*
 * Holds one target, set by the constructor that was used: at completion, a set web view closes its
 * video banner, and otherwise the activity is finished.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;

import com.alteto.BaseWebView;

// The end of a video: a video activity finishes; a banner's video closes.
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private Activity activity;
    private BaseWebView webView;

    public VideoCompletionListener(Activity activity) {
        this.activity = activity;
    }

    public VideoCompletionListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The activity constructor leaves webView null, so that case always reaches finish.
        if (webView != null) {
            webView.closeVideoBanner();
        } else {
            activity.finish();
        }
    }
}
