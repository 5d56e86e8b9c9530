/*
 * Passes the splash activity to CloseClickListener's constructor and adds no behavior of its own.
 */
package unnamed;

import com.alteto.SplashaActivity;

// Closes the SplashaActivity.
public class SplashClickListener extends CloseClickListener {
    public SplashClickListener(SplashaActivity activity) {
        super(activity);
    }
}
