package unnamed;

/**
 * Base actor that owns a velocity and a kj controller attached to itself at construction.
 */
public class GameActor extends lb {
	private Vector22 velocity = new Vector22();

	BattleScene world;
	kj controller;

	public GameActor (float x, float y, ml listener, BattleScene world)
	{
		super(x, y, listener);
		
		this.world = world;
		
		controller = new kj(this);
		
		a(controller);
	}

	public final Vector22 getVelocity () {
		return velocity;
	}
}
