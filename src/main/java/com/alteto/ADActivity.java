/*
 * Runs a full-screen ad screen that, based on the "type" intent extra, plays a video, plays a
 * video above a web page, or shows only a web page inside a black RelativeLayout. onCreate reads
 * the extras, picks the orientation, builds the matching views, then adds a centred progress bar
 * and sets the content view. For "xml_video" and "web_video" it takes a level from the intent and
 * a LevelManager from the registry, and finish stores the playback position in seconds for that
 * level. A "youtube" video type hands the path to a YoutubeExtractor with a listener instead of
 * playing it at once.
 */
package com.alteto;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.VideoView;

import unnamed.AdUtils;
import unnamed.ActivityHandler;
import unnamed.VideoCompletionListener;
import unnamed.CloseClickListener;
import unnamed.AdLevelConfig;
import unnamed.WebChromeClientImpl;
import unnamed.BannerListenerImpl;
import unnamed.YoutubeXmlListener;
import unnamed.YoutubeWebListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoCompletionHandler;
import unnamed.CloseButtonListener;
import unnamed.LevelManager;
import unnamed.WebChromeClientHandler;
import unnamed.BannerHandler;
import unnamed.VideoPreparedHandler;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.YoutubeExtractor;

public class ADActivity extends Activity {
    public BaseWebView webView;
    public RelativeLayout container;
    public ProgressBar progressBar;
    public VideoView videoView;
    public ImageButton closeButton;
    private LayoutParams progressLayoutParams;
    private LayoutParams videoLayoutParams;
    /**
     * Media location read from the "path" extra in onCreate; its meaning depends on type, either a
     * video URI or a page URL.
     */
    private String path = "";
    /**
     * Display mode from the "type" extra; finish also checks it to decide whether a position is
     * saved.
     */
    public String type = "";

    public MediaPlayer mediaPlayer;
    public boolean hasStarted = false;
    /**
     * Playback position in milliseconds, taken in onPause and sought back to in onResume; it stays
     * 0 until the first pause.
     */
    private int savedPosition;
    /**
     * Level index from the "nowLevel" extra, defaulting to 0; it is the key under which finish
     * saves the position.
     */
    public int level = 0;
    public LevelManager progressRecorder;
    public AdLevelConfig videoConfig;
    private String videoType = "";
    public String lastUrl = "";
    public Handler handler = new ActivityHandler(this);

    /**
     * Public static entry so code outside this class can start the private full-screen video path
     * on a given activity.
     */
    public static void playVideoUrl(ADActivity activity, String url) {
        activity.playVideo(url);
    }

