// Stands in for the missing 2D engine's physics handler, attached as a child: moves the entity given to it by a velocity each frame.
package unnamed;

public class ActorController extends Entity
{
	private final PhysicsHandler handler;

	public ActorController(Entity entity)
	{
		handler = new PhysicsHandler(entity);
	}

	/** Sets the velocity in pixels per second. */
	public void moveTo(float velocityX, float velocityY)
	{
		handler.setVelocity(velocityX, velocityY);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed)
	{
		handler.onUpdate(secondsElapsed);
	}
}
