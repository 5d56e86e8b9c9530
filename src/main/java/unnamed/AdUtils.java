/*
 * Static helpers for an Android ad layer and a 2D game layer. They probe the device and network
 * through system services, read manifest meta-data, convert ad configuration between JSON and
 * AdsConfig, cache ad images in app-private files, handle streams and bytes, encode strings with a
 * cycling XOR key, and test 2D geometry for hull ordering. writeAdFile saves a downloaded image
 * under the name from getTempFileName and then renames it to the name from getImageFileName;
 * loadAdImage later opens that name for the current getScreenOrientation. parseConfig and
 * configToJson use the same keys, so a config written by one can be read back by the other. Many
 * device and file methods catch their own failures and return an empty string, null, false or a
 * default value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.google.analytics.tracking.android.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.anddev.andengine.extension.physics.box2d.util.hull.Vector2Line;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;

/**
 * Every method here is static, so callers use them without an instance, and the package-private
 * constructor keeps instances inside this package.
 */
public class AdUtils {
    AdUtils next;
    AdUtils previous;
    int index;
    Element element;
    int x;
    int y;
    int width;
    int height;
    ArrayList arrayList;
    
    AdUtils() {
        super();
    }
    
    /**
     * Reverses xorEncryptDashed. Each dash-separated decimal becomes one char, the joined string
     * is turned into bytes, and each byte is XORed with the key bytes, cycling from key index 0.
     * The key must be non-empty, because index 0 is read on the first byte. Example: with a
     * one-byte key of value 3, the input "5-" splits into ["5"] (split drops the trailing empty
     * piece), giving char 5, and 5 XOR 3 gives byte 6.
     */
    public static String xorDecryptDashed(final String text, final String key) {
        final String[] split = text.split("-");
        String s3 = "";
        for (int length = split.length, i = 0; i < length; ++i) {
            // A piece that is not a decimal number, such as the empty piece between two adjacent
            // dashes, makes Integer.valueOf throw NumberFormatException, and that exception is not
            // caught.
            final int intValue = Integer.valueOf(split[i]);
            s3 = String.valueOf(s3) + (char)intValue;
        }
        // getBytes uses the default charset, so a char above 127 can become more than one byte,
        // and the XOR then runs over those bytes rather than over one value per piece.
        final byte[] bytes = s3.getBytes();
        final byte[] bytes2 = key.getBytes();
        final int length2 = bytes2.length;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
        int n = 0;
        // The key index n runs 0,1,2,0,1,… for a three-byte key, so key byte k is used for every
        // data byte whose position mod 3 equals k.
        for (int j = 0; j < bytes.length; ++j) {
            byteArrayOutputStream.write((byte)(bytes[j] ^ bytes2[n]));
            if (n < length2 - 1) {
                ++n;
            }
            else {
                n = 0;
            }
        }
        String string = null;
        try {
            byteArrayOutputStream.flush();
            string = byteArrayOutputStream.toString();
            byteArrayOutputStream.close();
        }
        catch (IOException ex) {
            ex.getStackTrace();
        }
        return string;
    }
    
    /**
     * Applies the same cycling XOR as xorDecryptDashed, decodes the result with the default
     * charset, and writes each resulting char's decimal code followed by a dash. The output
     * therefore always ends with a dash; for example, chars 6 and 7 give "6-7-". An empty text
     * gives "".
     */
    public static String xorEncryptDashed(final String text, final String key) {
        final byte[] bytes = text.getBytes();
        final byte[] bytes2 = key.getBytes();
        final int length = bytes2.length;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
        int n = 0;
        for (int i = 0; i < bytes.length; ++i) {
            byteArrayOutputStream.write((byte)(bytes[i] ^ bytes2[n]));
            if (n < length - 1) {
                ++n;
            }
            else {
                n = 0;
            }
        }
        String s3 = "";
        try {
            byteArrayOutputStream.flush();
            // The codes written below are char values from this decoded string, not the raw XORed
            // byte values.
            final String string = byteArrayOutputStream.toString();
            for (int k = 0; k < string.length(); ++k) {
                final char n2 = string.charAt(k);
                s3 = String.valueOf(s3) + Integer.toString(n2) + "-";
            }
            byteArrayOutputStream.close();
        }
        catch (IOException ex) {
            ex.getStackTrace();
        }
        return s3;
    }
    
