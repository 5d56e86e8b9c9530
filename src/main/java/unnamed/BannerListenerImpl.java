package unnamed;

import com.alteto.ADActivity;

// The landing page's listener: the same as BannerHandler's for an ADActivity.
public class BannerListenerImpl extends BannerHandler {
    /**
     * Adds nothing. Its onLoaded and onClose use the activity, so it must not be null.
     */
    public BannerListenerImpl(ADActivity activity) {
        super(activity);
    }
}
