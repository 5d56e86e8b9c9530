/*
 * Builds a video ad panel sized from the shared AdConfig display metrics and URLs. The panel holds
 * a hidden VideoView, a cover image layered over it, close and mute buttons pinned near the
 * video's top corners, and a thin top-frame strip. Playback of AdConfig.videoUrl is requested at
 * the end of construction. The listener classes receive this frame and reach its state through the
 * public fields and static accessors. setIsBannerAlignBottom must run before slideInBanner or
 * stopVideo, because it is the only place the slide animations are created.
 */
package com.solvomex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import unnamed.AdConfig;
import unnamed.AdSdkInitializer;
import unnamed.CloseClickListener2;
import unnamed.ImageDownloader;
import unnamed.MuteClickListener2;
import unnamed.SlideInListener;
import unnamed.SlideOutListener;
import unnamed.VideoCompletionListener2;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener2;
import unnamed.VideoTouchListener;

public class VideoFrame extends RelativeLayout {
	private int screenWidth;
	private int screenHeight;
	private ImageView topFrameImage;
	public ImageView muteButton;
	private ImageView closeButton;

	public VideoView videoView;
	public ImageView coverImage;
	public BlockADDisplay blockDisplay;
	public MediaController mediaController;
	private TranslateAnimation slideInAnimation;
	private TranslateAnimation slideOutAnimation;
	private int playIndex = 1;
	private int defaultIndex = 0;
	/**
	 * Only read and written through isBannerAlignBottom and setBannerAlign; setIsBannerAlignBottom
	 * does not change it.
	 */
	private boolean bannerAlignBottom = true;

	/**
	 * Stays null until a caller stores one with setMediaPlayer.
	 */
	private MediaPlayer mediaPlayer;

	private int videoWidth = 0;
	private int videoHeight = 0;

	private boolean completed = false;
	/**
	 * Cleared in init when AdConfig.videoUrl is empty, which also keeps the mute button out of the
	 * layout.
	 */
	private boolean muteEnabled = true;
	private Context context;

	public VideoFrame(Context context, BlockADDisplay blockDisplay) {
		super(context);
		this.context = context;
		this.blockDisplay = blockDisplay;
		init(context);

	}

	public VideoFrame(Context context, AttributeSet attr) {
		super(context, attr);
	
		this.context = context;
		init(context);
	}

	/**
	 * 视频广告的初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// AdConfig.videoUrl must be non-null here, since length() is called on it.
		String url = AdConfig.videoUrl;
		if (url.length() == 0)
			muteEnabled = false;

		screenWidth = AdConfig.displayMetrics.widthPixels;
		screenHeight = AdConfig.displayMetrics.heightPixels;
		// The strip is 10 dip tall, for example 20 px at density 2, and that height is reserved
		// above the 4:3 video area.
		int topFrameHeight = (int) (10 * AdConfig.displayMetrics.density);

		// Worked example at density 2: a 720 x 1280 portrait screen gives 720 x 560. A 1280 x 720
		// landscape screen gives width 853 (853.76 truncated) and height 659 (639.75 + 20
		// truncated). A square screen counts as portrait.
		if (screenHeight >= screenWidth) { // Portrait View
			videoWidth = screenWidth;
			videoHeight = (int) (videoWidth * 0.75 + topFrameHeight);
		} else { // Landscape View
			videoWidth = (int) (screenWidth * 0.667);
			videoHeight = (int) (videoWidth * 0.75 + topFrameHeight);
		}

		new AdSdkInitializer(this.context);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		this.setLayoutParams(layout);
		this.setBackgroundColor(Color.BLACK);

		mediaController = new MediaController(this.context);
		videoView = new VideoView(this.context);
		// The generated id lets the buttons use ALIGN_TOP against the video.
		videoView.setId(View.generateViewId());
		// The video stays invisible until a listener or caller shows it; meanwhile the cover image
		// fills the same box.
		videoView.setVisibility(View.INVISIBLE);

		videoView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mediaController.setAnchorView(videoView);
		

		videoView.setOnTouchListener(new VideoTouchListener(this));

		videoView.requestFocus();

		videoView.setOnErrorListener(new VideoErrorListener(this));

		videoView.setOnPreparedListener(new VideoPreparedListener2(this));

		videoView.setOnCompletionListener(new VideoCompletionListener2(this));

		// Uses the same 4:3 box as the cover image, centered and pushed down by the top-frame
		// height.
		RelativeLayout.LayoutParams videoLayout = new RelativeLayout.LayoutParams(videoWidth,	(int) (videoWidth * 0.75));
		videoLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoLayout.setMargins(0, topFrameHeight, 0, 0);
		videoView.setLayoutParams(videoLayout);

		coverImage = new ImageView(this.context);
		coverImage.setBackgroundColor(Color.BLACK);

		ImageDownloader image = new ImageDownloader(coverImage);
		image.execute(AdConfig.coverImageUrl);

		coverImage.setScaleType(ImageView.ScaleType.FIT_XY);

		RelativeLayout.LayoutParams medialayout = new RelativeLayout.LayoutParams(videoWidth, (int) (videoWidth * 0.75));
		medialayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		medialayout.setMargins(0, topFrameHeight, 0, 0);
		coverImage.setLayoutParams(medialayout);

		this.addView(videoView);
		// Added after the video, so the cover draws over it.
		this.addView(coverImage);

		closeButton = new ImageView(this.context);
		
		 image = new ImageDownloader(closeButton);
		image.execute(AdConfig.baseUrl+"btn_close.png");

		RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams((int)(25*AdConfig.displayMetrics.density),(int)(25*AdConfig.displayMetrics.density));
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Aligned with the video's top edge, then the top margin moves the button a further
		// topFrameHeight down.
		buttonLayout.addRule(RelativeLayout.ALIGN_TOP,videoView.getId());
		buttonLayout.setMargins(0, topFrameHeight, 0, 0);

		closeButton.setOnClickListener(new CloseClickListener2(this));
		closeButton.setLayoutParams(buttonLayout);
		closeButton.bringToFront();
		this.addView(closeButton);

		muteButton = new ImageView(this.context);
		image = new ImageDownloader(muteButton);
		image.execute(AdConfig.baseUrl+"btn_mute.png");

		 buttonLayout = new RelativeLayout.LayoutParams((int)(25*AdConfig.displayMetrics.density),(int)(25*AdConfig.displayMetrics.density));
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttonLayout.addRule(RelativeLayout.ALIGN_TOP,videoView.getId());
		buttonLayout.setMargins(0, topFrameHeight, 0, 0);

		muteButton.setOnClickListener(new MuteClickListener2(this));
		muteButton.setLayoutParams(buttonLayout);
		muteButton.bringToFront();

		if (muteEnabled)
			this.addView(muteButton);

		topFrameImage = new ImageView(this.context);
		image = new ImageDownloader(topFrameImage);
		image.execute(AdConfig.baseUrl+"topframe.jpg");


		topFrameImage.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, topFrameHeight);
		// true pins the strip to the parent's top and false to its bottom; the value is read once,
		// so later setBannerPosition calls do not move an existing frame.
		if (AdConfig.bannerPosition)
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		topFrameImage.setLayoutParams(layoutParams);
		this.addView(topFrameImage);

		// Playback is requested while the video is invisible and under the cover; preparation,
		// completion and errors go to the listeners set above.
		videoView.setVideoURI(Uri.parse(AdConfig.videoUrl));
		videoView.start();
	}

	/**
	 * 停止播放，隐藏video
	 */
	public final void stopVideo() {
		if (videoView != null) {
			videoView.stopPlayback();
		}
		videoView.setVisibility(View.INVISIBLE);
		// Needs slideOutAnimation from setIsBannerAlignBottom.
		this.startAnimation(slideOutAnimation);
	}

