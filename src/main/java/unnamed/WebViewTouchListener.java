package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alteto.BaseWebView;

// A banner or crazy-ad page is one click target: its touches go to the BaseWebView, whose
// onTouchEvent reports the click. A landing page (type 2) gets its own touches.
public class WebViewTouchListener implements View.OnTouchListener {
    private final BaseWebView webView;

    public WebViewTouchListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For type 2 this returns false and the page keeps the touch. Otherwise the page gets it
        // only when onTouchEvent returns false.
        return webView.type != 2 && webView.onTouchEvent(event);
    }
}
