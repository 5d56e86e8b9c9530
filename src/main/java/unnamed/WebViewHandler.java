package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alteto.BaseWebView;

// Message 125: the banner's video URL is known; the video starts in the banner.
public class WebViewHandler extends Handler {
    private final BaseWebView webView;

    public WebViewHandler(BaseWebView webView) {
        // The main looper makes the video start on the UI thread, whatever thread sends message
        // 125.
        super(Looper.getMainLooper());
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other messages are ignored.
        if (msg.what == 125) {
            BaseWebView.startVideo(webView, BaseWebView.getVideoUrl(webView));
        }
    }
}
