/*
 * A WebView that shows a 320x48 dp banner. It stays hidden until the ad arrives. setAPID gathers
 * device identifiers and, unless the platform is SDK 3 or 4 or there is no network, configures the
 * WebView. It then either starts registration and a fresh ad request, or reuses content cached in
 * AdConfig that is at most 30 minutes old. Progress reaches BannerMessageHandler as numbered
 * messages, and the static accessors let that handler, the worker threads and the web client read
 * and write this view's fields. The server URL, device id, retry count, ask URL and ask time
 * persist in a private preferences file that every constructor loads.
 */
package com.solvomex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Date;

import unnamed.AdCallbacks;
import unnamed.AdConfig;
import unnamed.AdDataLoader;
import unnamed.AdRequest;
import unnamed.AskCrazyAdThread;
import unnamed.BannerMessageHandler;
import unnamed.BannerVisibility;
import unnamed.BannerWebViewClient;
import unnamed.DeviceUtils;
import unnamed.RegisterResponse;
import unnamed.RegisterThread;

public class BannerView extends WebView {
	private AdCallbacks adListener;
	private BannerVisibility insideListener;
	private String uuid = "";
	private String mac = "";
	private String udid = "";
	private String apid;
	private String os = "1";
	private String sdkVersion = "1_7_0";
	private String channel = "";
	private String clientId = "";
	private Context context;

	private String placement = "";
	private String bannerImageUrl = "";
	private String landingUrl = "";
	private String impressionUrl = "";
	private String serverUrl = "";
	private String askCrazyAdUrl = "";
	private String targetUrl;
	/**
	 * The time of the last ask, in epoch milliseconds. It is persisted by setCrazyAdTime and
	 * compared against the current time in checkAskCrazyAd.
	 */
	private long askCrazyTime = 0;
	private String did = "";
	private String sdkLevel = "";
	private String deviceModel = "";
	private String cachedContent = "";
	private int retryCount;
	private int width;
	private int height;

	private AdRequest adRequest;
	public boolean attached = true;
	private boolean autoRefresh = true;
	private KuBanner banner;

	/**
	 * Built at field initialisation, so its messages are handled on the constructing thread's
	 * looper.
	 */
	private Handler handler = new BannerMessageHandler(this);
	private boolean initialVisibility = true;
	private AdDataLoader dataLoader;
	public StringBuffer buffer = null;
	public boolean adLoaded = false;
	public boolean enabled = true;
	/**
	 * The flag is static and so shared by every banner. The next VISIBLE window change of any
	 * banner clears it instead of reloading.
	 */
	public static boolean skipRefresh = false;
	private WebViewClient webViewClient = new BannerWebViewClient(this);

	/**
	 * All four constructors perform the same steps: hide, notify the inside listener, size to
	 * 320x48 dp, and load the stored preferences.
	 */
	public BannerView(Context context) {
		super(context);
		this.context = context;
		setVisibility(View.GONE);
		notifyInsideReady();
		initSize();

		loadPreferences();
	}

	public BannerView(Context context, KuBanner banner) {
		super(context);
		this.context = context;
		this.banner = banner;
		setVisibility(View.GONE);
		notifyInsideReady();
		initSize();

		loadPreferences();
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setVisibility(View.GONE);
		notifyInsideReady();
		initSize();

		loadPreferences();
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setVisibility(View.GONE);
		notifyInsideReady();
		initSize();

		loadPreferences();
	}

	private void initSize() {
		// 320x48 dp banner size
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, at density 1.5 the banner is 480x72 px.
		width = (int) (320 * metrics.density);
		height = (int) (48 * metrics.density);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}

	private void notifyInsideReady() {
		if (insideListener != null)
			insideListener.hideBanner();
	}

	public static void notifyInsideReadyFor(BannerView view) {
		view.notifyInsideReady();
	}

	// From inside callback to ad listener
	public static void notifyInsideListener(BannerView view) {
		if (view.insideListener != null)
			view.insideListener.showBanner();
	}

	public static void notifyAdReceived(BannerView view, String message) {
		if (view.adListener != null) {
			view.adListener.onAdSuccess(message);
		}
	}

	private void notifyAdListener(String reason) {
		if (adListener != null) {
			adListener.onAdFail(reason);
		}
	}

	public static void notifyAdListenerFor(BannerView view, String reason) {
		view.notifyAdListener(reason);
	}

	/**
	 * Each call makes a new AdRequest, then registers on a background RegisterThread.
	 */
	private void startAdRequest() {
		adRequest = new AdRequest(context);

		(new RegisterThread(this)).start();
	}

	public static void startAdRequestFor(BannerView view) {
		view.startAdRequest();
	}

	private void sendLoadMessage() {
		if (this != null) {
			Message msg = new Message();
			// The handler tells this "load" message apart from the "no ad" one by its what code,
			// 9527 here and 9528 below, so keep the two codes in step with BannerMessageHandler.
			msg.what = 9527;
			handler.sendMessage(msg);
		}
	}

