/*
 * Connects the fragment's view fields to the views in its layout and routes taps on the mode label
 * to the fragment's onClick. The constructor looks up each id in source and fails at once if a
 * required view is absent or has the wrong type. unbind clears the same fields and the listener,
 * and it can succeed only once per binding. The base binding handles the inherited fields: it is
 * called first in the constructor and last in unbind.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class ThermostatProgramFixFragment_ViewBinding extends BaseProgramFragment_ViewBinding {

    /**
     * A null value marks this binding as already unbound.
     */
    private ThermostatProgramFixFragment target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View modeView;

    public ThermostatProgramFixFragment_ViewBinding(final ThermostatProgramFixFragment target, View source) {
        // Inherited fields are bound before the fragment's own fields.
        super(target, source);

        this.target = target;

        // The quoted description is used in the exception message if the id is missing or the view
        // is not a RadioGroup.
        target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);

        target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
        target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
        target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
        target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
        target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
        target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
        target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);

        target.llProgram5 = Utils.findRequiredViewAsType(source, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
        target.llProgram6 = Utils.findRequiredViewAsType(source, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);

        target.llProgramMode = Utils.findRequiredViewAsType(source, R.id.ll_program_mode, "field 'llProgramMode'", LinearLayout.class);

        target.tvProgramHeat = Utils.findRequiredViewAsType(source, R.id.tv_program_heat, "field 'tvProgramHeat'", TextView.class);
        target.tvProgramCold = Utils.findRequiredViewAsType(source, R.id.tv_program_cold, "field 'tvProgramCold'", TextView.class);

        // Looked up without a type because only a click listener is set on it.
        modeView = Utils.findRequiredView(source, R.id.tv_program_mode, "method 'onClick'");
        // A debouncing listener ignores further clicks until the current one has been posted
        // through, so a fast double tap reaches onClick once.
        modeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramView) {
                target.onClick(paramView);
            }
        });
    }


    @Override
    public void unbind() {
        ThermostatProgramFixFragment target = this.target;
        // A second unbind throws instead of running again on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg7Mode = null;

        target.rb71Mode = null;
        target.rb72Mode = null;
        target.rb73Mode = null;
        target.rb74Mode = null;
        target.rb75Mode = null;
        target.rb76Mode = null;
        target.rb77Mode = null;

        target.llProgram5 = null;
        target.llProgram6 = null;
        target.llProgramMode = null;

        target.tvProgramHeat = null;
        target.tvProgramCold = null;

        // Detaching the listener stops the view from calling back into the fragment after
        // unbinding.
        modeView.setOnClickListener(null);
        modeView = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
