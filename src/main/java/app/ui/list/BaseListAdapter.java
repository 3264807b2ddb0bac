/*
 * Serves as a RecyclerView adapter base that inflates one layout for every row, wraps it in a
 * CommonViewHolder and leaves filling it to the subclass's bindItem. Each bind also installs click
 * and long-click handlers that forward the bound position to the listeners if set. The item list
 * is stored as given, not copied, so callers change it in place and then call refresh.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private Context context;
    private List<T> items;
    private int layoutId;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        // Built once from the context and reused for every row in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws every row because notifyDataSetChanged carries no per-item detail; the lint warning
     * about that is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        // The handler captures the position given at bind time, so if rows shift without a rebind
        // a click reports the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && v != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so no click follows, and the listener's
                // own boolean result is ignored. With no listener it returns false and the event
                // goes on.
                if (itemLongClickListener != null && v != null) {
                    itemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        // Guards get: with three items the framework binds positions 0 to 2, matching
        // getItemCount.
        if (items != null && items.size() > 0) {
            bindItem(holder, items.get(position), position);
        }
    }

    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = inflater.inflate(layoutId, parent, false);
        return CommonViewHolder.create(context, view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
