/*
 * Implementations begin dragging the given row; the interface holds no state.
 */
package app.core.module.main.recycler.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Told by a row's drag handle that a drag of that row should start.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
