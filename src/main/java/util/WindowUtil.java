/*
 * Changes the whole window's opacity through its layout attributes; setAttributes is what applies
 * the new alpha.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtil {

    /**
     * Dims (alpha below 1) or restores (alpha 1) the activity's window, e.g. behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
