/*
 * Layout helpers for an activity drawn under a translucent status bar. init makes the bar
 * translucent from KitKat on, and fitTitleBar then pushes a title bar down by the bar's height.
 * Both skip older versions, so they stay in step.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Margins, and the translucent status bar: lays the activity under it and pads title bars down by
 * its height.
 */
public class ViewUtil {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout parameters or has ones without margins.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void fitTitleBar(View titleBar, Activity activity) {
        if (titleBar == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // Only a fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative, and a wrapped bar
        // grows through the padding anyway. Each call adds the height again, so call it once per
        // view.
        if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
            titleBar.getLayoutParams().height += statusBarHeight;
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, which gives a height of 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
