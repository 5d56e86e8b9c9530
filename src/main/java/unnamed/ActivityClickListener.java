/*
 * A CloseClickListener bound to an SVideoActivity that adds nothing to its base.
 */
package unnamed;

import com.alteto.SVideoActivity;

// Closes the SVideoActivity.
public class ActivityClickListener extends CloseClickListener {
    public ActivityClickListener(SVideoActivity activity) {
        super(activity);
    }
}
