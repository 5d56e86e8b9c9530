/*
 * The constructor loads the logo texture and sound and registers the scene as an updatable.
 * onBuild attaches the logo and a loading label, puts a progress bar on the HUD, registers a
 * repeating one-second TimerEvent handled by LogoTimerHandler, and starts an AsyncJob. The first
 * update sets ready and unregisters the scene, and the handler counts ticks only after that.
 */
package unnamed;

import android.graphics.Color;

import com.welmelor.lib.YoActivity;

/**
 * Logo splash. It shows the logo and a progress bar, plays the logo sound, then moves to the scene
 * named by nextScene.
 */
public class LogoScene extends BaseScene implements UpdateListener 
{ 
	boolean ready = false;
	/**
	 * The timer handler leaves this scene only while this is true; it starts false.
	 */
	public boolean skipAllowed = false;
	boolean transitionStarted = false;
	/**
	 * Compared with whole-second tick counts, so 5 means the fifth tick after ready at the
	 * earliest.
	 */
	public float displayDuration = 5f;
	HpBar logoSprite;
	private TextEntity loadingText;
	SliderPanel progressBar;
	
	public LogoScene(YoActivity activity, float duration, String scene)
	{
		super(activity);
		
		sceneManager.getTextureManager().loadTextures(new Texture[]{this.logoTexture});
		this.logoDelay = duration;
		this.nextScene = scene;
		activity.loadSound("Logo", "welmelor.ogg", false);
		updateHandler.registerUpdatable(this);
		createFont("White24", 24, Color.WHITE);
		if(activity.isDebugMode())
			LoadingScene2.create(activity);
	}
	
	public void onLogoFinished() 
	{
		
	}

	@Override
	public final void onBuild()
	{		
		updateHandler.setRootEntity(new ColorBackground(0, 0, 0));
		
		// Centers the 256x256 logo; for example, an 800x480 screen gives left 272 and top 112.
		int left = (activity.getScreenWidth() - 256) / 2;
		int top = (activity.getScreenHeight() - 256) / 2;
		logoSprite = new HpBar(left, top, logoTextureRegion);
		this.logoSprite.setDuration(logoDelay);
		updateHandler.addEntity(logoSprite);
		logoSprite.setVisible(true);
	    //Visual loading progress
		this.loadingText = new TextEntity(10, 0, getFont("White24"), "Loading...");
		updateHandler.addEntity(loadingText);
		
		this.progressBar = new SliderPanel(camera, 10, this.loadingText.getWidth(), 256, 20);
		progressBar.applyHighlight(0.89f, 0.89f, 0.89f, 1);
		progressBar.applyDim(0.26f, 0.26f, 0.26f, 1);
		progressBar.applyFillHighlight(1, 1, 0, 1);
		camera.setHud(progressBar);
		
		TimerEvent timer = new TimerEvent(1f, true, new LogoTimerHandler(this));
		sceneManager.registerTimer(timer);
		AsyncJob asyncTask = new AsyncJob(this);
		new TaskRunner().execute(asyncTask);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) 
	{			
		ready = true;
		updateHandler.unregisterUpdatable(this);
	}

	@Override
	public void reset() 
	{
		
	}
	
	private float logoDelay;
	String nextScene;
	TextureAtlas logoTexture = new TextureAtlas(256,256, TextureOptions.DEFAULT);
	private TextureSprite logoTextureRegion = 
			TextureFactory.createFromAsset(logoTexture, this.activity, "logo.png", 0 , 0);
}
