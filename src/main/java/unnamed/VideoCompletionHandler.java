/*
 * Hands an ADActivity to VideoCompletionListener, which finishes that activity when its video
 * ends.
 */
package unnamed;

import com.alteto.ADActivity;

public class VideoCompletionHandler extends VideoCompletionListener {
    public VideoCompletionHandler(ADActivity activity) {
        super(activity);
    }
}
