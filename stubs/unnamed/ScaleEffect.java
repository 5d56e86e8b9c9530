// Stands in for the missing 2D engine's alpha modifier (the game's name says scale, but it fades).
package unnamed;

public class ScaleEffect extends GameEvent
{
	private final float from, to;

	public ScaleEffect(float duration, float from, float to)
	{
		this(duration, from, to, null);
	}

	public ScaleEffect(float duration, float from, float to, EventListener listener)
	{
		super(duration, listener, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(Entity item, float progress)
	{
		item.setAlpha(between(from, to, progress));
	}
}
