/*
 * Shows a splash ad in a sized, positioned box over a transparent full-screen layout. The content
 * is either video from the MediaPlayer kept in SplashMediaHolder or a web banner that loads the
 * path extra as a URL. The size and position extras are converted the same way the video activity
 * converts them, except that a full-screen width is not turned into FILL_PARENT. In the video
 * branch onCreate sets a completion listener on SplashMediaHolder.mediaPlayer, so that player must
 * exist before the activity starts. finish undoes what onCreate created, then clears isAdShowing
 * and the static instance.
 */
package com.alteto;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import unnamed.AdUtils;
import unnamed.SplashClickListener;
import unnamed.SplashMediaHolder;
import unnamed.SplashSurfaceCallback;
import unnamed.SplashSurfaceClickListener;
import unnamed.SplashCompletionListener;
import unnamed.SplashMuteClickListener;
import unnamed.SplashBannerListener;
import unnamed.AppConfig;

/**
 * The static instance field lets the splash helper listeners reach the live activity until finish
 * clears it.
 */
public class SplashaActivity extends Activity {
	private BaseWebView webView = null;
	private SurfaceView videoView = null;
	private String posX = null;
	private String posY = null;
	private String videoPath = null;
	private String isBackgroundClear = null;
	public boolean run = false;
	private RelativeLayout.LayoutParams layout = null;
	private RelativeLayout rl = null;
	private int videoWidth = 0;
	private int videoHeight = 0;
	/**
	 * The value "video" selects the surface branch; any other value loads the path in a web view.
	 */
	private String contentType = null;
	public ImageButton muteButton = null;
	public static SplashaActivity instance;

	@Override
	public void finish() {
		AdUtils.logDebug("Video", "spladhaActivity finish");

		// This block only logs; nothing else happens when a banner view exists.
		if (AppConfig.adView != null) {
			AdUtils.logDebug("Video", "Parameter.hodoview openBanner");

		}
		// webView.destroy runs only when the web-ad branch of onCreate created the view.
		if (webView != null)
			webView.destroy();
		// In video mode the shared player is released and the surface is removed from the layout,
		// but only when a player exists.
		if (contentType.equals("video")) {
			if (SplashMediaHolder.mediaPlayer != null) {
				SplashMediaHolder.mediaPlayer.release();
				rl.removeView(videoView);
			}
		}
		AppConfig.isAdShowing = false;
		instance = null;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdUtils.logDebug("Video", "SplashaActivity onCreate");

		instance = this;

		// This must come before setContentView at the end of onCreate, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		AdUtils.logWarning("ADVIEW", "onCreate");

		posX = getIntent().getStringExtra("x");
		posY = getIntent().getStringExtra("y");
		videoWidth = getIntent().getIntExtra("width", 320);
		videoHeight = getIntent().getIntExtra("height", 50);
		rl = new RelativeLayout(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT));
		// The layout is transparent, so only the ad box covers what lies underneath.
		rl.setBackgroundColor(Color.TRANSPARENT);
		videoPath = getIntent().getStringExtra("path");
		contentType = getIntent().getStringExtra("type");
		DisplayMetrics dm = getResources().getDisplayMetrics();
		AdUtils.logDebug("ADVIEW", "get width=" + videoWidth);
		AdUtils.logDebug("ADVIEW", "get height=" + videoHeight);

		// A width of 320 scales to the screen width and keeps the aspect ratio. With a 1080 px
		// screen and height 50, the size becomes 1080 x 168. Other values above 0 are treated as dp,
		// so at density 3.0, 100 becomes 300 px.
		if (videoWidth == 320) {
			AdUtils.logDebug("ADVIEW", "case3");
			videoWidth = AppConfig.screenWidth;
			float calHeight = ((float) AppConfig.screenWidth / 320)
				* videoHeight;
			AdUtils.logDebug("ADVIEW", "f_height=" + calHeight);

			if (videoHeight > 0)
				videoHeight = (int) calHeight;
			AdUtils.logDebug("ADVIEW", "height=" + videoHeight);
		} else {
			if (videoWidth > 0)
				videoWidth = (int) (dm.density * videoWidth);
			if (videoHeight > 0)
				videoHeight = (int) (dm.density * videoHeight);
		}
		isBackgroundClear = getIntent().getStringExtra("isBackgroundClear");

