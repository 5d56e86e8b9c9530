package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvomex.BannerView;

/**
 * Message 9527 shows the cached banner, or asks again if nothing is cached. Message 9528 hides the
 * banner. Other messages are ignored.
 */
public final class BannerMessageHandler extends Handler {
	private final BannerView view;

	public BannerMessageHandler(BannerView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 9527 && BannerView.getCachedContent(view).length() == 0) {
			// nothing kept to show: ask the server again
			BannerView.startAdRequestFor(view);
		} else if (msg.what == 9527) {
			// show the banner content, then see whether a crazy ad is due
			view.loadDataWithBaseURL(AdConfig.baseUrl, BannerView.getCachedContent(view), "text/html", "utf-8", null);
			view.setVisibility(View.VISIBLE);
			BannerView.notifyInsideListener(view);
			BannerView.notifyAdReceived(view, "kuAD banner");
			// The crazy-ad check runs only after a banner has been shown.
			view.checkAskCrazyAd();
		} else if (msg.what == 9528) {
			view.setVisibility(View.GONE);
			BannerView.notifyInsideReadyFor(view);
		}
	}
}
