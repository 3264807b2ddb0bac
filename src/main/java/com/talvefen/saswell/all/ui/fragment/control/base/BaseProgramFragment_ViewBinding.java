/*
 * Binds the views of a program-editing layout into the fields of a BaseProgramFragment and sends
 * clicks from eleven views to that fragment's single onClick method. The constructor first lets
 * the inherited status-bar binding run. It then looks up each required view by id, casting it
 * where the field has a specific type, and a missing view or a wrong type stops binding with an
 * exception. Each clickable view is also kept in a private field so that unbind can later remove
 * its listener. unbind may run only once: it clears the fragment's fields, then the listeners,
 * then the inherited bindings.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.PickerView;

public class BaseProgramFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private BaseProgramFragment target;

    /**
     * These click sources are held so that unbind can remove their listeners. Four of them (title
     * back, program switch, temperature add and temperature minus) have no field on the fragment,
     * so these references are the only way to reach them.
     */
    private View viewProgram1;
    private View viewProgram2;
    private View viewProgram3;
    private View viewProgram4;
    private View viewProgram5;
    private View viewProgram6;
    private View viewSubmit;
    private View viewTitleBack;
    private View viewProgramSwitch;
    private View viewTemperatureAdd;
    private View viewTemperatureMin;

    /**
     * super runs before anything else, so the inherited status-bar fields are bound before this
     * class does its own lookups.
     */
    public BaseProgramFragment_ViewBinding(final BaseProgramFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is absent from source or the view is not of the given
        // class. The quoted text names the field in that error message.
        target.llProgramContent = Utils.findRequiredViewAsType(source, R.id.ll_program_content, "field 'llProgramContent'", LinearLayout.class);
        target.cbProgramSwitch = Utils.findRequiredViewAsType(source, R.id.cb_program_switch, "field 'cbProgramSwitch'", CheckBox.class);
        // The field ivTimePeriod is bound to the id iv_time_level, so the field name and the
        // layout id do not match here.
        target.ivTimePeriod = Utils.findRequiredViewAsType(source, R.id.iv_time_level, "field 'ivTimePeriod'", ImageView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.rlSetTemp = Utils.findRequiredViewAsType(source, R.id.rl_set_temp, "field 'rlSetTemp'", RelativeLayout.class);
        target.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
        // Six slot images, numbered 1 to 6 to match the six program rows bound further down.
        target.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'ivTime1'", ImageView.class);
        target.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'ivTime2'", ImageView.class);
        target.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'ivTime3'", ImageView.class);
        target.ivTime4 = Utils.findRequiredViewAsType(source, R.id.iv_time_4, "field 'ivTime4'", ImageView.class);
        target.ivTime5 = Utils.findRequiredViewAsType(source, R.id.iv_time_5, "field 'ivTime5'", ImageView.class);
        target.ivTime6 = Utils.findRequiredViewAsType(source, R.id.iv_time_6, "field 'ivTime6'", ImageView.class);
        // Each of the six slots has three text views, for time, temperature and unit, and all
        // three share the slot number in their ids.
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
        target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_1, "field 'tvTemp1'", TextView.class);
        target.tvTempUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_1, "field 'tvTempUnit1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
        target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvTemp2'", TextView.class);
        target.tvTempUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_2, "field 'tvTempUnit2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
        target.tvTemp3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_3, "field 'tvTemp3'", TextView.class);
        target.tvTempUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_3, "field 'tvTempUnit3'", TextView.class);
        target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tvTime4'", TextView.class);
        target.tvTemp4 = Utils.findRequiredViewAsType(source, R.id.tv_temp_4, "field 'tvTemp4'", TextView.class);
        target.tvTempUnit4 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_4, "field 'tvTempUnit4'", TextView.class);
        target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tvTime5'", TextView.class);
        target.tvTemp5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_5, "field 'tvTemp5'", TextView.class);
        target.tvTempUnit5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_5, "field 'tvTempUnit5'", TextView.class);
        target.tvTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time_6, "field 'tvTime6'", TextView.class);
        target.tvTemp6 = Utils.findRequiredViewAsType(source, R.id.tv_temp_6, "field 'tvTemp6'", TextView.class);
        target.tvTempUnit6 = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_6, "field 'tvTempUnit6'", TextView.class);
        // One local reference is reused for every view that needs both a field and a click
        // listener.
        View view;
        // The view is first found without a type, so the same reference can be cast into the
        // fragment field and can also receive the listener.
        view = Utils.findRequiredView(source, R.id.ll_program_1, "field 'llProgram1' and method 'onClick'");
        target.llProgram1 = Utils.castView(view, R.id.ll_program_1, "field 'llProgram1'", LinearLayout.class);
        viewProgram1 = view;
        // The debouncing listener drops a click that arrives right after another debounced click.
        // It then passes the view to the fragment's shared onClick, which tells the sources apart
        // by their ids.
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
        view = Utils.findRequiredView(source, R.id.ll_program_4, "field 'llProgram4' and method 'onClick'");
        target.llProgram4 = Utils.castView(view, R.id.ll_program_4, "field 'llProgram4'", LinearLayout.class);
        viewProgram4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_program_5, "field 'llProgram5' and method 'onClick'");
        target.llProgram5 = Utils.castView(view, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
        viewProgram5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_program_6, "field 'llProgram6' and method 'onClick'");
        target.llProgram6 = Utils.castView(view, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
        viewProgram6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvProgramIsClose is bound as a plain field with no listener, unlike the program rows
        // just above it.
        target.tvProgramIsClose = Utils.findRequiredViewAsType(source, R.id.tv_program_is_close, "field 'tvProgramIsClose'", TextView.class);
        // The hour and minute pickers use the app's own PickerView class, so the cast checks
        // against that type.
        target.pvHour = Utils.findRequiredViewAsType(source, R.id.pv_hour, "field 'pvHour'", PickerView.class);
        target.pvMin = Utils.findRequiredViewAsType(source, R.id.pv_min, "field 'pvMin'", PickerView.class);
        // Submit is both a field and a click source. Its twin tvSubmitNull, bound next, gets no
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSubmitNull = Utils.findRequiredViewAsType(source, R.id.tv_submitnull, "field 'tvSubmitNull'", TextView.class);
        // The dividers are bound as plain View, with no cast, because their fields are declared as
        // View.
        target.vDivider4 = Utils.findRequiredView(source, R.id.v_divider_4, "field 'vDivider4'");
        target.vDivider5 = Utils.findRequiredView(source, R.id.v_divider_5, "field 'vDivider5'");
        target.llProgramMode = Utils.findRequiredViewAsType(source, R.id.ll_program_mode, "field 'llProgramMode'", LinearLayout.class);
        // Title back is looked up only for its click, so no fragment field receives it, and the
        // error text mentions just the method.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The click is taken on the whole switch row. The checkbox inside it, cbProgramSwitch, is
        // bound above without a listener.
        view = Utils.findRequiredView(source, R.id.rl_program_switch, "method 'onClick'");
        viewProgramSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The temperature add and minus buttons both go to the same onClick, which has to branch
        // on the view id.
        view = Utils.findRequiredView(source, R.id.iv_temperature_add, "method 'onClick'");
        viewTemperatureAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temperature_min, "method 'onClick'");
        viewTemperatureMin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor in this order: the fragment fields, then the listeners, then the
     * inherited bindings.
     */
    @Override
    public void unbind() {
        BaseProgramFragment target = this.target;
        // A second call finds target already null and throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any fields are touched, so a call that fails partway through
        // still cannot be repeated.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment holds no references to views
        // of the torn-down layout.
        target.llProgramContent = null;
        target.cbProgramSwitch = null;
        target.ivTimePeriod = null;
        target.tvTemperature = null;
        target.rlSetTemp = null;
        target.ivTemperatureUnit = null;
        target.ivTime1 = null;
        target.ivTime2 = null;
        target.ivTime3 = null;
        target.ivTime4 = null;
        target.ivTime5 = null;
        target.ivTime6 = null;
        target.tvTime1 = null;
        target.tvTemp1 = null;
        target.tvTempUnit1 = null;
        target.tvTime2 = null;
        target.tvTemp2 = null;
        target.tvTempUnit2 = null;
        target.tvTime3 = null;
        target.tvTemp3 = null;
        target.tvTempUnit3 = null;
        target.tvTime4 = null;
        target.tvTemp4 = null;
        target.tvTempUnit4 = null;
        target.tvTime5 = null;
        target.tvTemp5 = null;
        target.tvTempUnit5 = null;
        target.tvTime6 = null;
        target.tvTemp6 = null;
        target.tvTempUnit6 = null;
        target.llProgram1 = null;
        target.llProgram2 = null;
        target.llProgram3 = null;
        target.llProgram4 = null;
        target.llProgram5 = null;
        target.llProgram6 = null;
        target.tvProgramIsClose = null;
        target.pvHour = null;
        target.pvMin = null;
        target.tvSubmit = null;
        target.tvSubmitNull = null;
        target.vDivider4 = null;
        target.vDivider5 = null;
        target.llProgramMode = null;

        // Each listener is removed so that these views no longer point back, through the anonymous
        // listener, to the fragment. Then the stored reference is dropped.
        viewProgram1.setOnClickListener(null);
        viewProgram1 = null;
        viewProgram2.setOnClickListener(null);
        viewProgram2 = null;
        viewProgram3.setOnClickListener(null);
        viewProgram3 = null;
        viewProgram4.setOnClickListener(null);
        viewProgram4 = null;
        viewProgram5.setOnClickListener(null);
        viewProgram5 = null;
        viewProgram6.setOnClickListener(null);
        viewProgram6 = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewProgramSwitch.setOnClickListener(null);
        viewProgramSwitch = null;
        viewTemperatureAdd.setOnClickListener(null);
        viewTemperatureAdd = null;
        viewTemperatureMin.setOnClickListener(null);
        viewTemperatureMin = null;

        // The inherited bindings are cleared last, the reverse of the constructor, where super ran
        // first.
        super.unbind();
    }
}
