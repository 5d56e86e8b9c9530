/*
 * Fetches the channel list off the main thread, stores the parsed items on the view, then signals
 * its handler, which builds the pages.
 */
package unnamed;

import com.velviria.MmcView;

import java.util.Vector;

/**
 * Loads the MMC channel list: one channel a line, trackId|url (a trackId below 0 is not tracked).
 */
public final class ContentLoadThread extends Thread {
	private final MmcView view;

	public ContentLoadThread(MmcView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			Vector lines = DeviceUtils.splitString(AdDataLoader.httpGet(AdConfig.getChannelListUrl()).trim(), "\n");
			Vector channels = new Vector();
			for (int i = 0; i < lines.size(); i++) {
				Vector data = DeviceUtils.splitString((String) lines.elementAt(i), "|");
				// A line with fewer than two fields is skipped; "5|page" gives trackId 5 and url
				// "page", while a non-numeric id throws, so no list is stored or signalled.
				if (data.size() > 1)
					channels.addElement(new ChannelItem(Integer.parseInt((String) data.elementAt(0)),
							(String) data.elementAt(1)));
			}
			MmcView.setChannels(view, channels);
			view.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			String errorStr = "mmc load error:" + e;
		}
	}
}
