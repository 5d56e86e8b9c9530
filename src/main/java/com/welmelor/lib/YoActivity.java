/*
 * Runs a game on a fixed 480x800 camera. onCreate stores the activity in the static instance,
 * reads the saved music and vibration flags, and creates the engine and three fonts. It then
 * stacks the render view under a bottom banner area holding three ad views, and builds and shows
 * the scene from onLoadScene before starting the engine. Scenes are kept by key; one added unbuilt
 * is built on its first setCurrentScene, which also tells each new current scene when a banner has
 * failed. Sounds and looping music each wrap a MediaPlayer and are keyed by name. One track at a
 * time is current and follows the music flag and the activity's pause and resume.
 */
package com.welmelor.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;

import com.alteto.HodoADView;
import com.google.ads.AdSize;
import com.solvomex.KuBanner;

import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;

import unnamed.ActivityBridge;
import unnamed.ActivityInitRunnable;
import unnamed.ActivityStopRunnable;
import unnamed.AdCallbacks;
import unnamed.BaseScene;
import unnamed.BitmapTexture;
import unnamed.Camera;
import unnamed.DataStoreManager;
import unnamed.Engine;
import unnamed.Font;
import unnamed.RenderView;
import unnamed.RotatedAdView;
import unnamed.SceneManager;
import unnamed.ShakeEffect;
import unnamed.Sound;
import unnamed.SpriteLayer;
import unnamed.TextureFactory;
import unnamed.TextureManager;
import unnamed.TexturePackLoader2;
import unnamed.TextureSprite;

/**
 * The studio's game activity: it owns the engine, the camera, the scenes, the loaded art, fonts,
 * sounds and the sound and vibration settings, and gives the scenes their ways out of the game
 * (browser, market, other apps, ads).
 */
public abstract class YoActivity extends Activity
{
	/**
	 * The fixed logical resolution given to the camera and returned by getScreenWidth and
	 * getScreenHeight.
	 */
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 800;

	/**
	 * These statics are set in onCreate, so they hold the most recently created activity and are
	 * null before the first onCreate.
	 */
	public static YoActivity instance;
	public static Camera camera;
	public static SceneManager engine;
	public static String pubParamAndroidId;
	public static String userId;

	/**
	 * Used as the log tag when a sound fails to load.
	 */
	public String activityName = getClass().getSimpleName();
	public BaseScene currentScene;
	/**
	 * shakeCamera sets this and ignores any new shake while it is non-null.
	 */
	public Object currentShake;
	public TexturePackLoader texturePackLoader;
	/**
	 * The banner area at the bottom of the screen; the ad views go into it.
	 */
	public FrameLayout adLayout;

	/**
	 * A second addScene with the same key replaces the earlier entry.
	 */
	private HashMap<String, BaseScene> scenes = new HashMap<String, BaseScene>();
	/**
	 * These are scenes added without building; setCurrentScene builds one and removes it from this
	 * set, so each is built once.
	 */
	private HashSet<BaseScene> unbuilt = new HashSet<BaseScene>();
	/**
	 * These raw maps are handed out by getTextureMap, getSprites and getAnimatedSprites, so other
	 * code can fill or read them directly; createTexture adds to sprites.
	 */
	private HashMap textureMap = new HashMap();
	private HashMap sprites = new HashMap();
	private HashMap animatedSprites = new HashMap();
	private HashMap<String, Font> fonts = new HashMap<String, Font>();
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	/**
	 * Tracks are kept apart from sound effects, so playMusic and stopMusic only reach these.
	 */
	private HashMap<String, Sound> musics = new HashMap<String, Sound>();
	/**
	 * This is the track that onPause pauses and onResume restarts; it is null when no track is
	 * current.
	 */
	private Sound currentMusic;
	private SharedPreferences settings;
	/**
	 * This flag gates sound effects in playSound as well as music.
	 */
	private boolean musicEnabled;
	private boolean vibrateEnabled;
	/**
	 * Set once a banner has failed: from then on each scene shows its house-ad button.
	 */
	private boolean adFailed;

