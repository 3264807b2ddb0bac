/*
 * Binds the views of a GatewayFanProgramFragment layout to its fields and routes clicks to its
 * onClick. The constructor looks each view up by id in source and assigns it to the fragment. For
 * clickable views it also installs a debouncing listener and keeps the view in a private field.
 * unbind reverses this, clearing the fragment fields and detaching the listeners. It can run only
 * once per instance, and later calls throw.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.view.PickerView;

public class GatewayFanProgramFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private GatewayFanProgramFragment target;

    /**
     * Kept only so unbind can remove their click listeners; the fragment has no fields for the
     * fan, back and submit views.
     */
    private View viewProgram1;
    private View viewProgram2;
    private View viewProgram3;
    private View viewFanLess;
    private View viewFanAdd;
    private View viewTitleBack;
    private View viewSubmit;

    public GatewayFanProgramFragment_ViewBinding(final GatewayFanProgramFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout mismatch fails at bind time instead of leaving a null field.
        target.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
        target.pvMin = Utils.findRequiredViewAsType(source, R.id.pv_min, "field 'pvMin'", PickerView.class);

        target.tvFanValue = Utils.findRequiredViewAsType(source, R.id.tv_fan_value, "field 'tvFanValue'", TextView.class);

        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
        // The value views use the tv_temp_N ids; each N from 1 to 3 gives one row of time, value
        // and unit.
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_1, "field 'tvValue1'", TextView.class);
        target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_1, "field 'tvUnit1'", TextView.class);

        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvValue2'", TextView.class);
        target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_2, "field 'tvUnit2'", TextView.class);

        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_3, "field 'tvValue3'", TextView.class);
        target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_3, "field 'tvUnit3'", TextView.class);

        // Program rows need both a typed field and a click handler, so the view is found once,
        // cast to LinearLayout and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.ll_program_1, "field 'llProgram1' and method 'onClick'");
        target.llProgram1 = Utils.castView(view, R.id.ll_program_1, "field 'llProgram1'", LinearLayout.class);
        viewProgram1 = view;
        // DebouncingOnClickListener drops a click that comes too soon after an earlier one.
        // Otherwise it passes the view to target.onClick, so one method handles every bound click
        // and p0 tells which view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_program_2, "field 'llProgram2' and method 'onClick'");
        target.llProgram2 = Utils.castView(view, R.id.ll_program_2, "field 'llProgram2'", LinearLayout.class);
        viewProgram2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_program_3, "field 'llProgram3' and method 'onClick'");
        target.llProgram3 = Utils.castView(view, R.id.ll_program_3, "field 'llProgram3'", LinearLayout.class);
        viewProgram3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_program_switch, "field 'rlSwitch'", RelativeLayout.class);

        target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // These views only need a click handler, so no fragment field is set for them.
        view = Utils.findRequiredView(source, R.id.iv_fan_less, "method 'onClick'");
        viewFanLess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fan_add, "method 'onClick'");
        viewFanAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayFanProgramFragment target = this.target;
        // A second unbind fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binder drops its reference to the fragment even if a later step
        // throws.
        this.target = null;

        target.pvHour = null;
        target.pvMin = null;

        target.tvFanValue = null;

        target.tvTime1 = null;
        target.tvValue1 = null;
        target.tvUnit1 = null;

        target.tvTime2 = null;
        target.tvValue2 = null;
        target.tvUnit2 = null;

        target.tvTime3 = null;
        target.tvValue3 = null;
        target.tvUnit3 = null;

        target.llProgram1 = null;
        target.llProgram2 = null;
        target.llProgram3 = null;

        target.rlSwitch = null;

        target.llSubTitle = null;
        target.tvTitle = null;

        // Removing the listeners stops these views from holding callbacks that capture the
        // fragment.
        viewProgram1.setOnClickListener(null);
        viewProgram1 = null;
        viewProgram2.setOnClickListener(null);
        viewProgram2 = null;
        viewProgram3.setOnClickListener(null);
        viewProgram3 = null;
        viewFanLess.setOnClickListener(null);
        viewFanLess = null;
        viewFanAdd.setOnClickListener(null);
        viewFanAdd = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
