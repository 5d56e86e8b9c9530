/*
 * LinearLayout that hosts a WebView showing a promotion page, or in click mode sends a signed URL
 * to an external viewer. Callers set fields through the setters and then call loadPromotion, which
 * first checks permission, then blocks on PromotionLoadTask and finally loads the URL that
 * buildUrl assembles. buildUrl gathers device, media and campaign values into a sorted map, signs
 * it with DeviceInfo.appKey and picks the path version from the request type. The permission check
 * also runs at construction, and when it fails the WebView and context are never set. Static
 * helpers let other classes reach the private parameter builders and the host context.
 */
package net.jalnedor.appdriver.sdk.asia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import net.jalnedor.appdriver.sdk.asia.compress.CrossPromotionActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.BackgroundDataTask;
import unnamed.DeviceInfo;
import unnamed.PromotionLoadTask;
import unnamed.PromotionWebViewClient;
import unnamed.SdkUtils;

/**
 * 屏幕 替代 layout 
 *
 */
public class AppDriverPromotionLayout extends LinearLayout {
	
	/**
	 * Created only in setupLayout when the permission check passes, otherwise it stays null.
	 */
	private WebView webView;
	/**
	 * Set together with webView, so it is null when construction was not allowed; closeHost and
	 * getHostContext read it.
	 */
	private Context context;
	private int mediaId;
	/**
	 * crossWall and interstitial together make up isCrossPromotion; loadPromotion tests crossWall
	 * first, so it wins when both are true.
	 */
	private boolean crossWall = false;
	private boolean interstitial = false;
	private String orientation = null;
	private int crossMediaId = 0;
	/**
	 * An empty or null value makes resolveIdentifier fall back to the device id.
	 */
	private String identifier = "";
	private String itemIdentifier = "";
	/**
	 * Item keys are sent only when this is above zero and itemIdentifier is non-empty.
	 */
	private int itemPrice = 0;
	private String itemName = "";
	private String itemImage = "";
	private int campaignId = 0;
	/**
	 * When true, loadPromotion opens the "c" URL in an external ACTION_VIEW activity instead of
	 * loading the WebView.
	 */
	private boolean clickPromotion = false;
	
	public AppDriverPromotionLayout(Context context) {
		super(context);
		setupLayout(context);
	}

