/*
 * Plays a video ad inside a sized, positioned black box over a full-screen layout. onCreate turns
 * the intent extras into that box's size, position and level. For "auto" it attaches a surface,
 * control bar and mute button to the static mediaPlayer, which startVideo/setAutoMediaPlayer must
 * already have created. For "action" it shows a spinner and either extracts a YouTube stream or
 * hands off to a PlaybackStarter. The static instance, mediaPlayer and controller are shared with
 * the helper listener classes. finish saves the controller's position for the current level, and
 * onDestroy releases the player and resumes the base web view's timer paused in onCreate.
 */
package com.alteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import unnamed.AdUtils;
import unnamed.MediaErrorListener;
import unnamed.AdLevelConfig;
import unnamed.ActivityHandler2;
import unnamed.CompletionListener;
import unnamed.ContainerClickListener;
import unnamed.MuteClickListener;
import unnamed.ResumeRunnable;
import unnamed.ActivityClickListener;
import unnamed.YoutubeCallback;
import unnamed.PlaybackStarter;
import unnamed.PreparedListener;
import unnamed.YoutubeReadyListener;
import unnamed.VideoSurfaceCallback;
import unnamed.SurfaceClickListener;
import unnamed.VideoData;
import unnamed.LevelManager;
import unnamed.PlayerController;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.YoutubeExtractor;

/**
 * Helper classes reach the live activity through the static instance field, which is set in
 * onCreate and cleared in onDestroy.
 */
public class SVideoActivity extends Activity {
	/**
	 * Horizontal placement keyword: RIGHT, CENTER or LEFT; any other value adds no alignment rule.
	 */
	private String posX = null;
	private String posY = null;
	private String videoType = null;
	private String actionType = null;
	/**
	 * Holds the raw extra at first; after onCreate it holds pixels or a LayoutParams constant.
	 */
	private int videoWidth = 0;
	private int videoHeight = 0;
	public LevelManager lm = null;
	public String videoPath = null;
	private RelativeLayout rl = null;
	private RelativeLayout.LayoutParams rlpContainer = null;
	private RelativeLayout video = null;
	private SurfaceHolder surfaceHolder = null;
	private SurfaceView surfaceView = null;
	private RelativeLayout.LayoutParams rlpProgressBar = null;
	public LinearLayout controlBar = null;

	public static SVideoActivity instance = null;
	/**
	 * Static so the player can be prepared by startVideo before this activity exists; onDestroy
	 * releases it and sets it to null.
	 */
	public static MediaPlayer mediaPlayer = null;
	/**
	 * false means muted; toggleMusic flips it and the mute button icon follows it.
	 */
	private boolean m_bMusic = false;
	public ProgressBar mProgressBar = null;

	public static PlayerController controller = null;
	public AdLevelConfig config = null;
	public ImageButton muteButton = null;
	/**
	 * onResume restarts playback only when this is true; nothing in this class sets it.
	 */
	public boolean resumeFlag = false;
	public int nowLevel = 0;
	public int nextLevel = 0;
	public Handler mHandler = new ActivityHandler2(this);
	public Handler handler;