	private void sendNoAdMessage() {
		Message msg = new Message();
		msg.what = 9528;
		handler.sendMessage(msg);
	}

	public static void triggerLoad(BannerView view) {
		view.sendLoadMessage();
	}

	public static void setCachedContent(BannerView view, String cachedContent) {
		view.cachedContent = cachedContent;
	}

	public static void setBannerImageUrl(BannerView view, String bannerImageUrl) {
		view.bannerImageUrl = bannerImageUrl;
	}

	public static void setLandingUrl(BannerView view, String landingUrl) {
		view.landingUrl = landingUrl;
	}

	public static void setTargetUrl(BannerView view, String targetUrl) {
		view.targetUrl = targetUrl;
	}

	public static void setImpressionUrl(BannerView view, String impressionUrl) {
		view.impressionUrl = impressionUrl;
	}

	public static void setPlacement(BannerView view, String placement) {
		view.placement = placement;
	}

	public static void resetServerUrl(BannerView view) {
		// The blank server URL is saved at once, so it also replaces the stored value that a later
		// loadPreferences would read.
		view.serverUrl = "";
		view.savePreferences();
	}

	public static void setClientId(BannerView view, String clientId) {
		view.clientId = clientId;
	}

	public static String getClientId(BannerView view) {
		return view.clientId;
	}

	public static String getUuid(BannerView view) {
		return view.uuid;
	}

	public static String getMac(BannerView view) {
		return view.mac;
	}

	public static String getUdid(BannerView view) {
		return view.udid;
	}

	public static String getApid(BannerView view) {
		return view.apid;
	}

	public static String getOs(BannerView view) {
		return view.os;
	}

	public static String getSdkVersion(BannerView view) {
		return view.sdkVersion;
	}

	public static String getDid(BannerView view) {
		return view.did;
	}

	public static AdDataLoader getDataLoader(BannerView view) {
		return view.dataLoader;
	}

	public static AdRequest getAdRequest(BannerView view) {
		return view.adRequest;
	}

	public static String getCachedContent(BannerView view) {
		return view.cachedContent;
	}

	public static String getChannelValue(BannerView view) {
		return view.channel;
	}

	public static String getSdkLevel(BannerView view) {
		return view.sdkLevel;
	}

	public static String getDeviceModel(BannerView view) {
		return view.deviceModel;
	}

	public static String getServerUrl(BannerView view) {
		return view.serverUrl;
	}

	public static String getAskCrazyAdUrl(BannerView view) {
		return view.askCrazyAdUrl;
	}

	public static String getBannerImageUrl(BannerView view) {
		return view.bannerImageUrl;
	}

	public static String getPlacement(BannerView view) {
		return view.placement;
	}

	public static String getLandingUrl(BannerView view) {
		return view.landingUrl;
	}

	public static String getImpressionUrl(BannerView view) {
		return view.impressionUrl;
	}

	public static String getTargetUrl(BannerView view) {
		return view.targetUrl;
	}

	public static void setAskCrazyAdUrl(BannerView view, String askCrazyAdUrl) {
		view.askCrazyAdUrl = askCrazyAdUrl;
	}

