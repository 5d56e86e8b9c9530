package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;

/**
 * Hodo's settings and shared state (the SDK's "Parameter" class). The sizes come from init, the
 * current ad (adId, linkUrl, bannerType) from AdRequest's answer.
 */
public class AppConfig {
    public static boolean debug = false;
    public static boolean isAdShowing = false;
    public static boolean testMode = false;
    public static boolean splashMode = false;
    public static boolean uploadingClick = false;
    public static int bannerWidth = 320;
    public static int bannerHeight = 50;
    public static int screenWidth = 320;
    public static int controlBarWidth = 50;
    public static String baseUrl = "http://hodo.example/hodo/";
    /**
     * Built from baseUrl when the class loads; changing baseUrl later leaves these four unchanged.
     */
    public static String requestUrl = baseUrl + "request.txt";
    public static String postUrl = baseUrl + "banner.html";
    public static String clickUrl = baseUrl + "click.txt";
    public static String youtubeUrl = baseUrl + "youtube.txt";
    public static String udid = "";
    public static String adId = "";
    public static String linkUrl = "";
    public static String bannerType = "";
    public static HodoADView adView;
    public static BaseWebView baseWebView;
    public static BaseWebView activeWebView;

    // A banner is 320x50 dp; the video control bar is as wide as the banner is high.
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // E.g. density 1.5 gives 480x75 pixels and a 75-pixel control bar; the casts drop any
        // fraction.
        bannerWidth = (int) (320 * dm.density);
        bannerHeight = (int) (50 * dm.density);
        controlBarWidth = bannerHeight;
    }

    // The device id sent with every request: the phone's id, else the Android id.
    public static void prepare(Context context) {
        udid = AdUtils.getDeviceId(context);
        if (udid == null || udid.length() == 0) {
            // Used only when the device id is null or empty.
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * A click on a banner (type 0) or crazy ad (type 1): the click is kept in "hodo_ck" until
     * HodoADView uploads it, and the ad's landing page opens in ADActivity (bannerType is its
     * "type": "" for a web page).
     */
    public static void handleClick(Context context, int type, String bannerType) {
        // With no landing page nothing is stored or opened.
        if (linkUrl.length() == 0) {
            return;
        }
        // One click is kept at a time: a new click overwrites the last. commit writes before
        // returning, and isupload false marks the click as not yet uploaded.
        context.getSharedPreferences("hodo_ck", Context.MODE_PRIVATE).edit().putString("adid", adId)
            .putLong("time", System.currentTimeMillis()).putString("type", String.valueOf(type))
            .putBoolean("isupload", false).commit();
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtra("type", bannerType);
        intent.putExtra("path", linkUrl);
        intent.putExtra("video_type", "url");
        // Needed because context may be the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
