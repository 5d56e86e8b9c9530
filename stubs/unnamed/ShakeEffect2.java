// Stands in for the missing 2D engine's scale modifier.
package unnamed;

public class ShakeEffect2 extends GameEvent
{
	private final float fromX, toX, fromY, toY;

	public ShakeEffect2(float duration, float from, float to)
	{
		this(duration, from, to, from, to, null);
	}

	public ShakeEffect2(float duration, float from, float to, EventListener listener)
	{
		this(duration, from, to, from, to, listener);
	}

	public ShakeEffect2(float duration, float fromX, float toX, float fromY, float toY)
	{
		this(duration, fromX, toX, fromY, toY, null);
	}

	public ShakeEffect2(float duration, float fromX, float toX, float fromY, float toY, EventListener listener)
	{
		super(duration, listener, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(Entity item, float progress)
	{
		item.setScale(between(fromX, toX, progress), between(fromY, toY, progress));
	}
}
