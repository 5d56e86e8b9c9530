/*
 * Base for game scenes. Each instance binds to the activity's scene manager, camera, screen size
 * and data store when it is built, and owns an UpdateHandler that holds its entities. It also
 * keeps a list of timers and at most one shown options bundle, and most methods forward to the
 * activity. loadScene cancels this scene's timers, calls onLeave and marks the target as current
 * on the activity. It then posts a SceneSwitchTask to the UI thread, which calls the target's
 * onShow and later hands the target's UpdateHandler to the scene manager. Bundles are stored by
 * name in the shared ObjectRegistry and shown or hidden through switchBundle and releaseBundle.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BaseScene
{	
	protected YoActivity activity;
	protected SceneManager sceneManager;
	protected DataStoreManager dataStoreManager;
	protected Camera camera;
	protected final int cameraWidth;
	protected final int cameraHeight;
	/**
	 * Holds this scene's entities; the scene manager only runs it once ReplaceSceneTimer installs
	 * it, and bundles are shown and hidden on it.
	 */
	public UpdateHandler updateHandler = new UpdateHandler();
	protected String sceneName;
	/**
	 * Raw list of IntervalTimer objects created by addTimer; loadScene cancels and empties it
	 * before leaving the scene.
	 */
	private ArrayList timers = new ArrayList(); 
	/**
	 * Bundle currently shown on updateHandler, or null; switchBundle and releaseBundle hide it
	 * before they replace or drop it.
	 */
	private OptionsScene currentBundle;

	/**
	 * Builds an OptionsScene from the config and stores it under bundleName, replacing any entry
	 * with the same name; switchBundle later looks it up by that name.
	 */
	public static OptionsScene registerBundle(String bundleName, OptionsConfig pConfig)
    {
    	ObjectRegistry registry = ObjectRegistry.getInstance();
    	OptionsScene options = new OptionsScene(pConfig);
    	registry.entries.put(bundleName, options);
    	return options;
    }

	public BaseScene()
	{
		new ArrayList();
		new ArrayList();
		new HashMap();
		
		// Uses the activity singleton, so the activity must exist and hold its scene manager,
		// camera and data store before any scene is built with this constructor.
		this.activity = YoActivity.getInstance();
		this.sceneManager = this.activity.getSceneManager();
		this.camera = YoActivity.getCamera();
		this.cameraWidth = this.activity.getScreenWidth();
		this.cameraHeight = this.activity.getScreenHeight();
		this.dataStoreManager = this.activity.getDataStoreManager();
		
		// Keeps the class name without its package: the text after the last character with code
		// 46, or the whole name when that character is absent or at index 0.
		this.sceneName = getClass().getName();
		if(this.sceneName.lastIndexOf(46) > 0) 
			this.sceneName = this.sceneName.substring(this.sceneName.lastIndexOf(46)+1);
	}

	public BaseScene(YoActivity activity) 
	{
		new ArrayList();
		new ArrayList();
		new HashMap();
		
		this.activity = activity;
		this.sceneManager = this.activity.getSceneManager();
		this.camera = YoActivity.getCamera();
		this.cameraWidth = this.activity.getScreenWidth();
		this.cameraHeight = this.activity.getScreenHeight();
		this.dataStoreManager = this.activity.getDataStoreManager();
		
		this.sceneName = getClass().getName();
		if(this.sceneName.lastIndexOf(46) > 0) 
			this.sceneName = this.sceneName.substring(this.sceneName.lastIndexOf(46)+1);
	}

	/**
	 * Cancels each registered timer, then empties the list so later addTimer calls start from
	 * none; synchronized with addTimer so the list is not changed while it is iterated.
	 */
	private synchronized void clearTimers(boolean force) 
	{		
		Iterator iterator = this.timers.iterator();
		while(iterator.hasNext())
		{
			Object object = iterator.next();
			
			IntervalTimer timer = (IntervalTimer) object;
			timer.cancel(true);
		}
		this.timers.clear();
	}

	private synchronized void cancelAllTimers()
	{
		clearTimers(true);
	}
	
	/**
	 * Wraps exec in a CallbackTimer and records it so loadScene can cancel it; the caller gets the
	 * timer back and can cancel it earlier.
	 */
	public final synchronized IntervalTimer addTimer(float duration, boolean repeat, Action exec) 
	{
		CallbackTimer timer = new CallbackTimer(this, duration, repeat, exec);    	
		this.timers.add(timer);

		return timer;
	}

	public final void shakeCamera(float x, float y) 
	{
		this.activity.shakeCamera(0.5f, 10f);
	}

	public final void vibrate(long milliseconds)
	{		
		this.activity.vibrate(milliseconds);
	}

	/**
	 * An unknown scene name only logs an error. For a known scene, timers are cancelled and
	 * onLeave runs before the activity's current scene changes, and the target's update handler is
	 * installed only later by the posted SceneSwitchTask.
	 */
	public final void loadScene(String scene)
	{
		BaseScene sceneEntry = this.activity.getScene(scene);
		if(sceneEntry != null)
		{
			cancelAllTimers();		
			onLeave();
			
			// In debug mode the loading scene's handler is installed at once, so the manager
			// updates it until the target's handler is set; LoadingScene2 must already have been
			// created, which LogoScene does in debug mode.
			if(activity.isDebugMode())
			{
				UpdateHandler localUpdateHandler = LoadingScene2.getInstance().updateHandler;
				this.sceneManager.setUpdateHandler(localUpdateHandler);
			}
			
			activity.setCurrentScene(sceneEntry);

			this.activity.runOnUiThread(new SceneSwitchTask(this, sceneEntry));		
		}
		else
		{
			Log.e("YoScene", "Scene [" + scene + "] does not exist");
		}
	}

	public final void createFont(String fontKey, int size, int color) 
	{			
		this.activity.createFont(fontKey, 24, Color.WHITE);
	}

	public final void attachEntity(Entity entity) 
	{
		this.updateHandler.addEntity(entity);
	}

	public final void setMusicEnabled(boolean enabled)
	{
		this.activity.setMusicEnabled(enabled);
	}

	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		return false;
	}	

	public final Sound getMusic(String key)
	{
		return this.activity.getMusic(key); 
	}	

	public void onBuild() {}

	public final void setVibrateEnabled(boolean enabled)
	{
		this.activity.setVibrateEnabled(enabled);
	}

	public void onShow() {}

	public final void playMusic(String key) 
	{
		this.activity.playMusic(key);						
	}	

	public final void setAdsVisible(boolean enabled) 
	{
		this.activity.setAdsVisible(enabled);
	}

	public void onResumed() {}

	public void onLeave() {}

	public final void playSound(String key) 
	{
		this.activity.playSound(key);
	}

	public final TexturePackLoader2 getTexturePack(String key) 
	{
		return this.activity.createLoader(key);
	}

	public final String getStringResource(int id) 
	{
		return (String) this.activity.getResources().getText(id);
	}

	public final TextureSprite getTexture(String key) 
	{		
		return this.activity.getSprite(key);
	}

	public final SpriteLayer getTexturedRegion(String key) 
	{
		return this.activity.getAnimatedSprite(key);
	}

	public final Font getFont(String fontKey) 
	{
		return this.activity.getFont(fontKey);
	}

	/**
	 * Hides the current bundle, then shows the one registered under name; an unknown name leaves
	 * currentBundle null and no bundle shown.
	 */
	public final void switchBundle(String name)
	{		
		if(currentBundle != null)
			currentBundle.show(false, updateHandler);

		ObjectRegistry registry = ObjectRegistry.getInstance();
		currentBundle = (OptionsScene) registry.entries.get(name);
		if(currentBundle != null)
			currentBundle.show(true, updateHandler);
	}

	public final void openStudioMarketPage(final String file) 
	{
		this.activity.openStudioMarketPage(file);
	}

	public void onAdFailed() {}

	public final void openUrl(String url) 
	{
		this.activity.openUrl(url);
	}

	public final YoActivity getActivity() 
	{
		return this.activity;
	}

	public final boolean launchApp(String key)
	{		
		return this.activity.launchApp(key);
	}

	public final void stopMusic() 
	{		
		this.activity.stopMusic();
	}

	public final boolean isMusicEnabled() 
	{
		return this.activity.isMusicEnabled();
	}

	public final boolean isVibrateEnabled()
	{
		return this.activity.isVibrateEnabled();
	}

	/**
	 * Hides the shown bundle and clears the reference, so a second call does nothing.
	 */
	public final void releaseBundle()
	{			
		if(currentBundle != null)
		{
			currentBundle.show(false, updateHandler);
			currentBundle = null;
		}		
	}
	
	public final void openRatePage()
	{		
		this.activity.openMarketForPackage();
	}
}
