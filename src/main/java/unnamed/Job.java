package unnamed;

/**
 * A piece of work that TaskThread runs on its own thread.
 */
public interface Job
{
	/**
	 * Runs on TaskThread's thread, not on the caller's.
	 */
	void execute();
}