		AdUtils.logDebug("ADVIEW", "x=" + posX);
		AdUtils.logDebug("ADVIEW", "y=" + posY);
		AdUtils.logDebug("ADVIEW", "width=" + videoWidth);
		AdUtils.logDebug("ADVIEW", "height=" + videoHeight);
		AdUtils.logDebug("ADVIEW", "isBackgroundClear="
			+ isBackgroundClear);

		// 0 and -1 were left unscaled, so they map to FILL_PARENT and WRAP_CONTENT.
		if (videoWidth == 0)
			videoWidth = RelativeLayout.LayoutParams.FILL_PARENT;
		else if (videoWidth == -1)
			videoWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;

		if (videoHeight == 0)
			videoHeight = RelativeLayout.LayoutParams.FILL_PARENT;
		else if (videoHeight == -1)
			videoHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;

		// The same params are used by whichever view gets built below, the surface or the web
		// view.
		layout = new RelativeLayout.LayoutParams(videoWidth, videoHeight);

		// Keywords must match exactly; an unknown value adds no rule, so that axis falls back to
		// the top or left edge.
		if (posX.equals("RIGHT")) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (posX.equals("CENTER")) {
			layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (posX.equals("LEFT")) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		if (posY.equals("TOP")) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else if (posY.equals("CENTER")) {
			layout.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if (posY.equals("BOTTOM")) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		// Clicks on the area around the box go to SplashClickListener.
		rl.setOnClickListener(new SplashClickListener(this));
		if (contentType.equals("video")) {
			AdUtils.logDebug("Video", "SplashaActivity setVideo");
			AdUtils.logDebug("Video", "width=" + videoWidth);
			AdUtils.logDebug("Video", "height=" + videoHeight);

			videoView = new SurfaceView(this);
			videoView.setBackgroundColor(Color.TRANSPARENT);
			videoView.setVisibility(View.VISIBLE);

			SurfaceHolder holder = videoView.getHolder();
			rl.addView(videoView, layout);

			// SplashSurfaceCallback gets the surface's lifecycle events.
			holder.addCallback(new SplashSurfaceCallback(this));
			videoView.setOnClickListener(new SplashSurfaceClickListener(this));
			SplashMediaHolder.mediaPlayer.setOnCompletionListener(new SplashCompletionListener(this));
			// The mute button sits at the top-right corner of the whole screen, not of the video
			// box, and starts with the muted icon.
			muteButton = new ImageButton(SplashaActivity.this);
			muteButton
				.setImageResource(android.R.drawable.ic_lock_silent_mode);
			muteButton.setBackgroundColor(Color.TRANSPARENT);

			RelativeLayout.LayoutParams buttonlayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonlayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rl.addView(muteButton, buttonlayout);

			muteButton.setOnClickListener(new SplashMuteClickListener(this));

		} else {

			// The banner type comes from AppConfig, and the path extra is loaded as the page URL.
			webView = new BaseWebView(SplashaActivity.this, 1);
			webView.setBannerType(AppConfig.bannerType, "1");
			webView.setActivity(SplashaActivity.this);
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.loadUrl(videoPath);
			webView.setBannerListener(new SplashBannerListener(this));

			rl.addView(webView, layout);
		}
		// The content view is set only after every child has been added to rl.
		setContentView(rl);
	}

	/**
	 * This override and the lifecycle overrides below only log and call the superclass.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		AdUtils.logDebug("Video", "SplashaActivity onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		AdUtils.logDebug("Video", "SplashaActivity onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();

		AdUtils.logDebug("Video", "SplashaActivity onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AdUtils.logDebug("Video", "SplashaActivity onStop");
	}
}
