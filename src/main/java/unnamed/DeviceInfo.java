/*
 * Static store of app and device details used by tracking code. init must run first: it records
 * the app id, key and context, builds the version string, and reads the network and SIM operator
 * names. It also checks for an su binary and reads the manifest for a deep-link URL. Most other
 * methods read context and need it to be set. getDeviceId asks the telephony service for the
 * device id and caches it once it is non-empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DeviceInfo
{
	public static int appId = 0;
	public static String appKey = "";
	
	public static String networkOperator = "";
	public static String simOperator = "";
	/**
	 * Retries the telephony lookup on each call until a non-empty normalized id is cached; before
	 * init, or while none is found, it returns the cached value, which starts empty.
	 */
	public static String getDeviceId() 
	{
		if (((deviceId == null) || ("".equals(deviceId))) && context != null)
		{
			TelephonyManager manager = (TelephonyManager)context.getSystemService("phone");
			String localDeviceId = TrackerUtils.normalize(manager.getDeviceId());
			if (!localDeviceId.equals(""))
				deviceId = localDeviceId;
		}
		
		return DeviceInfo.deviceId;
	}
	
	public static Context context;
	private static String deviceId = "";
	public static String appVersion = "";
	
	static int retryCount = 0;
	public static String deepLinkUrl = null;
	public static boolean rooted = false;
	public static Boolean googleAccountFlag = null;
	private static Boolean initialized = false;
	  
	public static void init(int appId, String appKey, Context context)
	{
		DeviceInfo.appId = appId;
		DeviceInfo.appKey = appKey;
		DeviceInfo.context = context;
		try
		{
			// For example, version "1.2" with code 5 gives "1.2-5".
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			if (packageInfo.versionName != null)
			{
				StringBuilder sb = new StringBuilder(packageInfo.versionName);
				sb.append("-");
				sb.append(packageInfo.versionCode);
				appVersion = sb.toString();
			}
			else
			{
				appVersion = "not defined";
			}
		}
		catch (NullPointerException | PackageManager.NameNotFoundException e)
		{
			
		}
	    // Runs even when the package lookup failed, in which case appVersion keeps its previous
	    // value.
	    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    networkOperator = TrackerUtils.normalize(telephonyManager.getNetworkOperatorName());
	    simOperator = TrackerUtils.normalize(telephonyManager.getSimOperatorName());
	    // rooted only ever changes from false to true here; when the file is missing, any earlier
	    // value is kept.
	    File suFile = new File("/system/bin/su");
	    if (suFile.exists()) {
	      rooted = true;
	    }
	    // The manifest is parsed only while no deep-link URL is known, so after a call that finds
	    // a scheme, later init calls skip it.
	    if (DeviceInfo.deepLinkUrl == null) {
	      resolveDeepLinkUrl();
	    }
	    initialized = true;
	}
	
	/**
	 * Only reports through TrackerUtils when appName is null; it throws nothing itself.
	 */
	public static void requireNonNull(final String appName) {
		if (appName == null) {
			TrackerUtils.reportNull();
		}
	}
	
	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Needs context set by init; it returns whatever address the Wi-Fi connection info reports.
	 */
	public static String getMacAddress()
	{
		return ((WifiManager)
				context.getSystemService("wifi"))
				.getConnectionInfo()
				.getMacAddress();
	}

	
	public static String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), "android_id");
	}

	/**
	 * Walks every data tag in the manifest and keeps the last scheme and the last host attribute
	 * seen across all of them, so with several data tags the pair can come from different tags.
	 * Parse errors are swallowed and leave whatever was read up to that point.
	 */
	private static void resolveDeepLinkUrl()
	{
		XmlResourceParser parser;
		String scheme = null;
		String host = null;
		try {
			parser = DeviceInfo.context.createPackageContext(
					DeviceInfo.context.getPackageName(), 0).getAssets()
					.openXmlResourceParser("AndroidManifest.xml");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG
						&& "data".equals(parser.getName())) {
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						if (parser.getAttributeName(i).equals("scheme")) {
							scheme = parser.getAttributeValue(i);
						} else if (parser.getAttributeName(i).equals("host")) {
							host = parser.getAttributeValue(i);
						}
						TrackerUtils.logDebug("attr", parser.getAttributeName(i));
						TrackerUtils.logDebug("attr", parser.getAttributeValue(i));
					}
				}
				eventType = parser.next();
			}
			parser.close();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (IOException e) {
		} catch (XmlPullParserException e) {
		}
		if (scheme != null) {
			if (host == null) {
				host = "undefined";
			}
			DeviceInfo.deepLinkUrl = scheme + "://" + host + "/";
		}
	}
}
