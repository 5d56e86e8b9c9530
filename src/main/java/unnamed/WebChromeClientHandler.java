/*
 * Passes an ADActivity to WebChromeClientImpl's constructor and changes none of its behavior.
 */
package unnamed;

import com.alteto.ADActivity;

public class WebChromeClientHandler extends WebChromeClientImpl {
    public WebChromeClientHandler(ADActivity activity) {
        super(activity);
    }
}
