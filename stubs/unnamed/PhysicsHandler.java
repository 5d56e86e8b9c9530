// Stands in for the missing 2D engine's physics handler: moves its entity by a velocity each frame.
package unnamed;

public class PhysicsHandler implements Updatable
{
	private final Entity entity;
	private float velocityX, velocityY;

	public PhysicsHandler(Entity entity)
	{
		this.entity = entity;
	}

	/** Sets the velocity in pixels per second. */
	public void setVelocity(float velocityX, float velocityY)
	{
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	@Override
	public void onUpdate(float secondsElapsed)
	{
		entity.setPosition(entity.getX() + velocityX * secondsElapsed, entity.getY() + velocityY * secondsElapsed);
	}

	@Override
	public void reset()
	{
		setVelocity(0, 0);
	}
}
