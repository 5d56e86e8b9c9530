/*
 * Interval timer that runs the given Action each time it fires; cancelling it adds no extra step.
 */
package unnamed;

final class CallbackTimer extends IntervalTimer
{
	private final Action callback;

	CallbackTimer(BaseScene scene, float duration, boolean repeat, Action exec)
	{
		super(duration, repeat);
		this.callback = exec;
	}

	@Override
	public final void onCancel() 
	{
	}
	
	@Override
	public final void onInterval() 
	{			
		callback.onEvent();
	}
	
}
