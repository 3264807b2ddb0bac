/*
 * Keeps one application Context in a static field for code that has none at hand. init must run
 * before any other method, or the look-ups hit a null context. The main-thread Handler is created
 * on first use and then reused.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * Holds the application context (set by GlobalApplication) and answers resource look-ups with it.
 */
public class ResourceUtil {

    private static Context context;

    private static Handler mainHandler;

    public static void init(Context appContext) {
        // The application context is stored rather than the one passed, so no Activity is held.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version name is empty instead of an
            // exception.
            return "";
        }
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main thread.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        // Created lazily under the class lock, so threads that race here make only one Handler.
        synchronized (ResourceUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    public static int dpToPx(float dp) {
        // Rounded to the nearest pixel: 16 dp at density 2.0 gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(float sp) {
        // Works like dpToPx but is also scaled by the user's font-size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
