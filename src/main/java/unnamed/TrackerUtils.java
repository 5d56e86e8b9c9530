package unnamed;

import android.accounts.AccountManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * AppDriver tracker helpers: the show check, the stored incomplete-data files and logs.
 */
public final class TrackerUtils
{
	/**
	 * Whether the device has a Google account, which the promotions need; kept in
	 * DeviceInfo.googleAccountFlag. AccountManager may block, so this runs in a background task.
	 * Before DeviceInfo.init it is false and nothing is kept.
	 */
	public static Boolean loadBackgroundData()
	{
		if (DeviceInfo.context == null)
		{
			return Boolean.FALSE;
		}
		// Any com.google account sets the flag. The result is also returned to the background
		// task.
		DeviceInfo.googleAccountFlag = AccountManager.get(DeviceInfo.context).getAccountsByType("com.google").length > 0;
		return DeviceInfo.googleAccountFlag;
	}

	/**
	 * Tracking needs DeviceInfo.init, which gives the files' context.
	 */
	public static boolean isTrackingEnabled()
	{
		return DeviceInfo.context != null;
	}

	/**
	 * The JSON text of one stored file in the app's files folder, or null if it cannot be read.
	 */
	public static String readIncompleteData(String fileName)
	{
		try
		{
			// This requires DeviceInfo.context, so check isTrackingEnabled first. A missing file
			// raises an IOException and gives null.
			FileInputStream in = DeviceInfo.context.openFileInput(fileName);
			return AdUtils.readStream(in);
		}
		catch (IOException e)
		{
			logError("AppDriverTracker", "failed to read " + fileName, e);
			return null;
		}
	}

	public static String normalize(String s)
	{
		// Null becomes empty, so query building never appends "null".
		return s == null ? "" : s;
	}

	public static void reportNull()
	{
		Log.e("AppDriver", "a required value is null");
	}

	public static void logDebug(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void logInfo(String tag, String msg)
	{
		Log.i(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable e)
	{
		Log.e(tag, msg, e);
	}
}
