// Stands in for the missing 2D engine's engine, under the name the scenes use.
package unnamed;

public class SceneManager extends Engine
{
	public SceneManager(Camera camera)
	{
		super(camera);
	}

	public void registerTimer(TimerEvent timer)
	{
		register(timer);
	}

	public void unregisterTimer(TimerEvent timer)
	{
		unregister(timer);
	}
}
