package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.solvomex.BannerView;

import java.util.Date;
import java.util.Vector;

/**
 * Asks the crazy-ad url. The answer: a first line with the ad as a kuAD command,
 * "kuad|CAD|path|sec|showBtnExit" (ADDisplay) or "kuad|VIDEO|videoUrl|coverImageUrl" (BlockADDisplay),
 * empty for no ad; each further line is a command that ADDisplay runs when it starts.
 */
public final class AskCrazyAdThread extends Thread {
	private final BannerView view;
	private final Date date;
	private String command;

	public AskCrazyAdThread(BannerView view, Date date) {
		this.view = view;
		this.date = date;
	}

	@Override
	public final void run() {
		// The same object runs twice. First it fetches on its own thread. Then it is posted to the
		// main looper with command set, so this branch runs only on that second pass.
		if (command != null) {
			// second run, on the main thread
			BannerView.getDataLoader(view).executeCommand(command);
			return;
		}
		try {
			String answer = AdDataLoader.httpGet(BannerView.getAskCrazyAdUrl(view) + "?did="
					+ BannerView.getDid(view) + "&apid=" + BannerView.getApid(view));
			// Recorded as soon as an answer arrives, even when the answer carries no ad.
			BannerView.setCrazyAdTime(view, date.getTime());
			Vector lines = DeviceUtils.splitString(answer.trim(), "\n");
			Vector commands = new Vector();
			for (int i = 1; i < lines.size(); i++) {
				commands.addElement(lines.elementAt(i));
			}
			// The commands after the first line are stored even when no ad follows.
			AdConfig.commands = commands;
			if (((String) lines.elementAt(0)).length() != 0) {
				command = (String) lines.elementAt(0);
				// Posting this thread as a Runnable runs run() again on the main thread, now with
				// command set.
				new Handler(Looper.getMainLooper()).post(this);
			}
		} catch (Exception e) {
			String errorStr = "askCrazyAd error:" + e;
		}
	}
}
