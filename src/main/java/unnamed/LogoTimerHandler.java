/*
 * Per-second tick handler for LogoScene that counts ticks only after the scene is ready. The logo
 * sound plays once, on the second tick. When skipping is allowed and the tick count reaches
 * displayDuration, it switches to nextScene and tears down the logo, the timer and the progress
 * bar. transitionStarted makes that teardown run only once.
 */
package unnamed;

import android.util.Log;

final class LogoTimerHandler implements TimerCallback
{

	final LogoScene owner;
	private int tickCount;
	private boolean soundPlayed;

	LogoTimerHandler(LogoScene owner)
	{
		this.owner = owner;
		this.tickCount = 0;
		soundPlayed = false;
	}

	@Override
	public final void onTimerFired(final TimerEvent timerEvent)
	{
		if(owner.ready)
		{
			tickCount++;
			Log.i(owner.sceneName, "current time = " + Integer.toString(tickCount));
			if (tickCount >= 2 && !soundPlayed)
			{				
				owner.activity.getSound("Logo").play();
				soundPlayed = true;
				Log.i("YoLogoScene", "Play Logo Sound");
			}
			
			//if the option to skip or the wait is over, 
			if (!owner.transitionStarted && owner.skipAllowed && tickCount >= owner.displayDuration) 
			{			
				owner.transitionStarted = true;
	
				owner.logoSprite.setVisible(false);		
				owner.loadScene(owner.nextScene);	
				owner.sceneManager.unregisterTimer(timerEvent);
				owner.progressBar.setProgress(100);
				owner.progressBar.reset();		
				owner.progressBar.setListener(null);
				owner.sceneManager.getTextureManager().unloadTexture(owner.logoTexture);			
				owner.activity.runOnUiThread(new LogoTimerTask(this));
				owner.updateHandler.reset();
				owner.updateHandler.start();
			}
		}
	}
}
