/*
 * UI-thread step that detaches the logo sprite from its scene's update handler once the logo
 * transition has begun.
 */
package unnamed;

final class LogoTimerTask implements Runnable 
{
	private LogoTimerHandler timerHandler;
		
	LogoTimerTask(LogoTimerHandler owner)
	{
		this.timerHandler = owner;
	}
	
	@Override
	public final void run() 
	{
		timerHandler.owner.updateHandler.detachEntity(timerHandler.owner.logoSprite);
	}
}
