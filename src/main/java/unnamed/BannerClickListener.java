package unnamed;

import android.view.View;

import com.alteto.BaseWebView;

// A click on a banner while its video plays runs the video level's action.
public class BannerClickListener implements View.OnClickListener {
    private final BaseWebView webView;

    public BannerClickListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless a video is playing and its level has action data.
        if (webView.videoPlaying && BaseWebView.getActionData(webView) != null) {
            BaseWebView.onBannerClick(webView);
        }
    }
}
