/*
 * Static helpers that write to the Android error log under one fixed tag, with or without a
 * throwable's stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Writes errors to the Android log.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(final String message) {
        Log.e(TAG, message);
    }

    public static void log(final Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void log(final String message, final Throwable t) {
        Log.e(TAG, message, t);
    }
}
