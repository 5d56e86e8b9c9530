package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;

/**
 * A video is ready. In ADActivity: the progress bar goes, and for a level video (xml_video,
 * web_video) the first start seeks to the level's saved position and adds the level's control
 * bar to the video's box. In a banner: the video grows over the whole banner.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private ADActivity activity;
    private RelativeLayout provider;
    private BaseWebView webView;

    public VideoPreparedListener(ADActivity activity, RelativeLayout provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public VideoPreparedListener(BaseWebView webView, String src) {
        this.webView = webView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (webView != null) {
            // MATCH_PARENT in both directions fills the banner. The page is made invisible, not
            // removed, so it keeps its layout and state.
            webView.videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            webView.videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            webView.videoView.setLayoutParams(webView.videoParams);
            webView.webView.setVisibility(View.INVISIBLE);
            webView.videoPlaying = true;
            // A new controller is made for each prepared video, tied to this player.
            webView.adController = new PlayerController(mp);
            return;
        }
        activity.mediaPlayer = mp;
        activity.progressBar.setVisibility(View.GONE);
        // hasStarted keeps the seek and the control bar to the first prepare; a later prepare only
        // starts again.
        if (activity.progressRecorder != null && !activity.hasStarted) {
            // Saved positions are in seconds, so 30 becomes 30000 ms.
            mp.seekTo(activity.progressRecorder.getPosition(activity.level) * 1000);
            // The bar is pinned to the right edge, vertically centred, and is
            // AppConfig.controlBarWidth wide.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.controlBarWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            provider.addView(activity.progressRecorder.createControlBar(activity, activity.level, activity.videoConfig, mp), params);
        }
        activity.hasStarted = true;
        activity.videoView.start();
    }
}