	@Override
	public void finish() {
		AdUtils.logInfo("SVideoActivity", "finish");
		try {
			if (mediaPlayer != null) {
				// The saved position is read from the controller rather than from the player, and
				// it is stored under nowLevel.
				int position = controller.currentPosition;
				AdUtils.logInfo("SVideoActivity", "posotion=" + position);
				lm.savePosition(nowLevel, position);

			}
			if (controller != null) {
				controller.stop();
			}

		} catch (Exception e1) {
		}
		// Any exception from saving or stopping is caught above, so super.finish still runs.
		super.finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window format lets whatever lies outside the video box show through.
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		// The base web view's timer stays paused while the ad is up; onDestroy resumes it.
		if (AppConfig.baseWebView != null) {
			AppConfig.baseWebView.pauseTime();
		}
		instance = this;
		AppConfig.isAdShowing = true;
		AdUtils.logDebug("SVideoActivity", "SVideoActivity onCreate");

		lm = ManagerRegistry.instance.getLevelManager();
		config = new AdLevelConfig(instance);
		config.levelManager = lm;

		// This must come before setContentView further down, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		videoType = getIntent().getStringExtra("video_type");
		posX = getIntent().getStringExtra("x");
		posY = getIntent().getStringExtra("y");
		// When the extras are missing the defaults are 320 x 50, which takes the screen-width
		// scaling branch below.
		videoWidth = getIntent().getIntExtra("width", 320);
		videoHeight = getIntent().getIntExtra("height", 50);
		actionType = getIntent().getStringExtra("action_type");
		rl = new RelativeLayout(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT,
			RelativeLayout.LayoutParams.FILL_PARENT));
		videoPath = getIntent().getStringExtra("path");
		nowLevel = getIntent().getIntExtra("nowLevel", 0);
		nextLevel = getIntent().getIntExtra("nextLevel", 0);
		videoPath = getIntent().getStringExtra("path");
		AdUtils.logWarning("SVideoActivity", "src width="
			+ videoWidth);
		AdUtils.logWarning("SVideoActivity", "src height="
			+ videoHeight);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A width of 320 is stretched to the screen width and the height is scaled by the same
		// ratio: on a 720 px screen a height of 50 becomes 720 / 320 * 50 = 112.5, cut to 112. A
		// height of 0 or -1 is left as is.
		if (videoWidth == 320) {
			videoWidth = AppConfig.screenWidth;
			float calHeight = ((float) AppConfig.screenWidth / 320)
				* videoHeight;
			if (videoHeight > 0)
				videoHeight = (int) calHeight;

		} else {
			// Any other size above 0 is taken as dp and turned into pixels. At density 2.0, 160 x
			// 90 becomes 320 x 180.
			if (videoWidth > 0)
				videoWidth = (int) (dm.density * videoWidth);
			if (videoHeight > 0)
				videoHeight = (int) (dm.density * videoHeight);
		}

		lm.setLevel(nowLevel);
		// 0 and -1 were left unscaled, so an input of 0 ends up as FILL_PARENT and -1 as
		// WRAP_CONTENT; a width of the whole screen fills it.
		if (videoWidth == 0) {
			videoWidth = RelativeLayout.LayoutParams.FILL_PARENT;
		} else if (videoWidth == -1) {
			videoWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
		} else if (videoWidth == AppConfig.screenWidth) {
			videoWidth = RelativeLayout.LayoutParams.FILL_PARENT;
		}

		if (videoHeight == 0) {
			videoHeight = RelativeLayout.LayoutParams.FILL_PARENT;
		} else if (videoHeight == -1) {
			videoHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}

