/*
 * Sends one stored ad click to the click URL on a background thread and, on success, records it in
 * the given preferences under "isupload". The shared AppConfig.uploadingClick flag is cleared
 * after both a success and any caught exception.
 */
package unnamed;

import android.content.SharedPreferences;

import com.alteto.HodoADView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the stored click: GET AppConfig.clickUrl?adid=..&time=..&type=..&udid=..; the answer is
 * plain text, "ok" when the server kept the click. Only then is the click marked uploaded.
 */
public class ClickUploadThread extends Thread {
    private final long time;
    private final String adId;
    private final String type;
    private final SharedPreferences sp;

    public ClickUploadThread(HodoADView adView, long time, String adId, String type, SharedPreferences sp) {
        this.time = time;
        this.adId = adId;
        this.type = type;
        this.sp = sp;
    }

    @Override
    public void run() {
        try {
            // A null udid is sent as an empty value rather than the text "null".
            String url = AppConfig.clickUrl + "?adid=" + AdUtils.urlEncode(adId) + "&time=" + time
                + "&type=" + type + "&udid=" + AdUtils.urlEncode(AppConfig.udid == null ? "" : AppConfig.udid);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect wait is bounded, at 7 seconds; reading the answer has no timeout
            // set here.
            conn.setConnectTimeout(7000);
            if (AdUtils.readStream(conn.getInputStream()).trim().equals("ok")) {
                sp.edit().putBoolean("isupload", true).commit();
            }
        } catch (Exception e) {
            AdUtils.logError("click", "upload e=" + e);
        }
        AppConfig.uploadingClick = false;
    }
}
