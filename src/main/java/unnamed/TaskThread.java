/*
 * Thread that runs its Job's execute method on the new thread once start is called.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class TaskThread extends Thread {
	private final Job task;
	
	public TaskThread(YoActivity activity, Job task) {
		super();
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.execute();
	}
}
