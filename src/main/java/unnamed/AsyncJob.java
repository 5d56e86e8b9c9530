package unnamed;

public class AsyncJob
{
  public final LogoScene source;
  
  public AsyncJob(LogoScene source)
  {
    this.source = source;
  }
  
  public void run()
  {
    this.source.load();
  }
  
  /**
   * Allows zooming on the source scene only after its load has finished.
   */
  public void markDone()
  {
    this.source.zoomAllow = true;
  }
}
