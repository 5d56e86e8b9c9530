package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solvomex.ADDisplay;
import com.solvomex.BlockADDisplay;
import com.solvomex.KuBanner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Runs kuAD commands and reads the kuAD server.
 * A command is "prefix|VERB|arg|...", e.g. "kuad|OPEN|http://...":
 * OPEN|url opens the url in the browser; CAD|path|sec|showBtnExit(1/0) opens ADDisplay with the
 * page; VIDEO|videoUrl|coverImageUrl opens BlockADDisplay, and once that has closed the banner
 * offers its replay button.
 */
public final class AdDataLoader {
	private Context context;
	private KuBanner banner;

	public AdDataLoader(Context context) {
		this.context = context;
	}

	public AdDataLoader(Context context, KuBanner banner) {
		this.context = context;
		this.banner = banner;
	}

	public final void executeCommand(String cmd) {
		// Index 0 is the prefix and is not checked. OPEN needs 3 fields, VIDEO 4 and CAD 5; fewer
		// make elementAt throw.
		Vector command = DeviceUtils.splitString(cmd, "|");
		String verb = (String) command.elementAt(1);
		Intent intent;
		if (verb.equals("OPEN")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) command.elementAt(2)));
		} else if (verb.equals("CAD")) {
			intent = new Intent(context, ADDisplay.class);
			intent.putExtra("path", (String) command.elementAt(2));
			intent.putExtra("sec", (String) command.elementAt(3));
			// True only for exactly "1"; sec stays a string.
			intent.putExtra("showBtnExit", command.elementAt(4).equals("1"));
		} else if (verb.equals("VIDEO")) {
			AdConfig.videoUrl = (String) command.elementAt(2);
			AdConfig.coverImageUrl = (String) command.elementAt(3);
			intent = new Intent(context, BlockADDisplay.class);
			// Null with the one-argument constructor, so the replay is then offered by no banner.
			AdConfig.banner = banner;
		} else {
			Log.d("kuAD", "unknown command " + cmd);
			return;
		}
		// Needed because context may be something other than an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// GET the url; the answer's lines are joined with '\n'
	public static String httpGet(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 10 s of read silence; a timeout is thrown to the caller.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		StringBuffer sb = new StringBuffer();
		String line;
		while ((line = in.readLine()) != null) {
			// Every line, the last one too, ends in '\n'; an empty body gives "".
			sb.append(line).append('\n');
		}
		in.close();
		return sb.toString();
	}
}
