/*
 * Adds nothing to DividerItemDecoration, which draws the theme's list divider drawable between
 * rows in the given orientation.
 */
package app.core.module.main.recycler.helper;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Divider line between the rows of a list (orientation as LinearLayout.VERTICAL / HORIZONTAL).
 */
public class ListDivider extends DividerItemDecoration {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
