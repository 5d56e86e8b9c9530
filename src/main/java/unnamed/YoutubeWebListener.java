/*
 * Behaves like its parent, but sends the stream as message 2.
 */
package unnamed;

import com.alteto.ADActivity;

public class YoutubeWebListener extends YoutubeXmlListener {
    public YoutubeWebListener(ADActivity activity) {
        super(activity);
        what = 2;
    }
}