    // Video on the top half of the screen, web page below it
    private void playVideoWithWeb(String str) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        RelativeLayout provider = new RelativeLayout(this);
        // The fixed id lets the web view's BELOW rule point at this box; without an id the rule
        // has nothing to anchor to.
        provider.setId(1);
        // Full width and half the screen height; for example a 1080 by 1920 portrait screen gives
        // a 1080 by 960 video box.
        LayoutParams layoutParams = new LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels / 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.videoView = new VideoView(this);
        this.videoView.setVideoURI(Uri.parse(str));
        this.videoView.requestFocus();
        android.widget.MediaController mediaController = new android.widget.MediaController(this);
        this.videoView.setMediaController(mediaController);
        this.videoLayoutParams = new LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels / 2);
        this.videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        provider.addView(this.videoView, this.videoLayoutParams);
        // Unlike playVideo, the prepared listener also receives the box, not just the activity.
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this, provider));
        this.videoView.setOnCompletionListener(new VideoCompletionHandler(this));
        this.closeButton = new ImageButton(this);
        this.closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        this.closeButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        provider.addView(this.closeButton, layoutParams2);
        this.closeButton.setOnClickListener(new CloseButtonListener(this));
        this.container.addView(provider, layoutParams);
        // The web page URL comes from the separate "web_path" extra, while the video URI arrives
        // as the method argument.
        this.webView = new BaseWebView(this, 2);
        this.webView.setType(2);
        this.webView.setActivity(this);
        this.webView.setWebChromeClient(new WebChromeClientHandler(this));
        this.webView.setBannerListener(new BannerHandler(this));
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The web view goes below the video box and fills the remaining height.
        layoutParams3.addRule(RelativeLayout.BELOW, provider.getId());
        this.webView.loadUrl(getIntent().getStringExtra("web_path"));
        this.container.addView(this.webView, layoutParams3);
    }

    /**
     * Public static entry for the split video-and-web layout, matching playVideoUrl for the
     * full-screen case.
     */
    public static void playWebVideo(ADActivity activity, String url) {
        activity.playVideoWithWeb(url);
    }

    private void playVideo(String str) {
        this.videoView = new VideoView(this);
        this.videoView.setVideoURI(Uri.parse(str));
        this.videoView.requestFocus();
        // The view is wrap-content and centred, so the video keeps its own size inside the black
        // container.
        this.videoLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        android.widget.MediaController mediaController = new android.widget.MediaController(this);
        this.videoView.setMediaController(mediaController);
        this.container.addView(this.videoView, this.videoLayoutParams);
        this.videoView.setOnPreparedListener(new VideoPreparedHandler(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // The close button sits at the top left over the video; its click is handled by
        // CloseClickListener.
        this.closeButton = new ImageButton(this);
        this.closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        this.closeButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.container.addView(this.closeButton, layoutParams);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void finish() {
        // Clears the shared flag that onCreate set, so other code can see the ad is gone.
        AppConfig.isAdShowing = false;
        AdUtils.logDebug("xmlAction", "fuck video finish!!!!");
        try {
            AdUtils.logDebug("xmlAction", "type=" + this.type);
            if (this.type.equals("xml_video") || this.type.equals("web_video")) {
                // MediaPlayer reports milliseconds, so integer division turns them into whole
                // seconds; 65,400 ms is stored as 65.
                int currentPosition = this.mediaPlayer.getCurrentPosition() / 1000;
                AdUtils.logDebug("xmlAction", "finish posotion=" + currentPosition);
                this.progressRecorder.savePosition(this.level, currentPosition);
            }
        } catch (Exception e) {
            AdUtils.logError("Video", "finish e=" + e);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature is requested before setContentView, which runs only at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppConfig.isAdShowing = true;
        AdUtils.logDebug("ADActivity", "onCreate");
        // The three extras drive every branch below; type picks the layout and video_type picks
        // youtube or a direct URL.
        this.type = getIntent().getStringExtra("type");
        this.path = getIntent().getStringExtra("path");
        this.videoType = getIntent().getStringExtra("video_type");
        AdUtils.logDebug("ADActivity", "type=" + this.type);
        AdUtils.logDebug("ADActivity", "url=" + this.path);
        this.container = new RelativeLayout(this);
        this.container.setBackgroundColor(Color.BLACK);
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Plain video is landscape and plays the path directly, with no level tracking.
        if (this.type.equals("video")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playVideo(this.path);
        } else if (this.type.equals("xml_video")) {
            // Both level-tracking modes share this setup: level, LevelManager and an AdLevelConfig
            // bound to that manager.
            this.level = getIntent().getIntExtra("nowLevel", 0);
            this.progressRecorder = ManagerRegistry.instance.getLevelManager();
            this.videoConfig = new AdLevelConfig(this);
            this.videoConfig.levelManager = this.progressRecorder;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            AdUtils.logDebug("ADActivity", "video_type=" + this.videoType);
            // A video_type that is neither "youtube" nor "url" builds no video view here, leaving
            // only the progress bar.
            if (this.videoType.equals("youtube")) {
                YoutubeExtractor youtubeExtractor = new YoutubeExtractor(this.path);
                youtubeExtractor.setListener(new YoutubeXmlListener(this));
                youtubeExtractor.extract();
            } else if (this.videoType.equals("url")) {
                playVideo(this.path);
            }
        } else if (this.type.equals("web_video")) {
            AdUtils.logDebug("ADActivity", "web_video");
            this.level = getIntent().getIntExtra("nowLevel", 0);
            this.progressRecorder = ManagerRegistry.instance.getLevelManager();
            this.videoConfig = new AdLevelConfig(this);
            this.videoConfig.levelManager = this.progressRecorder;
            // web_video is portrait because the video takes the top half and a web page fills the
            // bottom.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (this.videoType.equals("youtube")) {
                AdUtils.logDebug("ADActivity", "youtube");
                YoutubeExtractor youtubeExtractor = new YoutubeExtractor(this.path);
                youtubeExtractor.setListener(new YoutubeWebListener(this));
                youtubeExtractor.extract();
            } else if (this.videoType.equals("url")) {
                playVideoWithWeb(this.path);
            }
        } else {
            // Any other type, including "web", falls through to a portrait page that fills the
            // container.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.webView = new BaseWebView(this, 2);
            this.webView.setType(2);
            this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.webView.setActivity(this);
            this.webView.setWebChromeClient(new WebChromeClientImpl(this));
            this.webView.setBannerListener(new BannerListenerImpl(this));
            this.webView.loadUrl(this.path);
            this.container.addView(this.webView);
        }
        // The progress bar is added after the branch's views, so RelativeLayout draws it above
        // them in the centre.
        this.progressLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.progressBar = new ProgressBar(this);
        this.progressBar.setMax(100);
        this.container.addView(this.progressBar, this.progressLayoutParams);
        // The container becomes the content only after all children are attached.
        setContentView(this.container);
    }

    @Override
    protected void onDestroy() {
        // videoView stays null in the web-only branch and until a youtube extraction starts
        // playback, so each lifecycle hook checks it.
        if (this.videoView != null) {
            this.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (this.videoView != null) {
            // The position is saved before pausing so the player can resume from the same spot
            // later.
            this.savedPosition = this.videoView.getCurrentPosition();
            this.videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.videoView != null) {
            // Seeks to the saved position, then starts; on the first resume after onCreate this is
            // 0, so playback begins from the start.
            this.videoView.seekTo(this.savedPosition);
            this.videoView.start();
        }
        super.onResume();
    }
}
