/*
 * Engine-driven timer: register adds it to the engine, onUpdate adds up frame time and calls
 * onInterval each time the interval passes, and cancel removes it, either at once or later on the
 * update thread. running tracks registration, so repeated register or cancel calls do nothing.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class IntervalTimer
  implements Updatable
{
  private boolean fired;
  public boolean paused;
  public float interval;
  private float totalTime;
  private boolean repeat;
  private float elapsed;
  Engine engine = YoActivity.engine;
  boolean running = false;
  
  public void onInterval() {}
  
  public IntervalTimer(float paramInterval)
  {
    this(paramInterval, true);
  }
  
  public IntervalTimer(float paramInterval, boolean paramRepeat)
  {
    this.interval = paramInterval;
    this.repeat = paramRepeat;
    // onInit runs inside the constructor, before any subclass fields are assigned.
    onInit();
  }
  
  public void onInit() {}
  
  public void onCancel() {}
  
  // Removes a running timer from the engine; with true the removal is posted to the activity.
  public final void cancel(boolean posted)
  {
    if (!this.running) {
      return;
    }
    if (posted)
    {
      // onCancel runs now, while running stays true until TimerRemover runs on the update thread.
      onCancel();
      YoActivity.getInstance().runOnUpdateThread(new TimerRemover(this));
    }
    else
    {
      this.engine.unregister(this);
      this.running = false;
      onCancel();
    }
  }
  
  public final void register()
  {
    if (this.running) {
      return; 
    }
    this.engine.register(this);
    this.running = true;
  }
  
  public void onUpdate(float secondsElapsed)
  {
    if (this.paused) {
      return;
    }
    this.totalTime += secondsElapsed;
    if (this.repeat)
    {
      this.elapsed += secondsElapsed;
      // A long frame can fire several times: interval 0.2 with 0.05 carried and a 0.5 s frame
      // gives 0.55, so two calls and 0.15 left.
      while (this.elapsed >= this.interval)
      {
        this.elapsed -= this.interval;
        onInterval();
      }
    }
    else if (!this.fired)
    {
      this.elapsed += secondsElapsed;
      // A one-shot timer fires once, then ignores updates until reset clears fired.
      if (this.elapsed >= this.interval)
      {
        this.fired = true;
        onInterval();
      }
    }
  }
  
  public void reset()
  {
    this.fired = false;
    this.elapsed = 0.0F;
    this.totalTime = 0.0F;
  }
}
