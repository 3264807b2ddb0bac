/*
 * Thin wrappers over android.util.Log that file every message under the one tag "LogUtil", at
 * debug, info, verbose or error level.
 */
package util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void error(Throwable cause) {
        // The throwable's toString, or "null", becomes the message, and the throwable is passed
        // along so its stack trace is logged too.
        Log.e(TAG, String.valueOf(cause), cause);
    }
}
