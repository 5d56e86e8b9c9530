// Stands in for the missing 2D engine's sequence modifier: runs its parts one after another.
package unnamed;

public class SequenceEffect extends GameEvent
{
	private final GameEvent[] parts;
	private int current;

	public SequenceEffect(GameEvent... parts)
	{
		this((EventListener) null, parts);
	}

	public SequenceEffect(EventListener listener, GameEvent... parts)
	{
		super(0, listener, null);
		this.parts = parts;
	}

	@Override
	public float getValue()
	{
		float sum = 0;
		for (GameEvent part : parts)
		{
			sum += part.getValue();
		}
		return sum;
	}

	/** Time left over by a part goes on to the next one. */
	@Override
	protected float step(float secondsElapsed, Entity item)
	{
		for (; current < parts.length; current++)
		{
			secondsElapsed = parts[current].update(secondsElapsed, item);
			if (secondsElapsed < 0)
			{
				return -1;
			}
		}
		return secondsElapsed;
	}

	@Override
	protected void apply(Entity item, float progress)
	{
	}
}
