/*
 * Lists SortItemInfo entries, building each new row from SsidItemHolder.create() whatever the
 * position. Binding and recycling follow HolderListAdapter.
 */
package app.ui.list;

import com.talvefen.saswell.all.adapter.listview.holder.ItemHolder;
import com.talvefen.saswell.all.adapter.listview.holder.SsidItemHolder;
import com.talvefen.saswell.all.model.domain.SortItemInfo;

import java.util.List;

public class SsidItemAdapter extends HolderListAdapter<SortItemInfo> {

    public SsidItemAdapter(List<SortItemInfo> items) {
        super(items);
    }

    @Override
    protected ItemHolder createHolder(int position) {
        return SsidItemHolder.create();
    }
}
