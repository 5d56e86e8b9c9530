// Stands in for the missing 2D engine's move modifier (both axes, or x only).
package unnamed;

public class MoveEffect extends GameEvent
{
	private final float fromX, toX, fromY, toY;
	private final boolean moveX, moveY;

	MoveEffect(float duration, float fromX, float toX, float fromY, float toY, boolean moveX, boolean moveY, EventListener listener, Easing easing)
	{
		super(duration, listener, easing);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.moveX = moveX;
		this.moveY = moveY;
	}

	public MoveEffect(float duration, float fromX, float toX, float fromY, float toY, Easing easing)
	{
		this(duration, fromX, toX, fromY, toY, true, true, null, easing);
	}

	public MoveEffect(float duration, float fromX, float toX, float fromY, float toY, EventListener listener, Easing easing)
	{
		this(duration, fromX, toX, fromY, toY, true, true, listener, easing);
	}

	public MoveEffect(float duration, float fromX, float toX, Easing easing)
	{
		this(duration, fromX, toX, 0, 0, true, false, null, easing);
	}

	@Override
	protected void apply(Entity item, float progress)
	{
		item.setPosition(moveX ? between(fromX, toX, progress) : item.getX(), moveY ? between(fromY, toY, progress) : item.getY());
	}
}
