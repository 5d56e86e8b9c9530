/*
 * Looks up the place once per process and caches it in static fields; callers run load first, then
 * check isLoaded before reading getResult.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

// the device's place, from its last known network location: the address that DeviceUtils.reverseGeocode gives
public final class CountryLookup {
	private static boolean loaded = false;
	private static String result;

	public static void load(Context context) {
		if (loaded)
			return;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				result = DeviceUtils.reverseGeocode("" + location.getLatitude(), "" + location.getLongitude());
				// Loaded stays false when there is no location or no address, so a later load
				// tries again.
				loaded = result != null;
			}
		} catch (Exception e) {
			String errorStr = "location error:" + e;
		}
	}

	public static boolean isLoaded() {
		return loaded;
	}

	public static String getResult() {
		return result;
	}
}
