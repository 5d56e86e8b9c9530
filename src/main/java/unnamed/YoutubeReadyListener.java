/*
 * When a stream URL arrives, starts SVideoActivity's video for the kept context and video data, on
 * whatever thread the extractor calls from.
 */
package unnamed;

import android.content.Context;

import com.alteto.SVideoActivity;

public class YoutubeReadyListener implements YoutubeExtractor.Listener {
    private final Context context;
    private final VideoData sdata;

    public YoutubeReadyListener(Context context, VideoData sdata) {
        this.context = context;
        this.sdata = sdata;
    }

    @Override
    public void onVideoUrl(String url) {
        SVideoActivity.startVideo(context, sdata, url);
    }
}
