// Stands in for the missing 2D engine's entity modifier: changes its entity over a duration, then tells its listener.
package unnamed;

public abstract class GameEvent
{
	private final float duration;
	private final EventListener listener;
	private final Easing easing;
	private float elapsed;
	private boolean started;

	protected GameEvent(float duration, EventListener listener, Easing easing)
	{
		this.duration = duration;
		this.listener = listener;
		this.easing = easing == null ? Easing.linear() : easing;
	}

	/** The duration in seconds. */
	public float getValue()
	{
		return duration;
	}

	/** Advances by the given seconds; returns the seconds left over once finished, or -1 while running. */
	float update(float secondsElapsed, Entity item)
	{
		if (!started)
		{
			started = true;
			if (listener != null)
			{
				listener.onEffectStarted(this, item);
			}
		}
		float left = step(secondsElapsed, item);
		if (left >= 0 && listener != null)
		{
			listener.onEffectFinished(this, item);
		}
		return left;
	}

	/** A part of a frame under 0.1 ms counts as done, so that 1/60 s frames add up to whole seconds. */
	protected float step(float secondsElapsed, Entity item)
	{
		float left = secondsElapsed - (duration - elapsed);
		if (left > -1e-4f)
		{
			elapsed = duration;
			apply(item, 1);
			return Math.max(left, 0);
		}
		elapsed += secondsElapsed;
		apply(item, easing.apply(elapsed / duration));
		return -1;
	}

	/** Sets the entity to the state at the given progress (0..1). */
	protected abstract void apply(Entity item, float progress);

	static float between(float from, float to, float progress)
	{
		return from + (to - from) * progress;
	}
}
