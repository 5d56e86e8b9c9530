package unnamed;

/**
 * Base actor that owns a velocity and a PhysicsHandler controller attached to itself at construction.
 */
public class GameActor extends Sprite {
	private Vector22 velocity = new Vector22();

	BattleScene world;
	PhysicsHandler controller;

	public GameActor (float x, float y, SpriteLayer region, BattleScene world)
	{
		super(x, y, region);
		
		this.world = world;
		
		controller = new PhysicsHandler(this);
		
		registerUpdatable(controller);
	}

	public final Vector22 getVelocity () {
		return velocity;
	}
}
