package unnamed;

import com.solvomex.BannerView;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

/**
 * Registers the device if it has no server url yet, then asks that server for the banner.
 * The banner answer: a first line placement|clientId|bannerImageUrl|landingUrl|impressionUrl|targetUrl,
 * then the banner's HTML. An empty HTML part means no ad.
 */
public final class RegisterThread extends Thread {
	private final BannerView view;

	public RegisterThread(BannerView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Registration runs only when no server url is known. A failed ad request below clears the
		// url, so the next run registers again.
		if (BannerView.getServerUrl(view).length() == 0) {
			BannerView.register(view);
		}
		String serverUrl = BannerView.getServerUrl(view);
		// Still empty means the register answer did not arrive or could not be parsed.
		if (serverUrl.length() == 0) {
			BannerView.notifyAdListenerFor(view, "register failed");
			return;
		}
		String answer;
		try {
			answer = AdDataLoader.httpGet(serverUrl + "?uuid=" + BannerView.getUuid(view) + "&mac="
					+ BannerView.getMac(view) + "&udid=" + URLEncoder.encode(BannerView.getUdid(view))
					+ "&apid=" + BannerView.getApid(view) + "&os=" + BannerView.getOs(view) + "&sdk="
					+ BannerView.getSdkVersion(view) + "&did=" + BannerView.getDid(view) + "&channel="
					+ BannerView.getChannelValue(view) + "&sdklevel=" + BannerView.getSdkLevel(view)
					+ "&model=" + URLEncoder.encode(BannerView.getDeviceModel(view)));
		} catch (Exception e) {
			// the server may have moved: register again next time
			BannerView.resetServerUrl(view);
			BannerView.notifyAdListenerFor(view, "ad request error:" + e);
			return;
		}
		// The header is everything before the first newline; the content is everything after it,
		// trimmed.
		int end = answer.indexOf('\n');
		String content = answer.substring(end + 1).trim();
		if (content.length() == 0) {
			BannerView.notifyAdListenerFor(view, "no ad");
			return;
		}
		Vector data = DeviceUtils.splitString(answer.substring(0, end), "|");
		BannerView.setPlacement(view, (String) data.elementAt(0));
		BannerView.setClientId(view, (String) data.elementAt(1));
		BannerView.setBannerImageUrl(view, (String) data.elementAt(2));
		BannerView.setLandingUrl(view, (String) data.elementAt(3));
		BannerView.setImpressionUrl(view, (String) data.elementAt(4));
		BannerView.setTargetUrl(view, (String) data.elementAt(5));
		// The content is kept on the view and in AdConfig, with the fetch time in milliseconds,
		// before the view loads it.
		BannerView.setCachedContent(view, content);
		AdConfig.cachedContent = content;
		AdConfig.lastFetchTime = new Date().getTime();
		BannerView.triggerLoad(view);
	}
}
