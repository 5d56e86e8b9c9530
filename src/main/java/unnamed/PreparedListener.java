/*
 * Mutes the player once it is prepared, then launches SVideoActivity with the stored video data
 * from the given context.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.alteto.SVideoActivity;

// The "auto" video is prepared (muted): SVideoActivity opens on it.
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final Context context;
    private final VideoData sdata;

    public PreparedListener(Context context, String path, VideoData sdata) {
        this.context = context;
        this.sdata = sdata;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(0, 0);
        SVideoActivity.launchActivity(context, sdata);
    }
}
