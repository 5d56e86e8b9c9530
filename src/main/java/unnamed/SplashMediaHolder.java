package unnamed;

import android.media.MediaPlayer;

// The prepared splash video, shared by the video banner and SplashaActivity.
public class SplashMediaHolder {
    /**
     * This must be prepared and set before any surface callback or mute click uses it; they do not
     * check it for null.
     */
    public static MediaPlayer mediaPlayer;
}
