/*
 * Positions are adapter positions taken from the dragged row's holder and the target row's holder.
 */
package app.core.module.main.recycler.helper;

/**
 * Adapter side of a drag-sortable list: DragItemTouchCallback hands it the moves and dismissals.
 */
public interface ItemTouchAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
