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
    this.source.onLogoFinished();
  }
  
  /**
   * Lets the logo scene move on only after its load has finished.
   */
  public void markDone()
  {
    this.source.skipAllowed = true;
  }
}
