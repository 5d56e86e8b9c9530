package unnamed;

import android.util.DisplayMetrics;

import com.solvomex.KuBanner;

import java.util.Vector;

/**
 * kuAD settings and the state the SDK shares between its views, threads and activities.
 */
public final class AdConfig {
	/**
	 * The register, channel list and click-track URLs are built from this each time they are read.
	 */
	public static String baseUrl = "http://kuad.example/kuad/";
	public static String channel = "";

	public static DisplayMetrics displayMetrics;
	public static boolean bannerPosition = true;
	public static boolean bannerAlignBottom = true;
	public static boolean mmcEnabled = false;

	// last banner content and when it was fetched (kept 30 minutes)
	public static String cachedContent = "";
	/**
	 * 0 means never fetched, so the cached content counts as older than 30 minutes.
	 */
	public static long lastFetchTime = 0;

	// crazy ad: extra commands for ADDisplay, the video and its cover for BlockADDisplay
	public static Vector commands = new Vector();
	public static String videoUrl = "";
	public static String coverImageUrl = "";
	// the banner whose video it is: it offers the replay once the video has closed (none for ADDisplay's)
	public static KuBanner banner;

	public static String countryCode = "";
	public static String simOperator = "";
	public static String operatorName = "";

	public static String getRegisterUrl() {
		return baseUrl + "register.txt";
	}

	public static String getChannelListUrl() {
		return baseUrl + "mmc/channels.txt";
	}

	public static String getClickTrackUrl() {
		return baseUrl + "mmc/track.txt";
	}
}
