// Stands in for the missing 2D engine's timer handler: calls its callback every given seconds (or once).
package unnamed;

public class TimerEvent implements Updatable
{
	private final float seconds;
	private final boolean autoReset;
	private final TimerCallback callback;
	private float elapsed;
	private boolean fired;

	public TimerEvent(float seconds, boolean autoReset, TimerCallback callback)
	{
		this.seconds = seconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed)
	{
		if (fired)
		{
			return;
		}
		elapsed += secondsElapsed;
		// A part of a frame under 0.1 ms counts as done, so that 1/60 s frames add up to whole seconds.
		if (elapsed > seconds - 1e-4f)
		{
			elapsed -= seconds;
			fired = !autoReset;
			callback.onTimerFired(this);
		}
	}

	@Override
	public void reset()
	{
		elapsed = 0;
		fired = false;
	}
}
