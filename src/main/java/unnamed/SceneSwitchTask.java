/*
 * Runs on the UI thread: calls the next scene's onShow, then registers a short timer that installs
 * that scene's update handler.
 */
package unnamed;

final class SceneSwitchTask implements Runnable
{
	BaseScene owner;
	private final BaseScene nextScene;

	SceneSwitchTask(BaseScene owner, BaseScene nextScene)
	{
		this.owner = owner;
		this.nextScene = nextScene;
	}

	@Override
	public final void run()
	{
		nextScene.onShow();
		ReplaceSceneTimer h = new ReplaceSceneTimer(this, 0.12f, false, nextScene);
		h.register();
	}
}
