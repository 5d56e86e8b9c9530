// Stands in for the missing 2D engine's debug logger.
package unnamed;

import android.util.Log;

public class Logger
{
	public static void warn(String message, Throwable error)
	{
		Log.w("Engine", message, error);
	}
}
