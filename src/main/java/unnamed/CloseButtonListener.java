/*
 * Same close behaviour as its parent, typed for an ADActivity.
 */
package unnamed;

import com.alteto.ADActivity;

// Closes the ADActivity.
public class CloseButtonListener extends CloseClickListener {
    public CloseButtonListener(ADActivity activity) {
        super(activity);
    }
}
