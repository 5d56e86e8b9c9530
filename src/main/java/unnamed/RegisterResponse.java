package unnamed;

import java.util.Vector;

/**
 * The kuAD register answer, one line: did|serverUrl|retry|askCrazyAdUrl
 * e.g. "d123|http://kuad.example/kuad/banner.txt|10|http://kuad.example/kuad/crazy.txt".
 * Without an answer the fields keep their defaults (no server url).
 */
public final class RegisterResponse {
	public String did = "";
	public String serverUrl = "";
	public int retry = 10;
	public String askCrazyAdUrl = "";

	public RegisterResponse(String url) {
		try {
			// Any failure (no answer, fewer than four fields, a non-numeric retry) ends in the
			// catch. Fields assigned before the failure keep their new values; the rest keep their
			// defaults.
			Vector data = DeviceUtils.splitString(AdDataLoader.httpGet(url).trim(), "|");
			did = (String) data.elementAt(0);
			serverUrl = (String) data.elementAt(1);
			retry = Integer.parseInt((String) data.elementAt(2));
			askCrazyAdUrl = (String) data.elementAt(3);
		} catch (Exception e) {
			String errorStr = "register error:" + e;
		}
	}
}
