/*
 * Binds the title text, the sub-title container and the module list of a FactorySettingFragment,
 * and forwards debounced clicks on the title-back view to its onClick. unbind clears those fields
 * and removes the listener, and it throws if called a second time.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;

public class FactorySettingFragment_ViewBinding implements Unbinder {
    private FactorySettingFragment target;

    /**
     * Kept only so that unbind can remove the listener, because the back view has no field on the
     * fragment.
     */
    private View viewTitleBack;

    public FactorySettingFragment_ViewBinding(final FactorySettingFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
        // rvListView is bound to modeRecycler, the same id onCreateView reads, so both refer to
        // the one module list.
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.modeRecycler, "field 'rvListView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FactorySettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llSubTitle = null;
        target.rvListView = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
