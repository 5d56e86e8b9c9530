package unnamed;

import android.os.Process;

/**
 * Thread that calls engine.update in an endless loop at default priority until update throws
 * InterruptedException.
 */
final class UpdateThread
  extends Thread
{
  private Engine engine;
  
  public UpdateThread(Engine paramEngine)
  {
    super("UpdateThread");
    this.engine = paramEngine;
  }
  
  public final void run()
  {
    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
    try
    {
      for (;;)
      {
        this.engine.update();
      }
    }
    catch (InterruptedException ex)
    {
      Logger.warn("UpdateThread interrupted. Don't worry - this Exception is most likely expected!", ex);
      // Restores the interrupt flag, which is cleared when the exception is thrown.
      interrupt();
    }
  }
}
