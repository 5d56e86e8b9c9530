/*
 * Background thread that works only while tracking is enabled. It scans the app's files directory
 * for saved incomplete tracking records, reads them in timestamp order, and keeps the
 * advertisement URL of the last record whose tracking mode and requirement match. If a URL is
 * found and a context is present, it builds a VIEW intent and posts a StartActivityTask to the
 * given handler. Only mode 1 is handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class IncompleteDataSender 
extends Thread
{
	Context context;
	private int mode;
	private Handler handler;
	private String trackingAction;

	/**
	 * Mode is fixed at 1 and the action starts unset, so run uses install as the required action.
	 */
	public IncompleteDataSender(Context context, Handler handler, String trackingAction)
	{
		this.context = context;
		this.handler = handler;		
		this.trackingAction = null;
		this.mode = 1;
	}

	@Override
	public final void run()
	{
		if (TrackerUtils.isTrackingEnabled())
		{
			switch (mode)
			{
			case 1: 
			{
				if (trackingAction == null)
				{
					trackingAction = "install";
				}
				String launchUrl = null;
				// Needs DeviceInfo.init to have stored a context.
				File dirpath = DeviceInfo.context.getFilesDir();
				File[] files = dirpath.listFiles(new IncompleteDataFilter());
				List fileList = Arrays.asList(files);
				// Sorted oldest first by stored timestamp, so each later matching record
				// overwrites launchUrl and the newest match wins.
				Collections.sort(fileList, new TimestampComparator());
				Iterator iterator = fileList.iterator();
				while (iterator.hasNext())
				{
					File file = (File)iterator.next();
					String fileName = file.getName();
					String jsonText = TrackerUtils.readIncompleteData(fileName);
					if (jsonText != null)
					{
						String click2Install;
						try
						{
							// The get calls check that the required fields exist and jump to the
							// catch when one is missing; while googleAccountFlag is still null,
							// every record is skipped.
							JSONObject json = new JSONObject(jsonText);
							json.getInt("tracking_mode");
							json.getString("ADVERTISEMENT".toLowerCase());
							if (json.has("REQUIREMENT".toLowerCase())) 
							{
								json.getString("REQUIREMENT".toLowerCase());
							}
							json.getInt("advertisement_type");							
							if(DeviceInfo.googleAccountFlag == null)
							{
								continue;
							}
							// A record matches when its mode equals this thread's mode and its
							// requirement equals the action; a record with no requirement matches
							// through optString's default.
							if (json.getInt("tracking_mode") != mode)
							{
								click2Install = null;
							}
							else if (!trackingAction.equals(json.optString("REQUIREMENT".toLowerCase(), trackingAction)))
							{
								click2Install = null;
							}
							else
							{
								click2Install = json.getString("ADVERTISEMENT".toLowerCase());
							}
						}
						catch (JSONException e)
						{
							TrackerUtils.logError("AppDriverTrackerThread", "falied to parse json", e);
							click2Install = null;
						}
						if (click2Install != null)
						{
							launchUrl = click2Install;
						}
					}
				}
				if (launchUrl != null && this.context != null)
				{
					TrackerUtils.logInfo("AppDriverTrackerThread", "launch browser:" + launchUrl);
					Intent intent = 
					new Intent("android.intent.action.VIEW", Uri.parse(launchUrl));
					
					// An Activity context gets NO_HISTORY; any other context needs NEW_TASK to
					// start an activity.
					if ((this.context instanceof Activity)) 
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					} 
					else 
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}					
					
					this.handler.post	(
										new StartActivityTask(this, intent));
				}
				break;
			}
			}
		}
	}
}
