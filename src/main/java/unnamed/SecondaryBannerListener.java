/*
 * Only passes the view and the number 2 to PrimaryBannerListener's constructor.
 */
package unnamed;

import com.alteto.HodoADView;

// Banner 2 of a HodoADView.
public class SecondaryBannerListener extends PrimaryBannerListener {
    public SecondaryBannerListener(HodoADView adView) {
        super(adView, 2);
    }
}
