package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.jalnedor.appdriver.sdk.asia.AppDriverPromotionLayout;

/**
 * Link handling of the promotion WebView.
 */
public final class PromotionWebViewClient extends WebViewClient
{
	private final AppDriverPromotionLayout layout;

	public PromotionWebViewClient(AppDriverPromotionLayout layout)
	{
		this.layout = layout;
	}

	/**
	 * "appdriver://close" closes the promotion; pages of the AppDriver server stay in the WebView;
	 * any other link (a store page, an app's site) opens in an app that can show it.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith("appdriver://close"))
		{
			AppDriverPromotionLayout.closeHost(layout);
			return true;
		}
		// Pages under the SDK's base url load in place; false hands them back to the WebView.
		if (url.startsWith(SdkUtils.getBaseUrl()))
		{
			return false;
		}
		Context context = AppDriverPromotionLayout.getHostContext(layout);
		// If no app can open the url, the link is dropped but still consumed by returning true.
		if (AppDriverPromotionLayout.canHandleUrl(context, url))
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}
}
