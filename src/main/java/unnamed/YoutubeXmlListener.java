package unnamed;

import com.alteto.ADActivity;

// A YouTube stream for ADActivity: its handler plays it (message 1: full screen, 2: with the web page).
public class YoutubeXmlListener implements YoutubeExtractor.Listener {
    private final ADActivity activity;
    protected int what = 1;

    public YoutubeXmlListener(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoUrl(String url) {
        // The handler takes the stream from the extractor's thread to its own looper, and what
        // picks how it plays.
        activity.handler.sendMessage(activity.handler.obtainMessage(what, url));
    }
}
