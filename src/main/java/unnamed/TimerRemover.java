package unnamed;

/**
 * Deferred unregister used by IntervalTimer.cancel(true) so removal happens on the update
 * thread.
 */
final class TimerRemover
  implements Runnable
{
  private IntervalTimer timer;
  
  TimerRemover(IntervalTimer paramIntervalTimer)
  {
    this.timer = paramIntervalTimer;
  }
  
  public final void run()
  {
    this.timer.engine.unregister(this.timer);
    this.timer.running = false;
  }
}
