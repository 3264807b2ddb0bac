/*
 * Connects a RenameFragment to its layout. The name field is bound to etRename, the back arrow and
 * rename button route clicks to onClick, and the root layout routes touches to onTouch. unbind
 * clears all of it once and throws if called again.
 */
package com.talvefen.saswell.all.ui.fragment.rename;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class RenameFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    private RenameFragment target;

    private View viewTitleBack;
    private View viewRename;
    private View viewRenameLayout;

    @SuppressLint("ClickableViewAccessibility")
    public RenameFragment_ViewBinding(final RenameFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException at bind time if the layout lacks an EditText with this id.
        target.etRename = Utils.findRequiredViewAsType(source, R.id.et_rename, "field 'etRename'", EditText.class);
        View view;
        // Debounced listeners drop repeat clicks that arrive before the first has been handled, so
        // a double tap sends one rename.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onClick'");
        viewRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The touch listener returns the fragment's result, so onTouch alone decides whether the
        // event is consumed.
        view = Utils.findRequiredView(source, R.id.ll_rename, "method 'onTouch'");
        viewRenameLayout = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        RenameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else so a repeated unbind hits the check above.
        this.target = null;

        target.etRename = null;

        // Each listener is detached before its view reference is dropped.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        viewRename.setOnClickListener(null);
        viewRename = null;

        viewRenameLayout.setOnTouchListener(null);
        viewRenameLayout = null;

        // Parent bindings are released after this class's own.
        super.unbind();
    }
}
