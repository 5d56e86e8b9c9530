package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Map;
import java.util.SortedMap;

/**
 * AppDriver SDK helpers: the server's base URL, the signed query, the screen orientation and logs.
 */
public final class SdkUtils
{
	public static String getBaseUrl()
	{
		return "http://appdriver.example/";
	}

	/**
	 * Joins the (sorted) parameters as key=value pairs, values URL-encoded, and appends "digest":
	 * the SHA-256 hex of that query followed by the app key, so the server can check the query.
	 */
	public static String buildSignedQuery(SortedMap<String, String> params, String appKey)
	{
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet())
		{
			// No '&' goes before the first pair.
			if (query.length() != 0)
			{
				query.append('&');
			}
			// Null values become empty strings before encoding; keys are appended as they are.
			query.append(entry.getKey()).append('=').append(AdUtils.urlEncode(TrackerUtils.normalize(entry.getValue())));
		}
		// The digest covers the query without its digest part, with the app key appended directly,
		// e.g. "a=1&b=2" + key. The key itself is not put into the query.
		return query + "&digest=" + AdUtils.hashString("SHA-256", query + appKey);
	}

	public static String getDefaultOrientation(Activity activity)
	{
		// Any orientation other than landscape, including undefined, counts as portrait.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			return "landscape";
		}
		return "portrait";
	}

	/**
	 * "landscape" or "portrait" fixes the activity's orientation; anything else leaves it.
	 */
	public static void applyOrientation(Activity activity, String orientation)
	{
		if ("landscape".equals(orientation))
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if ("portrait".equals(orientation))
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public static void logDebug(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void logWarn(String tag, String msg)
	{
		Log.w(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable e)
	{
		Log.e(tag, msg, e);
	}
}
