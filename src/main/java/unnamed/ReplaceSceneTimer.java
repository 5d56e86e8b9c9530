/*
 * One-shot timer that, when it fires, installs the next scene's update handler on the owner's
 * scene manager and then cancels itself, which completes a scene switch.
 */
package unnamed;

final class ReplaceSceneTimer extends IntervalTimer 
{
	private SceneSwitchTask switcher;
	private final BaseScene nextScene;

	ReplaceSceneTimer(SceneSwitchTask switcher, float duration, boolean repeat, BaseScene scene)
	{
		super(0.12f, false);
		this.switcher = switcher;
		this.nextScene = scene;
	}

	@Override
	public final void onInterval()
	{				
		switcher.owner.sceneManager.setUpdateHandler(nextScene.updateHandler);
		this.cancel(true);
	}	
}