		// These params size the container and are reused for the surface view in setVideoView, so
		// the video fills the box.
		rlpContainer = new RelativeLayout.LayoutParams(
			videoWidth, videoHeight);
		// Position keywords are matched exactly, so a value in lower case adds no rule and the box
		// stays at the top left.
		if (posX.equals("RIGHT")) {
			rlpContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (posX.equals("CENTER")) {
			rlpContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (posX.equals("LEFT")) {
			rlpContainer.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		if (posY.equals("TOP")) {
			rlpContainer.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else if (posY.equals("CENTER")) {
			rlpContainer.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if (posY.equals("BOTTOM")) {
			rlpContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}

		rl.setOnClickListener(new ActivityClickListener(this));
		setContentView(rl);
		video = new RelativeLayout(this);
		video.setBackgroundColor(Color.BLACK);
		video.setLayoutParams(rlpContainer);
		rl.addView(video);

		AdUtils.logWarning("SVideoActivity", "add layout");
		AdUtils.logWarning("SVideoActivity", "action_type="
			+ actionType);
		AdUtils.logInfo("SVideoActivity", "video_type="
			+ videoType);

		// Any action type other than "auto" or "action" leaves only the empty black box.
		if (actionType.equals("auto"))
			setVideoView();
		else if (actionType.equals("action")) {
			rlpProgressBar = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlpProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

			mProgressBar = new ProgressBar(this);
			mProgressBar.setMax(100);
			video.addView(mProgressBar, rlpProgressBar);
			mProgressBar.setVisibility(View.VISIBLE);

			// For YouTube the extracted stream is passed to YoutubeCallback; any other type starts
			// the player from videoPath directly.
			if (videoType.equals("youtube")) {
				YoutubeExtractor ye = new YoutubeExtractor(videoPath);
				ye.setListener(new YoutubeCallback(this));
				ye.extract();
			} else {
				initActionMediaPlayer();
			}
		}
	}

	private void initActionMediaPlayer() {
		AdUtils.logDebug("SVideoActivity", "initActionMediaPlayer");
		AdUtils.logDebug("SVideoActivity", "path=" + videoPath);
		new PlaybackStarter(this).start();

	}

	// Entry points for the helper classes, which cannot reach the private methods
	public static void initActionMediaPlayer(SVideoActivity activity) {
		activity.initActionMediaPlayer();
	}

	public static void setVideoView(SVideoActivity activity) {
		activity.setVideoView();
	}

	// Toggles the sound on or off and updates the mute button icon
	public static void toggleMusic(SVideoActivity activity) {
		// Turning sound on sets both channels to full volume; turning it off sets both to 0.
		if (activity.m_bMusic == false) {
			activity.m_bMusic = true;
			activity.muteButton
				.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
			mediaPlayer.setVolume(1.0F, 1.0F);
		} else {
			activity.m_bMusic = false;
			activity.muteButton
				.setImageResource(android.R.drawable.ic_lock_silent_mode);
			mediaPlayer.setVolume(0.0F, 0.0F);
		}
	}

	/**
	 * Called before the activity starts: a YouTube path is extracted first and the result goes to
	 * YoutubeReadyListener, while any other path is prepared as it is.
	 */
	public static void startVideo(Context context, VideoData sdata) {
		AdUtils.logDebug("SVideoActivity", "initMediaPlayer");
		AdUtils.logDebug("SVideoActivity", "video_type=" + sdata.videoType);
		if (sdata.videoType.equals("youtube")) {
			YoutubeExtractor ye = new YoutubeExtractor(sdata.path);
			ye.setListener(new YoutubeReadyListener(context, sdata));
			ye.extract();
		} else {
			AdUtils.logDebug("SVideoActivity", "initMediaPlayer");
			setAutoMediaPlayer(context, sdata, sdata.path);
		}
	}

	/**
	 * Overload for a path that has already been resolved, for example a stream URL that came out
	 * of extraction.
	 */
	public static void startVideo(Context context, VideoData sdata, String path) {
		setAutoMediaPlayer(context, sdata, path);
	}

	/**
	 * prepareAsync returns at once and the PreparedListener is called when preparation ends. Any
	 * failure is only logged, and mediaPlayer keeps the new, unprepared instance.
	 */
	private static void setAutoMediaPlayer(final Context context,
		final VideoData sdata, final String path) {
		AdUtils.logDebug("SVideoActivity", "setAutoMedia");
		AdUtils.logDebug("SVideoActivity", "sdata.path=" + path);

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new PreparedListener(context,
				path, sdata));
		} catch (Exception e) {

			AdUtils.logError("SVideoActivity", "setAutoMedia " + " e"
				+ e);
		}
	}

	private void setVideoView() {
		AdUtils.logDebug("SVideoActivity", "setMediaPlayer");
		surfaceView = new SurfaceView(this);
		surfaceHolder = surfaceView.getHolder();
		// Push-buffer surfaces are what MediaPlayer output needs on older Android versions; newer
		// versions ignore this setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new VideoSurfaceCallback(this));
		surfaceView.setOnClickListener(new SurfaceClickListener(this));
		// These listeners are attached to the static player, so it must be non-null before this
		// method runs.
		mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
		mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		video.addView(surfaceView, rlpContainer);

		// The null check keeps a second call from adding another control bar.
		if (controlBar == null) {
			controlBar = lm.createControlBar(this, nowLevel, config,
				mediaPlayer);
			RelativeLayout.LayoutParams rlpControl = new RelativeLayout.LayoutParams(
				AppConfig.controlBarWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The control bar is pinned to the right edge, centred vertically, with the width from
			// AppConfig.controlBarWidth.
			rlpControl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlpControl.addRule(RelativeLayout.CENTER_VERTICAL);
			video.addView(controlBar, rlpControl);

			video.setOnClickListener(new ContainerClickListener(this));
		}
		AdUtils.logDebug("SVideoActivity", "setMusicButton");
		muteButton = new ImageButton(instance);

		muteButton.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The icon matches the current sound state, so a fresh activity starts with the muted
		// icon.
		if (m_bMusic == false) {
			muteButton
				.setImageResource(android.R.drawable.ic_lock_silent_mode);
		} else {
			muteButton
				.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
		}

		muteButton.setOnClickListener(new MuteClickListener(this));
		video.addView(muteButton, layout);
	}

	/**
	 * Each extra key here matches the one onCreate reads; if either side changes, the activity
	 * falls back to the default or null value for that key.
	 */
	public static void launchActivity(final Context context, final VideoData vd) {
		Intent it = new Intent(context, SVideoActivity.class);
		it.putExtra("path", vd.path);
		it.putExtra("x", vd.x);
		it.putExtra("y", vd.y);
		it.putExtra("width", vd.width);
		it.putExtra("height", vd.height);
		it.putExtra("nowLevel", vd.nowLevel);
		it.putExtra("nextLevel", vd.nextLevel);
		it.putExtra("video_type", vd.videoType);
		it.putExtra("action_type", vd.actionType);
		context.startActivity(it);
		AdUtils.logDebug("SVideoActivity", "start SVideoActivity");
	}

	@Override
	protected void onDestroy() {

		AdUtils.logInfo("SVideoActivity", "onDestroy");
		AdUtils.logInfo("SVideoActivity", "");

		// This clears the flag set in onCreate and drops the static reference, so helper classes
		// no longer reach this activity.
		AppConfig.isAdShowing = false;
		instance = null;
		if (AppConfig.baseWebView != null) {
			AppConfig.baseWebView.resumeTime();
		}
		try {
			// The player is stopped before release. Setting it to null makes later startVideo
			// calls create a new one. Errors, such as a null player, are ignored so
			// super.onDestroy still runs.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e1) {

		}
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		AdUtils.logDebug("SVideoActivity", "kk SVideoActivity onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		AdUtils.logDebug("SVideoActivity", "*******************************");

		AdUtils.logDebug("SVideoActivity", "kk SVideoActivity onResume");
		AdUtils.logDebug("SVideoActivity", "*******FUCK U************************");
		if (resumeFlag) {
			try {
				if (mediaPlayer != null) {
					int stopPosition = 0;
					AdUtils.logDebug("SVideoActivity", "stopPosition="
						+ stopPosition);
					if (controller != null) {
						controller.resume();
					}

					// Alongside controller.resume, ResumeRunnable is posted to run after a 1000 ms
					// delay.
					handler = new Handler();
					Runnable r = new ResumeRunnable(this);
					handler.postDelayed(r, 1000);
				}

			} catch (IllegalStateException e) {
				AdUtils.logDebug("SVideoActivity", "e：" + e);
			} catch (Exception e2) {
			}

		}
		super.onResume();
		AdUtils.logDebug("SVideoActivity",
			"onResume---------------------------------------");
	}
}
