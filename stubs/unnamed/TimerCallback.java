// Stands in for the missing 2D engine's timer callback.
package unnamed;

public interface TimerCallback
{
	void onTimerFired(TimerEvent timer);
}
