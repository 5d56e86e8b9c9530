/*
 * Static helpers for device and network facts: the telephony device identifier, which also fills
 * AdConfig's country and operator fields, the Wi-Fi MAC without colons, network availability, a
 * location string from CountryLookup and a reverse-geocode lookup over HTTP. There is also a
 * repeating-key XOR encoder and a string splitter. The only state they share is the key and the
 * AdConfig fields that getImei writes, so they can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;
import java.util.regex.Pattern;

public final class DeviceUtils {
	/**
	 * Key for xorEncode; its characters are reused cyclically along the text.
	 */
	private static String xorKey = "XOR_KEY_PLACEHOLDER";

	static {
		Runtime.getRuntime();
	}

	/**
	 * Any exception is swallowed and leaves str at its initial value; AdConfig fields assigned
	 * before the failure stay assigned.
	 */
	public static String getImei(Context context) {
		String str = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			AdConfig.countryCode = telephonyManager.getNetworkCountryIso();

			AdConfig.simOperator = ""
					+ telephonyManager.getSimOperator();

			AdConfig.operatorName = telephonyManager.getNetworkOperatorName();

			str = telephonyManager.getDeviceId();

		} catch (Exception localException) {
		}
		return str;
	}

	/**
	 * Each character is XORed with the key character at its position modulo the key length, so
	 * with a three-character key, text positions 0 to 4 use key positions 0, 1, 2, 0, 1. The
	 * result is URL-encoded because XOR can produce reserved or control characters.
	 */
	public static String xorEncode(String text) {
		int length = text.length();
		int keyLength = xorKey.length();
		char[] chars = new char[length];
		String result = "";
		int keyIndex = 0;
		for (int i=0; i<length; i++) {
			int textChar = text.charAt(i);
			int keyChar = xorKey.charAt(keyIndex);
			keyIndex++;
			if (keyIndex >= keyLength)
				keyIndex = 0;
			chars[i] = (char) (textChar ^ keyChar);
			
			result += chars[i];
		}
		return URLEncoder.encode(result);
	}

	public static String reverseGeocode(String latstr, String longstr) {
		// returns the address field of the CSV reply, "" if none, null on error
		String ret = "";
		String str_url = String.format(
				"http://maps.google.com.tw/maps/geo?output=csv&q=%s,%s",
				latstr, longstr);
		URL u = null;
		try {
			u = new URL(str_url);
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			// A malformed URL gives null, the same as a read failure.
			return null;
		}
		try {
			URLConnection uc = u.openConnection();
			if (uc != null) {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						uc.getInputStream(), "UTF-8"));
				String res = in.readLine();
				if (res != null) {
					String[] arr = res.split(",");
					// The reply is used only when it has at least three fields and the first is
					// status 200; quotes are stripped from the third field.
					if ((arr.length > 2) && "200".equals(arr[0]))
						ret = arr[2].replace("\"", "");
					else
						ret = "";
				}
				in.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// Null on I/O failure tells callers apart from the empty no-result case.
			ret = null;
		}
		return ret;
	}

	/**
	 * Each piece is trimmed, and empty pieces are kept. Splitting "a, b,,c" on "," gives [a, b,
	 * "", c], and an empty source gives one empty element. The search restarts just past each
	 * match.
	 */
	public static Vector splitString(String srcStr, String token) {
		Vector original_data_vector = new Vector();
		try {
			int commaCharPos = -1;
			String dataStr;

			// A null source throws inside the try, and the method returns an empty vector.
			while ((commaCharPos = srcStr.indexOf(token)) != -1) {
				dataStr = srcStr.substring(0, commaCharPos);

				srcStr = srcStr.substring(commaCharPos + token.length(), srcStr.length());
				original_data_vector.addElement(dataStr.trim());
			}
			// The text after the last match becomes the final piece, so n matches give n + 1
			// pieces.
			original_data_vector.addElement(srcStr.trim()); // 最後一個,
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return original_data_vector;
	}

	public static boolean isNetworkAvailable (Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only a connected active network counts, and then its isAvailable decides.
		if (info != null && info.isConnected())
			return info.isAvailable();
		return false;
	}

	public static String getLocationInfo (Context ctx) {
		// When CountryLookup reports not loaded, the result is the literal text "null", not a null
		// reference.
		String info = "null";
		CountryLookup.load(ctx);
		if (CountryLookup.isLoaded())
			info = CountryLookup.getResult();
		return info;
	}

	/**
	 * 获得手机的物理地址
	 */
	public static String getMacAddress(Context context) {
		// 获取mac地址：
		WifiManager wifiMgr = (WifiManager) context.getSystemService("wifi");
		String macAddress = wifiMgr.getConnectionInfo().getMacAddress();
		if (null == macAddress)
			return "null";
		// For example, 00:11:22:33:44:55 becomes 001122334455.
		macAddress = Pattern.compile(":").matcher(macAddress).replaceAll("");
		return macAddress;
	}
}
