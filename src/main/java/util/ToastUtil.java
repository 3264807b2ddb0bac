/*
 * Every overload ends in the three-argument show, which posts the toast through
 * ResourceUtil.runOnUiThread, so ResourceUtil.init must have run first.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts on the application context, from any thread.
 */
public class ToastUtil {

    public static void show(String message) {
        show(ResourceUtil.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(ResourceUtil.getString(resId));
    }

    public static void show(final Context context, final String message, final int duration) {
        ResourceUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is taken when the toast is made, so an Activity passed
                // in is not kept by the toast.
                Toast.makeText(context.getApplicationContext(), message, duration).show();
            }
        });
    }
}