    /**
     * Uses the same XOR and decoding as xorEncryptDashed but joins the decimal codes with no
     * separator, so chars 6 and 17 give "617".
     */
    public static String xorEncrypt(final String text, final String key) {
        final byte[] bytes = text.getBytes();
        final byte[] bytes2 = key.getBytes();
        final int length = bytes2.length;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
        int n = 0;
        for (int i = 0; i < bytes.length; ++i) {
            byteArrayOutputStream.write((byte)(bytes[i] ^ bytes2[n]));
            if (n < length - 1) {
                ++n;
            }
            else {
                n = 0;
            }
        }
        String s3 = "";
        try {
            byteArrayOutputStream.flush();
            final String string = byteArrayOutputStream.toString();
            for (int k = 0; k < string.length(); ++k) {
                final char n2 = string.charAt(k);
                s3 = String.valueOf(s3) + Integer.toString(n2);
            }
            byteArrayOutputStream.close();
        }
        catch (IOException ex) {
            ex.getStackTrace();
        }
        return s3;
    }
    
    /**
     * Copies the stream into app-private storage in 1 KB chunks under the temporary name, then
     * renames the file to the image name for the same ad and orientation. The caller keeps
     * ownership of inputStream, and the method does not close it. An IOException is logged through
     * ErrorLogger and is not rethrown.
     */
    public static void writeAdFile(final Context context, final InputStream inputStream, final Ad ad, final Orientation orientation) {
        int written = 0;
        try {
            // MODE_PRIVATE truncates any earlier temp file for the same ad and orientation.
            final OutputStream outputStream = context.openFileOutput(getTempFileName(ad, orientation), Context.MODE_PRIVATE);
            final byte[] buffer = new byte[1024];
            while (true) {
                final int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                written += read;
            }
            // The output is flushed and closed before the rename, so the .jpg name only points at
            // a fully written file, which is the file loadAdImage opens.
            outputStream.flush();
            outputStream.close();
            // written to a temp file first, then moved to the final image name
            context.getFileStreamPath(getTempFileName(ad, orientation)).renameTo(context.getFileStreamPath(getImageFileName(ad, orientation)));
        }
        catch (IOException ex) {
            ErrorLogger.log("writeAd", ex);
        }
    }
    
    /**
     * A null socket or one that is already closed is left alone, so repeated calls do nothing
     * after the first close.
     */
    public static void closeSocket(final DatagramSocket datagramSocket) {
        if (datagramSocket != null && !datagramSocket.isClosed()) {
            datagramSocket.close();
        }
    }
    
