package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alteto.ADActivity;
import com.alteto.BaseWebView;
import com.alteto.HodoADView;

import java.util.Map;

/**
 * Runs the commands of one ad page ("hodo:<command>" links, AdWebViewClient) and of a video
 * ad's level script (control bar buttons):
 *   close   the page's listener closes it (finishes its activity / hides the banner); with no
 *           page, the activity finishes
 *   change  the banner shows its next ad
 *   http... that page opens in ADActivity
 */
public class AdLevelConfig implements View.OnClickListener {
    public LevelManager levelManager;
    public LevelManager actionData;
    public String webName = "";
    public BaseWebView baseWebView;
    public Activity activity;
    public HodoADView adView;
    public Map<String, String> postParams;
    private final Context context;

    public AdLevelConfig(Context context) {
        this.context = context;
        // Only an activity context can be finished by close; otherwise close with no page does
        // nothing.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public void execute(String command) {
        AdUtils.logDebug("xmlAction", webName + " execute " + command);
        if (command.equals("close")) {
            if (baseWebView != null && baseWebView.bannerListener != null) {
                baseWebView.bannerListener.onClose(baseWebView);
            } else if (activity != null) {
                activity.finish();
            }
        } else if (command.equals("change")) {
            if (adView != null) {
                adView.changeBanner();
            }
        } else if (command.startsWith("http")) {
            Intent intent = new Intent(context, ADActivity.class);
            intent.putExtra("type", "web");
            intent.putExtra("path", command);
            // Needed because context may be something other than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // A control bar button: its tag is its command.
    @Override
    public void onClick(View v) {
        // The tag must be a String: another type throws ClassCastException, and null makes execute
        // throw NullPointerException.
        execute((String) v.getTag());
    }
}
