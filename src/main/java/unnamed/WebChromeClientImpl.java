package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alteto.ADActivity;

// The landing page's progress shows on ADActivity's progress bar, which goes at 100.
public class WebChromeClientImpl extends WebChromeClient {
    private final ADActivity activity;

    public WebChromeClientImpl(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        // A report of 100 or more hides the bar. Nothing here shows it again, even for a new page.
        if (progress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
