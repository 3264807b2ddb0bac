/*
 * Extends the base program binding with the seven mode radio buttons, their group and the
 * program-mode click for GatewayMultiProgramFragment. The superclass binds the shared views first.
 * unbind clears this class's views and listener before it calls super.unbind, reversing the order
 * of construction.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class GatewayMultiProgramFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
    /**
     * Kept apart from the superclass's own target, so this class detects a repeated unbind by
     * itself.
     */
    private GatewayMultiProgramFragment target;

    private View viewProgramMode;

    public GatewayMultiProgramFragment_ViewBinding(final GatewayMultiProgramFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
        target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
        target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
        target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
        target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
        target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
        target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
        target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);

        // tv_program_mode has no fragment field; the view is kept only so unbind can detach its
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_program_mode, "method 'onClick'");
        viewProgramMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GatewayMultiProgramFragment target = this.target;
        // A second call throws here, before super.unbind runs.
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

        viewProgramMode.setOnClickListener(null);
        viewProgramMode = null;

        // Runs last, so the base fields are cleared only after this class's own.
        super.unbind();
    }
}