    /**
     * Appends the object's simple class name, then '{', then its identity hash in hex. For an
     * instance of a.b.Foo whose identity hash is 255, it appends "Foo{ff". A null object appends
     * the literal text null.
     */
    public static void appendObjectInfo(final Object o, final StringBuilder sb) {
        if (o == null) {
            sb.append("null");
            return;
        }
        final String simpleName = o.getClass().getSimpleName();
        String substring;
        // Anonymous classes have an empty simple name. In that case the text after the last dot of
        // the full name is used, so "a.b.Outer$1" gives "Outer$1".
        if (simpleName != null && simpleName.length() > 0) {
            substring = simpleName;
        }
        else {
            final String name = o.getClass().getName();
            final int lastIndex = name.lastIndexOf('.');
            substring = name;
            if (lastIndex > 0) {
                substring = name.substring(lastIndex + 1);
            }
        }
        sb.append(substring);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(o)));
    }
    
    public static String replaceOrStrip(final String text, final String target, final String replacement) {
        if (replacement != null) {
            // A null replacement removes every occurrence of target.
            return text.replace(target, replacement);
        }
        return text.replace(target, "");
    }
    
    public static int dpToPx(final Context context, final int dp) {
        // The result is truncated, so 1 dp at 1.5 density gives 1 pixel.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, context.getResources().getDisplayMetrics());
    }
    
    /**
     * Looks up hasSystemFeature by reflection and invokes it on the context's PackageManager. If
     * the method is absent, getMethod throws, and the catch of any Throwable returns false;
     * invocation errors also give false.
     */
    public static boolean hasSystemFeature(final Context context, final String s) {
        try {
            final Method method = PackageManager.class.getMethod("hasSystemFeature", new Class[] { String.class });
            boolean booleanValue;
            if (method == null) {
                booleanValue = false;
            }
            else {
                booleanValue = ((Boolean)method.invoke(context.getPackageManager(), s)).booleanValue();
            }
            return booleanValue;
        }
        catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * parseBoolean returns true only for "true" in any letter case, so "yes" or "1" gives false. A
     * missing attribute throws IllegalArgumentException from getRequiredAttribute.
     */
    public static boolean getBooleanAttribute(final Attributes attributes, final String name) {
        return Boolean.parseBoolean(getRequiredAttribute(attributes, name));
    }
    
    /**
     * "12" gives 12. Text that is not a number throws NumberFormatException, which is not caught.
     */
    public static int getIntAttribute(final Attributes attributes, final String name) {
        return Integer.parseInt(getRequiredAttribute(attributes, name));
    }
    
    /**
     * A release string starting with "1.5" returns 3 without reading SDK_INT. Otherwise SDK_INT is
     * returned, and a VerifyError while reading it falls back to 3.
     */
    public static int getSdkInt() {
        int sdk_INT = 3;
        if (!Build.VERSION.RELEASE.startsWith("1.5")) {
            try {
                sdk_INT = Build.VERSION.SDK_INT;
                return sdk_INT;
            }
            catch (VerifyError verifyError) {
                return sdk_INT;
            }
        }
        return sdk_INT;
    }
    
    /**
     * Parses the string form of the SDK level. A value that is not numeric is logged and gives 0.
     */
    public static int getSdkVersion() {
        int int1;
        try {
            int1 = Integer.parseInt(Build.VERSION.SDK);
        }
        catch (NumberFormatException ex) {
            Log.e("Invalid version number: " + Build.VERSION.SDK);
            int1 = 0;
        }
        return int1;
    }
    
    /**
     * Parses the same string as getSdkVersion but without a catch, so a non-numeric value throws
     * NumberFormatException to the caller.
     */
    public static boolean isSdkAtLeast(final int n) {
        return Integer.parseInt(Build.VERSION.SDK) >= n;
    }
    
    /**
     * Looks the attribute up with an empty namespace URI. An absent attribute throws an
     * IllegalArgumentException that names it, instead of returning null.
     */
    public static String getRequiredAttribute(final Attributes attributes, final String name) {
        final String value = attributes.getValue("", name);
        if (value == null) {
            throw new IllegalArgumentException("No value found for attribute: '" + name + "'");
        }
        return value;
    }
    
    /**
     * This helper and the three below it write to the Android log only while AppConfig.debug is
     * true; otherwise the message is dropped.
     */
    public static void logDebug(final String tag, final String msg) {
        if (AppConfig.debug) {
            android.util.Log.d(tag, msg);
        }
    }
    
    public static void logInfo(final String tag, final String msg) {
        if (AppConfig.debug) {
            android.util.Log.i(tag, msg);
        }
    }
    
    public static void logWarning(final String tag, final String msg) {
        if (AppConfig.debug) {
            android.util.Log.w(tag, msg);
        }
    }
    
    public static void logError(final String tag, final String msg) {
        if (AppConfig.debug) {
            android.util.Log.e(tag, msg);
        }
    }
    
    public static boolean hasPermission(final Context context, final String permission) {
        // Prefixes android.permission., so pass only the short name such as INTERNET.
        return context.checkCallingOrSelfPermission("android.permission." + permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * A null package name returns false without querying. Otherwise getApplicationInfo either
     * succeeds (installed) or throws NameNotFoundException (not installed).
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        if (packageName != null) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, 0);
                return true;
            }
            catch (PackageManager.NameNotFoundException ex) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * Lists every activity that answers MAIN with the LAUNCHER category and scans it for a
     * matching package, so the cost grows with the number of launchable apps. A null packageName
     * never matches and gives false.
     */
    public static boolean hasLauncherActivity(final Context context, final String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Decodes the stream as UTF-8 line by line and appends lines without separators, so "a\nb"
     * becomes "ab". An IOException is logged and gives an empty string. The finally block closes
     * the reader, which also closes the given stream.
     */
    public static String readStream(final InputStream inputStream) {
        final StringBuffer sb = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            return sb.toString();
        }
        catch (IOException ex) {
            ErrorLogger.log("Exception readStream", ex);
            return "";
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ex2) {
                    ErrorLogger.log("Exception readStream close finally", ex2);
                }
            }
        }
    }
    
    /**
     * Any exception while reading the telephony ID, for example a missing permission or an absent
     * service, gives an empty string.
     */
    public static String getDeviceId(final Context context) {
        String s;
        try {
            s = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
        }
        catch (Exception ex) {
            s = "";
        }
        return s;
    }
    
    /**
     * Uses the same pattern with the Wi-Fi service: any exception gives an empty string.
     */
    public static String getMacAddress(final Context context) {
        String macAddress;
        try {
            macAddress = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
        }
        catch (Exception ex) {
            macAddress = "";
        }
        return macAddress;
    }
    
    /**
     * Returns false when there is no active network. A network must be both connected and
     * available to count.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }
    
    /**
     * Takes the first three chars of the SIM operator code, so "310260" gives "310". A shorter or
     * empty code makes substring throw, and the catch turns that into "".
     */
    public static String getMcc(final Context context) {
        String substring;
        try {
            substring = ((TelephonyManager)context.getSystemService("phone")).getSimOperator().substring(0, 3);
        }
        catch (Exception ex) {
            substring = "";
        }
        return substring;
    }
    
    /**
     * Takes chars 3 and 4 of the SIM operator code, so "310260" gives "26". A code shorter than
     * five chars throws inside the try and gives "".
     */
    public static String getMnc(final Context context) {
        String substring;
        try {
            substring = ((TelephonyManager)context.getSystemService("phone")).getSimOperator().substring(3, 5);
        }
        catch (Exception ex) {
            substring = "";
        }
        return substring;
    }
    
    /**
     * Repeatedly cuts the text at the first separator, adds the trimmed piece before it, and
     * continues from one char past the separator's start; the trimmed remainder is added last.
     * Examples with ",": "a, b,c" gives [a, b, c], "a," gives [a, ""], and text without a
     * separator gives one element. A null text throws inside the try and returns the vector built
     * so far, which is empty.
     */
    public static Vector splitString(String text, final String separator) {
        final Vector<String> vector = new Vector<String>();
        while (true) {
            Vector<String> addElement = null;
            int index;
            while (true) {
                addElement = vector;
                try {
                    if ((index = text.indexOf(separator)) == -1) {
                        break;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return addElement;
                }
                final String substring = text.substring(0, index);
                text = text.substring(index + 1, text.length());
                vector.addElement(substring.trim());
            }
            addElement.addElement(text.trim());
            return addElement;
        }
    }
    
    /**
     * Counts occurrences by repeated indexOf from one past the last match, so "banana" with 'a'
     * gives 3. An empty text gives 0.
     */
    public static int countChar(final String text, final char c) {
        int count = 0;
        for (int i = text.indexOf(c, 0); i != -1; i = text.indexOf(c, i + 1)) {
            ++count;
        }
        return count;
    }
    
    /**
     * The mapping is coarse: every mobile connection is reported as "3g", whatever its generation.
     */
    public static String getNetworkType(final Context context) {
        try {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
            String s;
            // A type other than WIFI or MOBILE, or no active network (the null dereference is
            // caught), gives "none".
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                s = "wifi";
            }
            else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                s = "3g";
            }
            else {
                s = "none";
            }
            return s;
        }
        catch (Exception ex) {
            return "none";
        }
    }
    
    /**
     * Converts width and height to inches by dividing pixels by densityDpi, then returns the
     * diagonal length. Example: 720x1280 at 320 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 +
     * 16) ≈ 4.59. densityDpi is a density bucket, so the result is approximate.
     */
    public static float getScreenDiagonal(final Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final double n = (double)displayMetrics.widthPixels / displayMetrics.densityDpi;
        final double n2 = (double)displayMetrics.heightPixels / displayMetrics.densityDpi;
        return (float)Math.sqrt(n * n + n2 * n2);
    }
    
    /**
     * The threshold comes from the ads config held by SdkContext (minDiagForTablet, filled by
     * parseConfig), so a config must already be loaded there.
     */
    public static boolean isTablet(final Context context) {
        return getScreenDiagonal(context) >= SdkContext.getInstance().getAdsConfig().minDiagForTablet;
    }
    
    /**
     * Returns 150 when the app info has no meta-data bundle or the bundle has no alpha entry;
     * otherwise it returns the manifest's integer value.
     */
    public static int getBackgroundAlpha(final Context context) {
        int alpha = 150;
        try {
            // Without GET_META_DATA, metaData is null.
            final Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                alpha = metaData.getInt("ADBUDDIZ_BACKGROUND_ALPHA", 150);
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            // keeps the default alpha
        }
        return alpha;
    }
    
    /**
     * Returns null and logs when the meta-data bundle is missing or the app info lookup fails.
     * When the bundle exists but lacks the key, getString gives null and nothing is logged.
     */
    public static String getPublisherKey(final Context context) {
        String string = null;
        try {
            final Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                ErrorLogger.log("Failed to load meta-data, ADBUDDIZ_PUBLISHER_KEY not found in AndroidManifest.xml");
            }
            else {
                string = metaData.getString("ADBUDDIZ_PUBLISHER_KEY");
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            ErrorLogger.log("Failed to load meta-data, ADBUDDIZ_PUBLISHER_KEY not found in AndroidManifest.xml");
        }
        return string;
    }
    
    /**
     * True when the manifest test flag is set or the publisher key equals the test key string.
     * When the meta-data bundle is null, neither check runs and the result is false.
     * getPublisherKey reads the meta-data a second time.
     */
    public static boolean isTestMode(final Context context) {
        boolean b = false;
        try {
            final Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                if (metaData.getBoolean("ADBUDDIZ_TEST_MODE", false) || "TEST_PUBLISHER_KEY".equals(getPublisherKey(context))) {
                    b = true;
                }
            }
        }
        catch (PackageManager.NameNotFoundException ex) {
            ErrorLogger.log("Failed to load meta-data, ADBUDDIZ_TEST_MODE not found in AndroidManifest.xml");
        }
        return b;
    }
    
    /**
     * The returned Date is midnight in UTC. Printed in the device's local zone, it can show the
     * previous or next calendar day.
     */
    public static Date getTodayUtc() {
        final Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.setTime(new Date());
        // Midnight of the current UTC day.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }
    
    public static String getCountryCode(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        String s = telephonyManager.getSimCountryIso();
        // On CDMA phones the network country is not used; if both SIM and network give nothing,
        // the locale country is used.
        if ((s == null || s.length() == 0) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            s = telephonyManager.getNetworkCountryIso();
        }
        String country;
        if (s == null || s.length() == 0) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        else {
            country = s;
        }
        // The result is upper-cased with Locale.US and cut to two chars, so "us" gives "US" and
        // "usa" gives "US". A null country stays null.
        if (country != null) {
            country = country.toUpperCase(Locale.US);
        }
        if (country != null && country.length() > 2) {
            country = country.substring(0, 2);
        }
        return country;
    }
    
    /**
     * The name joins the fixed prefix, the ad id and the orientation's text, so ad 42 gives
     * "ABZ-Ad_42_" followed by the orientation and ".jpg". getTempFileName differs only in its
     * extension, which keeps each rename within one ad and orientation.
     */
    public static String getImageFileName(final Ad ad, final Orientation orientation) {
        return "ABZ-Ad" + "_" + ad.idAd + "_" + orientation + ".jpg";
    }
    
    public static String getTempFileName(final Ad ad, final Orientation orientation) {
        return "ABZ-Ad" + "_" + ad.idAd + "_" + orientation + ".tmp";
    }
    
    /**
     * Opens the image for the current screen orientation only, so an image saved for the other
     * orientation is not found. A missing file throws FileNotFoundException, an IOException, and
     * gives null; BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap loadAdImage(final Context context, final Ad ad) {
        try {
            final FileInputStream openFileInput = context.openFileInput(getImageFileName(ad, getScreenOrientation()));
            final Bitmap decodeStream = BitmapFactory.decodeStream(openFileInput);
            openFileInput.close();
            return decodeStream;
        }
        catch (IOException ex) {
            return null;
        }
    }
    
    /**
     * Keeps the ad with the smallest AdPriority value. The strict comparison keeps the earliest ad
     * on ties, so priorities 3, 1, 1 select the second ad. An empty list returns null.
     */
    public static Ad selectBestAd(final List list) {
        Ad ad = null;
        int n = Integer.MAX_VALUE;
        for (final Ad next : (List<Ad>)list) {
            Ad ad2;
            int priority;
            if (ad == null) {
                priority = AdPriority.getPriority(next);
                ad2 = next;
            }
            else {
                if (n > AdPriority.getPriority(next)) {
                    priority = AdPriority.getPriority(next);
                    ad2 = next;
                }
                else {
                    ad2 = ad;
                    priority = n;
                }
            }
            ad = ad2;
            n = priority;
        }
        return ad;
    }
    
    /**
     * Needs AppContextHolder to already hold a context, because its window service is used to
     * measure the display.
     */
    public static Orientation getScreenOrientation() {
        final Context context = AppContextHolder.getInstance().getContext();
        final Display defaultDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        // Orientation is taken from the display size first; the configuration is consulted only
        // for a square display, where landscape gives LAND and anything else PORT.
        if (defaultDisplay.getWidth() < defaultDisplay.getHeight()) {
            return Orientation.PORT;
        }
        if (defaultDisplay.getWidth() > defaultDisplay.getHeight()) {
            return Orientation.LAND;
        }
        switch (context.getResources().getConfiguration().orientation) {
            default: {
                return Orientation.PORT;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                return Orientation.PORT;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                return Orientation.LAND;
            }
        }
    }
    
    /**
     * A missing config file returns null without logging, and other IOExceptions are logged and
     * return null. readStream catches its own read errors and returns "", so a file that fails
     * while being read can yield "" rather than null.
     */
    public static String readConfigFile(final Context context) {
        String config;
        try {
            final FileInputStream fileInputStream = context.openFileInput("ABZ-cfg.abz");
            config = readStream(fileInputStream);
            fileInputStream.close();
        }
        catch (FileNotFoundException ex) {
            config = null;
        }
        catch (IOException ex2) {
            ErrorLogger.log("writeConfig", ex2);
            config = null;
        }
        return config;
    }
    
    /**
     * Writes two lowercase hex digits per byte, so {0x0f, 0xa0} gives "0fa0" and an empty array
     * gives "".
     */
    public static String toHexString(final byte[] array) {
        final Formatter formatter = new Formatter();
        try {
            for (int length = array.length, i = 0; i < length; ++i) {
                formatter.format("%02x", array[i]);
            }
            return formatter.toString();
        }
        finally {
            formatter.close();
        }
    }
    
    /**
     * Spaces become "+" and non-ASCII chars become %XX sequences of their UTF-8 bytes. UTF-8 is
     * required on every Java platform, so the AssertionError branch is not expected to run.
     */
    public static String urlEncode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            throw new AssertionError("URL encoding failed for: " + s);
        }
    }
    
    /**
     * Null text gives null, while an unknown algorithm gives an empty string.
     */
    public static String hashString(String algorithm, final String text) {
        if (text == null) {
            return null;
        }
        String hex = "";
        try {
            // algorithm is a MessageDigest name such as "SHA-1" or "MD5". The digest covers the
            // UTF-8 bytes of text and is hex encoded through toHexString, so SHA-1 yields 40
            // lowercase hex chars.
            final MessageDigest instance = MessageDigest.getInstance(algorithm);
            instance.reset();
            instance.update(text.getBytes("UTF-8"));
            hex = toHexString(instance.digest());
            return hex;
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return hex;
        }
        catch (UnsupportedEncodingException ex2) {
            ex2.printStackTrace();
            return hex;
        }
    }
    
    /**
     * Reads every config field and every ad entry with the strict getters. Any missing or mistyped
     * key throws JSONException, and the whole result becomes null rather than a partial config. An
     * unknown supportedOrientation name makes Orientation.valueOf throw IllegalArgumentException,
     * which is not caught here and reaches the caller.
     */
    public static AdsConfig parseConfig(final JSONObject jsonObject) {
        try {
            final AdsConfig adsConfig = new AdsConfig();
            adsConfig.updateTimestamp = jsonObject.getLong("updateTimestamp");
            adsConfig.updateFrequency = jsonObject.getLong("updateFrequency");
            adsConfig.nbAdsToCache = jsonObject.getInt("nbAdsToCache");
            adsConfig.nbMaxDisplayPerAdPerDay = jsonObject.getInt("nbMaxDisplayPerAdPerDay");
            adsConfig.nbMaxDisplayTotal = jsonObject.getInt("nbMaxDisplayTotal");
            adsConfig.minDiagForTablet = jsonObject.getDouble("minDiagForTablet");
            adsConfig.publisherId = jsonObject.getLong("publisherId");
            adsConfig.downloadAdBaseUrl = jsonObject.getString("downloadAdBaseUrl");
            final JSONArray jsonArray = jsonObject.getJSONArray("availablesAds");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final Ad e = new Ad();
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                e.idAd = jsonObject2.getLong("idAd");
                e.idCreative = jsonObject2.getLong("idCreative");
                e.hasTabletAssets = jsonObject2.getBoolean("hasTabletAssets");
                e.appPackage = jsonObject2.getString("appPackage");
                e.linkUrl = jsonObject2.getString("linkUrl");
                e.supportedOrientation = Orientation.valueOf(jsonObject2.getString("supportedOrientation"));
                adsConfig.availablesAds.add(e);
            }
            final JSONArray jsonArray2 = jsonObject.getJSONArray("inactivePlacementIds");
            for (int j = 0; j < jsonArray2.length(); ++j) {
                adsConfig.inactivePlacementIds.add(jsonArray2.getString(j));
            }
            return adsConfig;
        }
        catch (JSONException ex) {
            return null;
        }
    }
    
    /**
     * Writes the same keys that parseConfig reads. The orientation is stored through name(), so
     * Orientation.valueOf in parseConfig can read it back. A JSONException, for example from a
     * non-finite minDiagForTablet, gives null.
     */
    public static JSONObject configToJson(final AdsConfig adsConfig) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("updateTimestamp", adsConfig.updateTimestamp);
            jsonObject.put("updateFrequency", adsConfig.updateFrequency);
            jsonObject.put("nbAdsToCache", adsConfig.nbAdsToCache);
            jsonObject.put("nbMaxDisplayPerAdPerDay", adsConfig.nbMaxDisplayPerAdPerDay);
            jsonObject.put("nbMaxDisplayTotal", adsConfig.nbMaxDisplayTotal);
            jsonObject.put("minDiagForTablet", adsConfig.minDiagForTablet);
            jsonObject.put("publisherId", adsConfig.publisherId);
            jsonObject.put("downloadAdBaseUrl", adsConfig.downloadAdBaseUrl);
            final JSONArray jsonArray = new JSONArray();
            for (final Ad ad : (List<Ad>)adsConfig.availablesAds) {
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("idAd", ad.idAd);
                jsonObject2.put("idCreative", ad.idCreative);
                jsonObject2.put("hasTabletAssets", ad.hasTabletAssets);
                jsonObject2.put("appPackage", ad.appPackage);
                jsonObject2.put("linkUrl", ad.linkUrl);
                jsonObject2.put("supportedOrientation", ad.supportedOrientation.name());
                jsonArray.put(jsonObject2);
            }
            jsonObject.put("availablesAds", jsonArray);
            final JSONArray jsonArray2 = new JSONArray();
            final Iterator<String> iterator2 = ((List<String>)adsConfig.inactivePlacementIds).iterator();
            while (iterator2.hasNext()) {
                jsonArray2.put(iterator2.next());
            }
            jsonObject.put("inactivePlacementIds", jsonArray2);
            return jsonObject;
        }
        catch (JSONException ex) {
            return null;
        }
    }
    
    /**
     * An n of -1 reads to the end of the stream with an initial buffer of 8192 bytes; any other n
     * reads at most n bytes and uses n as the initial capacity. Another negative n makes the
     * ByteArrayOutputStream constructor throw IllegalArgumentException.
     */
    public static byte[] readBytes(final InputStream inputStream, final int n) throws IOException {
        int n2;
        if (n == -1) {
            n2 = 8192;
        }
        else {
            n2 = n;
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(n2);
        copyStream(inputStream, byteArrayOutputStream, n);
        return byteArrayOutputStream.toByteArray();
    }
    
    /**
     * A negative n copies until end of stream. Otherwise each read asks for up to min(n, 8192)
     * bytes, and copying stops at end of stream or once n bytes have been written. Example: n =
     * 10000 with two full reads writes 8192 bytes, leaves 1808, then writes only 1808 of the
     * second read and stops. n = 0 reads 0 bytes and writes nothing.
     */
    public static void copyStream(final InputStream inputStream, final OutputStream outputStream, final long n) throws IOException {
        if (n < 0L) {
            final byte[] array = new byte[8192];
            while (true) {
                final int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
        }
        else {
            final byte[] array2 = new byte[8192];
            long n2 = n;
            final int min = Math.min((int)n2, array2.length);
            while (true) {
                final int read2 = inputStream.read(array2, 0, min);
                if (read2 == -1) {
                    break;
                }
                if (n2 <= read2) {
                    outputStream.write(array2, 0, (int)n2);
                    break;
                }
                outputStream.write(array2, 0, read2);
                n2 -= read2;
            }
        }
        outputStream.flush();
    }
    
    /**
     * A null value is ignored, and an IOException is printed rather than rethrown, so this is
     * usable in finally blocks.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Both ranges are checked before comparing, and an overrun throws
     * ArrayIndexOutOfBoundsException carrying the overrun array's length. A length of 0 returns
     * true.
     */
    public static boolean regionMatches(final byte[] a, final int aOffset, final byte[] b, final int bOffset, final int length) {
        if (aOffset + length > a.length) {
            throw new ArrayIndexOutOfBoundsException(a.length);
        }
        if (bOffset + length > b.length) {
            throw new ArrayIndexOutOfBoundsException(b.length);
        }
        for (int i = aOffset, n4 = bOffset; i < aOffset + length; ++i, ++n4) {
            if (a[i] != b[n4]) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Sums the absolute axis differences, so (0,0) and (3,-4) give 7.
     */
    public static float manhattanDistance(final Vector2 vector2, final Vector2 vector3) {
        return Math.abs(vector2.x - vector3.x) + Math.abs(vector2.y - vector3.y);
    }
    
    /**
     * Returns the z component of (b − a) × (c − a): positive when c lies counter-clockwise (to the
     * left) of the direction a→b in y-up coordinates, and zero when the three points are
     * collinear. Example: a(0,0), b(1,0), c(0,1) gives 1·1 − 0·0 = 1.
     */
    public static float crossProduct(final Vector2 vector2, final Vector2 vector3, final Vector2 vector4) {
        return (vector3.x - vector2.x) * (vector4.y - vector2.y) - (vector4.x - vector2.x) * (vector3.y - vector2.y);
    }
    
    /**
     * Applies the same sign test to the point against the line running from mVertexA to mVertexB.
     */
    public static float orientationToLine(final Vector2 vector2, final Vector2Line vector2Line) {
        return crossProduct(vector2, vector2Line.mVertexA, vector2Line.mVertexB);
    }
    
    /**
     * Orders two vectors by angle using their cross product: a positive cross puts the first one
     * lower. For collinear vectors, the one with the larger Manhattan length counts as lower.
     * Example: (1,0) against (0,1) has cross 1, so it returns true.
     */
    public static boolean isLowerInHullOrder(final Vector2 vector2, final Vector2 vector3) {
        final float cross = vector2.cross(vector3);
        return cross > 0.0f || (cross == 0.0f && vector2.lenManhattan() > vector3.lenManhattan());
    }
    
    /**
     * A negative orientation means the point is clockwise of A→B. Example: line (0,0)→(1,0) and
     * point (0,−1) give 0·1 − 1·1 = −1, so it returns true.
     */
    public static boolean isBelowLine(final Vector2 vector2, final Vector2Line vector2Line) {
        return orientationToLine(vector2, vector2Line) < 0.0f;
    }
    
    /**
     * The region is sized from the source, and its texture position then places the source in the
     * texture, so the region must be created before addTextureSource is called.
     */
    public static TextureSprite createTextureRegion(final BitmapTexture texture, final TextureSource textureSource, final int x, final int y, final boolean textureRegionBufferManaged) {
        final TextureSprite textureRegion = new TextureSprite(texture, x, y, textureSource.getWidth(), textureSource.getHeight());
        texture.addTextureSource(textureSource, textureRegion.getTexturePositionX(), textureRegion.getTexturePositionY());
        textureRegion.setTextureRegionBufferManaged(textureRegionBufferManaged);
        return textureRegion;
    }
    
    /**
     * Adds getValue of every event, walking from the last element to the first. An empty array
     * gives 0, and values 1.5 and 2 give 3.5.
     */
    public static float sumValues(final GameEvent[] array) {
        float n = 0;
        int n2 = array.length - 1;
        while (true) {
            final int n3 = n2;
            if (0 > n3) {
                break;
            }
            float n4 = array[n3].getValue();
            n2 = n3 - 1;
            n += n4;
        }
        return n;
    }
}
