package unnamed;

import android.os.AsyncTask;

/**
 * AsyncTask that runs each AsyncJob's run on a background thread, then on the main thread calls
 * markDone on the same jobs in the same order.
 */
public final class TaskRunner
  extends AsyncTask
{
  private AsyncJob[] tasks;
  
  protected final Object doInBackground(Object... paramVarArgs)
  {
    AsyncJob[] jobs = java.util.Arrays.copyOf(paramVarArgs, paramVarArgs.length, AsyncJob[].class);
    this.tasks = jobs;
    for (AsyncJob async : jobs) {
      async.run();
    }
    return Boolean.valueOf(true);
  }
  
  protected final void onPostExecute(Object result)
  {
    int j = this.tasks.length;
    for (int i = 0; i < j; i++) {
      this.tasks[i].markDone();
    }
  }
}
