package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alteto.HodoADView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hodo: the ad request of a banner. send() asks GET AppConfig.requestUrl?<post data>; the answer
 * is plain UTF-8 text, one "key=value" a line (other lines are ignored):
 *   adid=<ad id>               kept with a click and uploaded; no adid = no ad
 *   link=<landing page URL>    opened in ADActivity on a click
 *   type=<ADActivity type>     AppConfig.bannerType: "" or "web" = web page, "video" = video
 *   action=<command>|<image URL>   one line per level of the video script (LevelManager)
 * The same parameters, form-encoded (getPostData), are then posted for the banner page.
 */
public final class AdRequest implements Runnable, Handler.Callback {
	private Context context;
	/**
	 * Static: all requests share one set, and the banner constructor clears it. Insertion order
	 * fixes the query, e.g. "id=b1&udid=...&app=...&width=320&height=50&test=0&time=...".
	 */
	private static final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	private HodoADView adView;
	private ControllerListener listener;
	private HashMap<String, String> answer;
	private final ArrayList<LevelAction> actions = new ArrayList<LevelAction>();

	// kuAD: the BannerView keeps one per ad request (BannerView.getAdRequest)
	public AdRequest(Context context) {
		this.context = context;
	}

	public AdRequest(Context context, String id, HodoADView adView) {
		this.context = context;
		this.adView = adView;
		params.clear();
		params.put("id", id);
		params.put("udid", AppConfig.udid == null ? "" : AppConfig.udid);
		params.put("app", context.getPackageName());
		params.put("width", String.valueOf(AppConfig.bannerWidth));
		params.put("height", String.valueOf(AppConfig.bannerHeight));
		params.put("test", AppConfig.testMode ? "1" : "0");
		refresh();
	}

	public void setListener(ControllerListener listener) {
		this.listener = listener;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void refresh() {
		// Replacing an existing key keeps its place, so time stays last.
		params.put("time", String.valueOf(System.currentTimeMillis()));
	}

	public static String getPostData() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Only values are encoded; the keys are fixed plain names.
			sb.append(e.getKey()).append('=').append(AdUtils.urlEncode(e.getValue()));
		}
		return sb.toString();
	}

	public void send() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.requestUrl + "?" + getPostData()).openConnection();
			// Only the connection wait is limited, to 7 s.
			conn.setConnectTimeout(7000);
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			HashMap<String, String> map = new HashMap<String, String>();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Splits at the first '=', so a value may contain '='; a repeated key keeps its
				// last value.
				int eq = line.indexOf('=');
				if (eq < 0) {
					continue;
				}
				String key = line.substring(0, eq).trim();
				String value = line.substring(eq + 1).trim();
				if (key.equals("action")) {
					int bar = value.indexOf('|');
					actions.add(bar < 0 ? new LevelAction(value, "") : new LevelAction(value.substring(0, bar), value.substring(bar + 1)));
				} else {
					map.put(key, value);
				}
			}
			in.close();
			// Set only once the whole answer has been read, so a failure part-way leaves answer
			// null.
			answer = map;
		} catch (Exception e) {
			AdUtils.logError("AdRequest", "send e=" + e);
		}
		// Sent whether or not the request worked, so the listener always hears back on the UI
		// thread.
		new Handler(Looper.getMainLooper(), this).sendEmptyMessage(0);
	}

	// Back on the UI thread: the answer becomes the current ad.
	@Override
	public boolean handleMessage(Message msg) {
		// The listener must be set before send, or this throws.
		if (answer == null) {
			listener.onBannerFailed();
			return true;
		}
		AppConfig.adId = answer.containsKey("adid") ? answer.get("adid") : "";
		AppConfig.linkUrl = answer.containsKey("link") ? answer.get("link") : "";
		AppConfig.bannerType = answer.containsKey("type") ? answer.get("type") : "";
		// The shared script is replaced wholly, even by an empty list.
		LevelManager lm = ManagerRegistry.instance.getLevelManager();
		lm.actions.clear();
		lm.actions.addAll(actions);
		// No adid marks the view as having no ad, but onBannerLoaded still runs.
		adView.noAdBanner = AppConfig.adId.length() == 0;
		listener.onBannerLoaded();
		return true;
	}
}
