/*
 * Shows a checkable list of week entries and keeps each entry's isChecked flag in step with its
 * row's checkbox.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.List;

public class ProgramWeekSelectListAdapter extends BaseQuickAdapter<ProgramWeekSelectItemInfo, BaseViewHolder> {

    public ProgramWeekSelectListAdapter(int layoutResId, List<ProgramWeekSelectItemInfo> data) {
        super(layoutResId, data);
        initSettings();
    }

    private void initSettings() {
        openLoadAnimation();
        isFirstOnly(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProgramWeekSelectItemInfo item) {
        try {
            helper.setText(R.id.tv_title, item.itemTitle);
            // The checkbox is reset from the item on every bind, so recycled rows show their own
            // item's state.
            helper.setChecked(R.id.cb_program_week_select, item.isChecked);
            helper.getView(R.id.ll_list_item_program_week).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new value is the opposite of what the checkbox shows now; it is stored
                    // on the item first and then written back to the checkbox.
                    item.isChecked = !((CheckBox) helper.getView(R.id.cb_program_week_select)).isChecked();
                    helper.setChecked(R.id.cb_program_week_select, item.isChecked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
