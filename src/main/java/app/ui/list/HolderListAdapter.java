/*
 * Serves as a ListView adapter base that holds a list and builds rows through ItemHolder objects
 * from createHolder, binding getItem(position) on every getView call. getView casts
 * convertView.getTag() back to an ItemHolder, so each holder must tag its root view with itself.
 * replaceItems empties the held list and copies the new items into it, so the constructor's list
 * is changed in place and must be non-null and modifiable.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvefen.saswell.all.adapter.listview.holder.ItemHolder;

import java.util.List;

public abstract class HolderListAdapter<T> extends BaseAdapter {
    private List<T> items;

    /**
     * Package-private, so only adapters in this package can subclass it.
     */
    HolderListAdapter(List<T> items) {
        super();
        this.items = items;
    }

    protected abstract ItemHolder createHolder(int position);

    public void replaceItems(List<T> items) {
        // Clearing keeps the same list object. Passing the held list itself leaves it empty, since
        // it is cleared before addAll.
        if (this.items != null && !this.items.isEmpty()) {
            this.items.clear();
        }
        // Throws if the new items are null.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item across replaceItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Only one type is declared, so getItemType overrides must keep returning 0; ListView
        // expects each type to be below this count.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            // Only new rows see the position, and a recycled row keeps the holder it was first
            // made with.
            holder = createHolder(position);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a holder must overwrite every field it shows.
        holder.bind(this.getItem(position));
        return holder.getRootView();
    }

}
