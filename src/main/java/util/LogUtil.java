package util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
