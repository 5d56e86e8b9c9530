/*
 * Runs on its looper's thread after ContentLoadThread stores the channels, and each message builds
 * pages for the whole stored list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.velviria.ChannlView;
import com.velviria.MmcView;

import java.util.Vector;

public final class MmcHandler extends Handler {
	private final MmcView view;

	public MmcHandler(MmcView view) {
		this.view = view;
	}

	// the channel list is loaded: one ChannlView page per channel, after the banner
	@Override
	public final void handleMessage(Message msg) {
		Vector channels = MmcView.getChannels(view);
		for (int i = 0; i < channels.size(); i++) {
			ChannelItem item = (ChannelItem) channels.elementAt(i);
			ChannlView page = new ChannlView(MmcView.getViewContext(view));
			page.loadUrl(item.url);
			view.addView(page);
			// Each page is also kept in the view's list of loaded items, as well as in its view
			// hierarchy.
			MmcView.getLoadedItems(view).addElement(page);
		}
	}
}