	/**
	 * The folder name of this game's saves, also its package name after "com.welmelor.".
	 */
	public abstract String getPackageSuffix();

	/**
	 * Makes the first scene, which is built and shown when the engine starts.
	 */
	protected abstract BaseScene onLoadScene();

	public static YoActivity getInstance()
	{
		return instance;
	}

	public static Camera getCamera()
	{
		return camera;
	}

	public static HashMap getTextureMap(YoActivity activity)
	{
		return activity.textureMap;
	}

	public static HashMap getSprites(YoActivity activity)
	{
		return activity.sprites;
	}

	public static HashMap getAnimatedSprites(YoActivity activity)
	{
		return activity.animatedSprites;
	}

	/**
	 * This changes view visibility, so it must be called on the UI thread.
	 */
	public static void showAds(YoActivity activity)
	{
		activity.adLayout.setVisibility(View.VISIBLE);
	}

	public static void hideAds(YoActivity activity)
	{
		activity.adLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		// The store is first obtained with the suffix here; getDataStoreManager later uses the
		// no-argument getInstance.
		DataStoreManager.getInstance(getPackageSuffix());
		settings = getSharedPreferences("YoSettings", MODE_PRIVATE);
		// The Android id also serves as userId.
		pubParamAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		userId = pubParamAndroidId;
		// Both flags default to true until the player changes them.
		musicEnabled = settings.getBoolean("music", true);
		vibrateEnabled = settings.getBoolean("vibrate", true);

		camera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		engine = new SceneManager(camera);
		// The loader needs the engine's texture manager, so it is made after the engine.
		texturePackLoader = new TexturePackLoader(engine.getTextureManager());

		// Three fonts are always present, under the keys White30, Strok30 and White20.
		createFont("White30", 30, Color.WHITE);
		createStrokedFont("Strok30", 30, Color.WHITE, 2, Color.BLACK, 512);
		createFontSized("White20", 20, Color.WHITE, 1024);

		FrameLayout root = new FrameLayout(this);
		root.addView(new RenderView(this, engine));
		adLayout = new FrameLayout(this);
		// The banner area starts hidden until showAds makes it visible.
		adLayout.setVisibility(View.GONE);
		adLayout.addView(new RotatedAdView(this, this, AdSize.BANNER, "admob-banner-unit"));
		KuBanner kuBanner = new KuBanner(this);
		// Either this listener's onAdFail or the next one's release sets adFailed before deferring
		// to the base class. In this class the flag is only ever set to true, and only scenes made
		// current afterwards get onAdFailed.
		kuBanner.setkuADListener(new AdCallbacks(this)
		{
			@Override
			public void onAdFail(String msg)
			{
				adFailed = true;
				super.onAdFail(msg);
			}
		});
		kuBanner.setAPID("kuad-apid-0001");
		adLayout.addView(kuBanner);
		HodoADView hodoView = new HodoADView(this);
		hodoView.setListener(new ActivityBridge(this)
		{
			@Override
			public void release()
			{
				adFailed = true;
				super.release();
			}
		});
		adLayout.addView(hodoView);
		hodoView.loadBanner("hodo-banner-0001");
		// The banner area is bottom-aligned, full width and as tall as its content, and it draws
		// over the render view because it is added later.
		root.addView(adLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		// The first scene is built directly rather than through the unbuilt set. It is then made
		// current and shown, and its update handler is installed before the engine starts.
		BaseScene first = onLoadScene();
		first.onBuild();
		setCurrentScene(first);
		first.onShow();
		engine.setUpdateHandler(first.updateHandler);
		engine.start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Music resumes only while audio is on, and the scene is told afterwards.
		if(currentMusic != null && musicEnabled)
			currentMusic.player.start();
		if(currentScene != null)
			currentScene.onResumed();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The track is paused rather than stopped, so onResume continues it from the same point.
		if(currentMusic != null && currentMusic.player.isPlaying())
			currentMusic.player.pause();
	}

	@Override
	protected void onDestroy()
	{
		// The engine is stopped before the music is released and the base class is called.
		engine.stop();
		stopMusic();
		super.onDestroy();
	}

	/**
	 * The current scene sees every key first; Back that it leaves alone ends the game.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A scene returning true consumes the key. Back that it does not consume finishes the
		// activity, and other keys fall through to the base class.
		if(currentScene != null && currentScene.onKeyDown(keyCode, event))
			return true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Scenes

	/**
	 * With build true the scene builds its layout now; otherwise just before it is first shown.
	 */
	public void addScene(String key, BaseScene scene, boolean build)
	{
		scenes.put(key, scene);
		if(build)
			scene.onBuild();
		else
			unbuilt.add(scene);
	}

	public BaseScene getScene(String key)
	{
		return scenes.get(key);
	}

	public void setCurrentScene(BaseScene scene)
	{
		// remove returns true only for a scene still pending, so a scene added with build true, or
		// shown before, is not built again.
		if(unbuilt.remove(scene))
			scene.onBuild();
		currentScene = scene;
		if(adFailed)
			scene.onAdFailed();
	}

	public boolean isDebugMode()
	{
		return false;
	}

	public SceneManager getSceneManager()
	{
		return engine;
	}

	public SceneManager getEngine()
	{
		return engine;
	}

	public TextureManager getTextureManager()
	{
		return engine.getTextureManager();
	}

	public int getScreenWidth()
	{
		return SCREEN_WIDTH;
	}

	public int getScreenHeight()
	{
		return SCREEN_HEIGHT;
	}

	public DataStoreManager getDataStoreManager()
	{
		return DataStoreManager.getInstance();
	}

	public void runOnUpdateThread(Runnable runnable)
	{
		engine.runOnUpdateThread(runnable);
	}

	/**
	 * Shakes the camera; a shake asked for while one runs is dropped.
	 */
	public void shakeCamera(float duration, float amplitude)
	{
		if(currentShake != null)
			return;
		ShakeEffect shake = new ShakeEffect(this, 0.05f, duration, amplitude);
		currentShake = shake;
		shake.register();
	}

	public void checkScene()
	{
	}

	// Art and fonts

	public TexturePackLoader2 createLoader(String file)
	{
		return new TexturePackLoader2(this, file, file);
	}

	public TextureSprite getSprite(String key)
	{
		// The value is cast from the raw map and is null when the key is absent.
		return (TextureSprite) sprites.get(key);
	}

	public SpriteLayer getAnimatedSprite(String key)
	{
		return (SpriteLayer) animatedSprites.get(key);
	}

	public TextureSprite createTexture(String key, BitmapTexture texture, String asset, int x, int y)
	{
		// The region is loaded at (x, y) in the given texture and stored under key, replacing any
		// earlier sprite with that key.
		TextureSprite region = TextureFactory.createFromAsset(texture, this, asset, x, y);
		sprites.put(key, region);
		return region;
	}

	public Font getFont(String key)
	{
		return fonts.get(key);
	}

	public void createFont(String key, int size, int color)
	{
		fonts.put(key, new Font(Typeface.DEFAULT, size, color));
	}

	public void createFontSized(String key, int size, int color, int textureSize)
	{
		createFont(key, size, color);
	}

	public void createStrokedFont(String key, int size, int color, int strokeWidth, int strokeColor, int textureSize)
	{
		fonts.put(key, new Font(Typeface.DEFAULT, size, color, strokeWidth, strokeColor));
	}

	// Sound, music and vibration

	public void loadSound(String key, String asset, boolean loop)
	{
		Sound sound = openSound(asset);
		sound.setLooping(loop);
		sounds.put(key, sound);
	}

	public void loadSoundDefault(String key, String asset)
	{
		loadSound(key, asset, false);
	}

	public void loadMusic(String key, String asset)
	{
		Sound music = openSound(asset);
		music.setLooping(true);
		musics.put(key, music);
	}

	private Sound openSound(String asset)
	{
		// Each sound gets its own MediaPlayer, prepared synchronously. On any error the message is
		// logged and a Sound is still returned around the player, which may then be unprepared.
		MediaPlayer player = new MediaPlayer();
		try
		{
			AssetFileDescriptor fd = getAssets().openFd(asset);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			// The descriptor is closed once the player has taken its data source.
			fd.close();
			player.prepare();
		}
		catch(Exception e)
		{
			Log.e(activityName, "Sound [" + asset + "] : " + e.getMessage());
		}
		return new Sound(player);
	}

	public Sound getSound(String key)
	{
		return sounds.get(key);
	}

	public Sound getMusic(String key)
	{
		return musics.get(key);
	}

	/**
	 * Sound effects play only while audio is on.
	 */
	public void playSound(String key)
	{
		// An unknown key is ignored without error.
		Sound sound = sounds.get(key);
		if(musicEnabled && sound != null)
			sound.play();
	}

	/**
	 * Makes key the current track, stopping the one before; it plays, looping, while audio is on.
	 */
	public void playMusic(String key)
	{
		Sound music = musics.get(key);
		// The old track is stopped only when it differs from the new one. For example,
		// playMusic("a") twice keeps track a and calls play on it again.
		if(currentMusic != null && currentMusic != music)
			currentMusic.stop();
		// For an unknown key currentMusic becomes null, after the old track has already been
		// stopped.
		currentMusic = music;
		if(musicEnabled && music != null)
		{
			music.setLooping(true);
			music.play();
		}
	}

	/**
	 * Stops the current track.
	 */
	public void stopMusic()
	{
		if(currentMusic != null)
			currentMusic.stop();
		currentMusic = null;
	}

	public boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public void setMusicEnabled(boolean enabled)
	{
		musicEnabled = enabled;
		// apply writes the preference in the background. Turning audio off stops the current track
		// and turning it on calls play, and the track stays current either way.
		settings.edit().putBoolean("music", enabled).apply();
		if(currentMusic == null)
			return;
		if(enabled)
			currentMusic.play();
		else
			currentMusic.stop();
	}

	/**
	 * The vibration setting.
	 */
	public boolean isVibrateEnabled()
	{
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean enabled)
	{
		vibrateEnabled = enabled;
		settings.edit().putBoolean("vibrate", enabled).apply();
	}

	/**
	 * Vibrates for the given time while vibration is on.
	 */
	public void vibrate(long milliseconds)
	{
		if(vibrateEnabled)
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	// Ads and leaving the game

	/**
	 * true shows the banner area, false hides it.
	 */
	public void setAdsVisible(boolean show)
	{
		runOnUiThread(show ? new ActivityStopRunnable(this) : new ActivityInitRunnable(this));
	}

	public void openUrl(String url)
	{
		// The intent is built on the caller's thread, and startActivity is posted to the UI
		// thread.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				startActivity(intent);
			}
		});
	}

	/**
	 * Opens the market page of this game.
	 */
	public void openMarketForPackage()
	{
		openUrl("market://details?id=" + getPackageName());
	}

	/**
	 * Opens the market page of the studio's app com.welmelor.name.
	 */
	public void openStudioMarketPage(String name)
	{
		openUrl("market://details?id=com.welmelor." + name);
	}

	/**
	 * Starts the studio's app com.welmelor.name; false when it is not installed.
	 */
	public boolean launchApp(String name)
	{
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity, which gives false here.
		final Intent intent = getPackageManager().getLaunchIntentForPackage("com.welmelor." + name);
		if(intent == null)
			return false;
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				startActivity(intent);
			}
		});
		return true;
	}

	public String getAccountEmail()
	{
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		// This returns the name of the first Google account, or an empty string when there is
		// none.
		return accounts.length > 0 ? accounts[0].name : "";
	}
}
