/*
 * Builds its row in code rather than from a layout: a single padded TextView, which bind fills
 * with the item's label.
 */
package com.talvefen.saswell.all.adapter.listview.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talvefen.saswell.all.model.domain.SortItemInfo;

import util.ResourceUtil;

/**
 * One row of the Wi-Fi name list: the network's name.
 */
public class SsidItemHolder extends ItemHolder<SortItemInfo> {

    private TextView nameView;

    public static SsidItemHolder create() {
        SsidItemHolder holder = new SsidItemHolder();
        // Creates the view at once, so nameView is set before bind is first called.
        holder.getRootView();
        return holder;
    }

    @Override
    protected View createView() {
        Context context = ResourceUtil.getContext();
        nameView = new TextView(context);
        // AbsListView params because the row goes straight into a list.
        nameView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        int padding = ResourceUtil.dpToPx(16);
        nameView.setPadding(padding, padding, padding, padding);
        // The size is in sp, so it follows the user's font scale.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return nameView;
    }

    @Override
    public void bind(SortItemInfo item) {
        nameView.setText(item.label);
    }
}