	/*
	 * 播放滑入动画
	 */
	public final void slideInBanner() {
		this.startAnimation(slideInAnimation);
	}

	/**
	 * 设置显示位置为顶部还是在底部参数- true 底部 false 顶部
	 * 
	 * @param isBottom
	 */
	public void setIsBannerAlignBottom(Boolean isBottom) {
		// Slides by the whole panel height: with videoHeight 560, bottom placement enters from 560
		// px below and leaves downward, while top placement uses -560 and moves upward.
		int height = videoHeight;
		if (isBottom) {
			slideInAnimation = new TranslateAnimation(0, 0, height, 0);
			slideOutAnimation = new TranslateAnimation(0, 0, 0, height);
		} else {
			slideOutAnimation = new TranslateAnimation(0, 0, 0, -height);
			slideInAnimation = new TranslateAnimation(0, 0, -height, 0);

		}
		slideInAnimation.setAnimationListener(new SlideInListener(this));
		slideInAnimation.setFillEnabled(true);
		// Fill-after keeps the panel at the animation's end position instead of snapping back.
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setDuration(1000);

		slideOutAnimation.setAnimationListener(new SlideOutListener(this));
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setFillEnabled(true);
		slideOutAnimation.setDuration(1000);
	}
	
	/**
	 * These static accessors let the listener classes in other packages read and change this
	 * frame's private state.
	 */
	public static MediaPlayer getMediaPlayer(VideoFrame videoFrame){
		return videoFrame.mediaPlayer;
	}
	
	public static void setMediaPlayer(VideoFrame videoFrame,MediaPlayer player){
		videoFrame.mediaPlayer=player;
	}
	
	public static boolean isCompleted(VideoFrame videoFrame){
		return videoFrame.completed;
	}
	
	public static void markCompleted(VideoFrame videoFrame,boolean complete){
		videoFrame.completed=complete;
	}
	
	public static boolean isBannerAlignBottom(VideoFrame videoFrame){
		return videoFrame.bannerAlignBottom;
	}
	
	public static void setBannerAlign(VideoFrame videoFrame,boolean align){
		videoFrame.bannerAlignBottom=align;
	}
	
	public static boolean isMuteEnabled(VideoFrame videoFrame){
		return videoFrame.muteEnabled;
	}
	
	public static int getPlayIndex(VideoFrame videoFrame){
		return videoFrame.playIndex;
	}
	
	public static int getDefaultIndex(VideoFrame videoFrame){
		return videoFrame.defaultIndex;
	}
}
