/*
 * Hands the splash activity to VideoCompletionListener, which finishes it when its video ends.
 */
package unnamed;

import com.alteto.SplashaActivity;

public class SplashCompletionListener extends VideoCompletionListener {
    public SplashCompletionListener(SplashaActivity activity) {
        super(activity);
    }
}