	public AppDriverPromotionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupLayout(context);
	}

	/**
	 * 根据 type 生成 完整的url
	 * @param type
	 * @return URLstring
	 */
	private String buildUrl(String type) {
		// The TreeMap keeps keys in sorted order, so buildSignedQuery receives the same order for
		// the same values.
		SortedMap<String, String> params = new TreeMap<String, String>();
		
		putMediaIds(params);
		putCommonParams(params);
		
		params.put("model", Build.MODEL);
		params.put("system", Build.VERSION.RELEASE);
		params.put("sdk", "1.0.0");
		params.put("app", DeviceInfo.appVersion);
		
		// Example: itemIdentifier "a" with itemPrice 0 adds none of the four item keys.
		if (itemIdentifier.length() != 0 && 0 < itemPrice) {
			params.put("ITEM_IDENTIFIER".toLowerCase(), itemIdentifier);
			params.put("ITEM_PRICE".toLowerCase(), String.valueOf(itemPrice));
			params.put("ITEM_NAME".toLowerCase(), itemName);
			params.put("ITEM_IMAGE".toLowerCase(), itemImage);
		}
		
		// Example: campaignId 5 and type "i" on a plain layout adds campaign_id and switches the
		// path type to "r"; with crossWall and type "xi" the id is added and the type stays "xi".
		if (campaignId != 0) {
			if (type.equals("i") || 
					type.equals("c") || 
							isCrossPromotion()) {
				params.put("CAMPAIGN_ID".toLowerCase(), String.valueOf(campaignId));
				if (type.equals("i")) {
					type = "r";
				}
			}
		}
		
		if (DeviceInfo.rooted) {
			params.put("privileged", "1");
		}
		
		if (isCrossPromotion()) {
			// 促销的url 设置 orientation
			params.put("ORIENTATION".toLowerCase(), orientation);
		}
		
		String query = SdkUtils.buildSignedQuery(params, DeviceInfo.appKey);
		String url;
		// Path is base URL + version + appId + type. "c" and cross types use "3.0.", so a plain
		// layout with a campaign gets "3.1.<appId>r".
		if (type.equals("c")) {
			url = SdkUtils.getBaseUrl() + "3.0."
							+ DeviceInfo.appId + type + "?" + query;
		} else {
			if (isCrossPromotion()) {
				url = SdkUtils.getBaseUrl() + "3.0."
						+ DeviceInfo.appId + type + "?" + query;
			} else {
				url = SdkUtils.getBaseUrl() + "3.1."
						+ DeviceInfo.appId + type + "?" + query;
			}
		}
		return url;
	}

	/**
	 * 设置 cross media id 或 media id
	 * @param params
	 */
	private void putMediaIds(SortedMap<String, String> params) {
		// Exactly one of the two id keys is put, depending on isCrossPromotion.
		if (isCrossPromotion()) { // 获取 crosswall -- media id
			params.put("CROSS_MEDIA_ID".toLowerCase(), String.valueOf(crossMediaId));
		} else { // 获取 媒体 mediaId
			params.put("MEDIA_ID".toLowerCase(), String.valueOf(mediaId));
		}
	}
	
	/**
	 * Whether some activity can handle the url.
	 * @param url
	 * @return bool
	 */
	public static boolean canHandleUrl(Context ctx, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// resolveActivity returns null when no installed activity matches the ACTION_VIEW intent
		// for the URL.
		return ctx.getPackageManager().resolveActivity(intent, 0) != null;
	}

	/**
	 * 获取各种不同的值 到 param 里面
	 * @param params
	 */
	private void putCommonParams(SortedMap<String, String> params) {
		
		// Keys are lowercased constants, so this one is "identifier".
		params.put("IDENTIFIER".toLowerCase(), resolveIdentifier());
		params.put("user", DeviceInfo.getDeviceId());
		params.put("mac", DeviceInfo.getMacAddress());
		params.put("androidid", DeviceInfo.getAndroidId());
	}

	private String resolveIdentifier() {
		// If the identifier is null or empty, the device id from getDeviceId is used instead.
		if (identifier == null || "".equals(identifier)) {
			return DeviceInfo.getDeviceId();
		} else {
			return identifier;
		}
	}
	
	private void setupLayout(Context context) {
		// May block the caller while the background check runs; when it fails, nothing is added
		// and webView and context stay null.
		if (isAllowedToShow()) {
			this.setOrientation(VERTICAL);
			this.context = context;
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.setLayoutParams(layoutParams);
			webView = new WebView(context);
			this.addView(webView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		}
	}

	/**
	 * execute followed by get waits until the task returns; an interruption or a task failure is
	 * treated as not allowed.
	 */
	private boolean checkAllowedAsync() {
		BackgroundDataTask task = new BackgroundDataTask(this);
		task.execute();
		boolean ret;
		try {
			ret = task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			SdkUtils.logDebug("AppDriverPromotionLayout", "InterruptedException " + e);
			ret = false;
		} catch (ExecutionException e) {
			e.printStackTrace();
			SdkUtils.logDebug("AppDriverPromotionLayout", "ExecutionException " + e);
			ret = false;
		}
		return ret;
	}

	private boolean isAllowedToShow() {
		boolean allowed = true;
		// A non-null cached flag decides directly; otherwise every call runs the background task
		// again, since its result is not stored here.
		if (DeviceInfo.googleAccountFlag != null) {
			allowed = DeviceInfo.googleAccountFlag.booleanValue();
		} else {
			allowed = checkAllowedAsync();
		}
		return allowed;
	}
	
	/**
	 * Finishes the hosting activity when it is one of the two promotion activities; any other host
	 * only has this layout's children, including the WebView, removed.
	 */
	public static void closeHost(AppDriverPromotionLayout layout) {
		if (layout.context instanceof AppDriverPromotionActivity) {
			((AppDriverPromotionActivity) layout.context).finish();
		} else if (layout.context instanceof CrossPromotionActivity) {
			((CrossPromotionActivity) layout.context).finish();
		} else {
			layout.removeAllViews();
		}
	}
	
	public static Context getHostContext(AppDriverPromotionLayout layout) {
		return layout.context;
	}
	
	/**
	 * Lets code holding a layout fill a map with the same common parameters buildUrl uses.
	 */
	public static void forwardCommonParams(AppDriverPromotionLayout target, SortedMap<String, String> map) {
		target.putCommonParams(map);
	}
	
	public static void forwardMediaIds(AppDriverPromotionLayout target, SortedMap<String, String> map) {
		target.putMediaIds(map);
	}
	
	/**
	 * Checks if the server can be reached or not.
	 */
	public static boolean isReachable() {
		return pingServer();
	}
	
	/**
	 * Uses 5-second connect and read timeouts; only HTTP 200 counts as reachable, and the
	 * connection manager is shut down whether the request succeeded or threw.
	 */
	private static boolean pingServer() {
		boolean ret = false;
		HttpClient client = new DefaultHttpClient();
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		HttpGet get = new HttpGet(SdkUtils.getBaseUrl());
		try {
			HttpResponse response = client.execute(get);
			StatusLine status = response.getStatusLine();
			int code = status.getStatusCode();
			if (code != HttpStatus.SC_OK) {
				SdkUtils.logWarn("AppDriverPromotionLayout", "connection　failed. status: "
						+ code);
			} else {
				ret = true;
			}
		} catch (ClientProtocolException e) {
			SdkUtils.logError("AppDriverPromotionLayout", "connection　failed.", e);
		} catch (IOException e) {
			SdkUtils.logError("AppDriverPromotionLayout", "connection　failed.", e);
		}
		client.getConnectionManager().shutdown();
		return ret;
	}
	
	/**
	 * Loads promotion content asynchronously.
	 */
	public final void loadPromotion() {
		// Repeats the permission check, possibly blocking again, because the flag may have changed
		// since construction.
		if (isAllowedToShow()) {
			this.setVisibility(View.VISIBLE);
			if (clickPromotion) {
				String clickUrl = buildUrl("c");
				SdkUtils.logDebug("clickUrl: ", clickUrl);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(clickUrl));
				context.startActivity(intent);
			} else {
				webView.setWebViewClient(new PromotionWebViewClient(this));
				// get blocks until the load task ends; false shows a toast, while interruption or
				// task failure is only logged and nothing is loaded.
				PromotionLoadTask task = new PromotionLoadTask(this);
				task.execute();
				Boolean succeeded;
				try {
					succeeded = task.get();
					if (succeeded) {
						WebSettings settings = webView.getSettings();
						settings.setBuiltInZoomControls(true);
						settings.setJavaScriptEnabled(true);
						String promotionUrl;
						// Wide-view-port and overview settings apply only to the crosswall and
						// interstitial pages.
						if (crossWall) {
							promotionUrl = buildUrl("xi");
							webView.getSettings().setLoadWithOverviewMode(true);
							webView.getSettings().setUseWideViewPort(true);
						} else if (interstitial) {
							promotionUrl = buildUrl("si");
							// Color.alpha(0) yields 0, a fully transparent background for the
							// interstitial.
							webView.setBackgroundColor(Color.alpha(0));
							webView.getSettings().setLoadWithOverviewMode(true);
							webView.getSettings().setUseWideViewPort(true);
						} else {
							promotionUrl = buildUrl("i");
						}
						SdkUtils.logDebug("promotionUrl: ", promotionUrl);
						webView.loadUrl(promotionUrl);
						webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
					} else {
						Toast.makeText(context, "connection　failed.",
								Toast.LENGTH_SHORT).show();
					}
				} catch (InterruptedException e) {
					SdkUtils.logWarn("AppDriverPromotionLayout", "connection　failed." + e);
				} catch (ExecutionException e) {
					SdkUtils.logWarn("AppDriverPromotionLayout", "connection　failed." + e);
				}
			}
		} 
	}

	public final boolean isClickPromotion() {
		return clickPromotion;
	}

	public final void setClickPromotion(boolean clickPromotion) {
		this.clickPromotion = clickPromotion;
	}
	
	private boolean isCrossPromotion() {
		return crossWall || interstitial;
	}

	/* getter & setter */
	public void setCampaignId(int campaignId) {
		this.campaignId = campaignId;
	}

	public void setCrossMediaId(int crossMediaId) {
		this.crossMediaId = crossMediaId;
	}

	/**
	 * Takes a Boolean that is unboxed on assignment, so null throws NullPointerException;
	 * setInterstitial behaves the same.
	 */
	public void setCrossWall(Boolean crossWall) {
		this.crossWall = crossWall;
	}

	/**
	 * Orientation
	 * @param orientation
	 */
	public void setISOrientationVal(String orientation) {
		this.orientation = orientation;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setInterstitial(Boolean interstitial) {
		this.interstitial = interstitial;
	}

	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemPrice(int itemPrice) {
		this.itemPrice = itemPrice;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}
	
	/**
	 * Writes the same field as setCampaignId, so whichever is called last wins.
	 */
	public void setPromotionId(int promotionId) {
		this.campaignId = promotionId;
	}
	
}