	public static void setCrazyAdTime(BannerView view, long askCrazyTime) {
		// The field is set first. A preferences failure is swallowed, so the field can hold a
		// newer time than the stored one.
		view.askCrazyTime = askCrazyTime;

		try {
			SharedPreferences pref = view.context.getSharedPreferences("kuad_register", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			editor.putLong("askCrazyTime", askCrazyTime);
			editor.commit();
		} catch (Exception e) {

		}
	}

	// Registers the device with the server and stores the returned settings
	public static void register(BannerView view) {
		// Appends uuid, mac, udid, apid, os and did as query parameters, without encoding. The
		// response then overwrites did, serverUrl, retryCount and askCrazyAdUrl, and these are
		// saved together.
		String registerUrl = AdConfig.getRegisterUrl() + "?uuid=" + view.uuid + "&mac=" + view.mac + "&udid="
				+ view.udid + "&apid=" + view.apid + "&os=" + view.os + "&did=" + view.did;
		RegisterResponse response = new RegisterResponse(registerUrl);
		view.did = response.did;
		view.serverUrl = response.serverUrl;
		view.retryCount = response.retry;
		view.askCrazyAdUrl = response.askCrazyAdUrl;
		view.savePreferences();
	}

	private void loadPreferences() {
		// The keys are read with defaults: an empty string, 10 retries and an ask time of 0. If
		// this throws, only the three strings are reset, and retryCount keeps its current value (0
		// on a new view).
		try {
			SharedPreferences pref = context.getSharedPreferences("kuad_register", Context.MODE_PRIVATE);
			serverUrl = pref.getString("server_url", "");
			did = pref.getString("did", "");
			retryCount = pref.getInt("retry", 10);
			askCrazyAdUrl = pref.getString("askCrazyAdUrl", "");
			askCrazyTime = pref.getLong("askCrazyTime", 0);
		} catch (Exception e) {
			serverUrl = "";
			did = "";
			askCrazyAdUrl = "";
		}
	}

	/**
	 * askCrazyTime is not written here; only setCrazyAdTime stores it. Exceptions from this method
	 * are not caught and reach the caller.
	 */
	private void savePreferences() {
		SharedPreferences pref = context.getSharedPreferences("kuad_register", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("server_url", serverUrl);
		editor.putString("did", did);
		editor.putInt("retry", retryCount);
		editor.putString("askCrazyAdUrl", askCrazyAdUrl);
		editor.commit();
	}

	/**
	 * Called when the window visibility of the BannerView changed; reloads the
	 * ad when it becomes visible again.
	 * 
	 * @param visibility
	 *            The new visibility, one of View.INVISIBLE, View.GONE or
	 *            View.VISIBLE.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);

		try {
			if (this != null) {

				// On each VISIBLE change, a pending skipRefresh is consumed first. If there is
				// none, the first visibility after construction or setAPID is ignored, and later
				// ones reload only when autoRefresh is on. For example: setAPID, then visible
				// (ignored), hidden, and visible again (reload).
				if (visibility == View.VISIBLE) {

					if (skipRefresh) {
						skipRefresh = false;
					} else {
						if (initialVisibility) {
							initialVisibility = false;
						} else if (autoRefresh) {
							sendLoadMessage();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// attached tracks whether the view is currently in a window; onDetachedFromWindow clears
		// it.
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
			attached = false;
		} catch (Exception e) {
		}
	}

	public void setAPID(String apid) {
		// Re-arms the first-visibility skip, so configuring a new id does not also cause a reload
		// from the window change.
		this.initialVisibility = true;

		this.apid = apid;

		dataLoader = new AdDataLoader(context, banner);

		// A null IMEI becomes the text "null", so the uuid query parameter still has a value.
		uuid = DeviceUtils.getImei(context);
		if (uuid == null)
			uuid = "null";

		mac = DeviceUtils.getMacAddress(context);
		udid = DeviceUtils.getLocationInfo(context);

		// get device model and sdk info
		deviceModel = Build.MODEL;
		String osVersion = Build.VERSION.SDK;
		sdkLevel = Build.VERSION.SDK;
		// Build.VERSION.SDK is the API level as a string, so the comparison is against the texts
		// "3" and "4".
		boolean isSDK3 = osVersion.equals("3"), isSDK4 = osVersion.equals("4");

		// do not load on SDK 3 or 4
		if (isSDK3 | isSDK4) {
			sendNoAdMessage();
			notifyAdListener("kuAD closed");
		} else {
			if (!DeviceUtils.isNetworkAvailable(context)) {
				sendNoAdMessage();
				notifyAdListener("no Internet");
			} else {
				try {
					setVerticalScrollBarEnabled(false);
					channel = AdConfig.channel;

					getSettings().setJavaScriptEnabled(true);
					getSettings().setPluginsEnabled(true);
					getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					getSettings().setSupportZoom(false);
					setWebViewClient(webViewClient);

					// 30*60*1000 is 1,800,000 ms. Content fetched 10 minutes ago is reused, while
					// content 31 minutes old, or an empty cache, starts a new request.
					long currentTime = (new Date()).getTime();
					if (AdConfig.cachedContent.equals("") || currentTime - AdConfig.lastFetchTime > 30 * 60 * 1000) {
						// no cached
						startAdRequest();
					} else {
						// already cached the content, just display it
						cachedContent = AdConfig.cachedContent;
						sendLoadMessage();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public void setInsideListener(BannerVisibility insideListener)
	{
		this.insideListener = insideListener;
	}

	public void setkuADListener(AdCallbacks adlistener)
	{
		this.adListener = adlistener;
	}

	public void setAutoRefresh(boolean autoRefresh)
	{
		this.autoRefresh = autoRefresh;
	}

	// Limits the measured size to 320x48 dp
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Publishing the metrics here is what supplies AdConfig.displayMetrics to BannerFrame and
		// BlockADDisplay.
		AdConfig.displayMetrics = metrics;
		width = (int) (320 * metrics.density);
		height = (int) (48 * metrics.density);

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// The spec is only capped, never enlarged. For example, at density 2 a parent offering
		// 1080 px becomes AT_MOST 640, while an offer of 600 px passes through unchanged.
		if (width > 0 && w > width) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		}
		if (height > 0 && h > height) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Both conditions are needed: a non-empty ask URL, and more than 3,600,000 ms since
	 * askCrazyTime. A stored time of 0 always passes the time check. The thread receives the same
	 * nowDate used for the check.
	 */
	public final void checkAskCrazyAd() {
		Date nowDate = new Date();
		boolean askCrazyAd = false;

		if ((nowDate.getTime() - askCrazyTime) > 3600000) { // 一小時再詢問一次
			askCrazyAd = true;
		}
		if (askCrazyAdUrl.length() != 0 && askCrazyAd) {
			(new AskCrazyAdThread(this, nowDate)).start();
		}
	}
}
