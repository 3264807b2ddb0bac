/*
 * Binds SsidListFragement's list view into its field and routes back-icon clicks to the fragment's
 * no-argument onClick. unbind clears the field and the listener, and throws if it is called twice.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.PullToRefeshListView;

public class SsidListFragement_ViewBinding extends BaseStatusBarFragment_ViewBinding {
	private SsidListFragement target5;

	private View backView;

	public SsidListFragement_ViewBinding(final SsidListFragement target5, View source) {
		super(target5, source);

		this.target5 = target5;

		// Throws if the id is missing or the view is not a PullToRefeshListView.
		target5.prlvDeviceList = Utils.findRequiredViewAsType(source, R.id.prlv_device_list, "field 'prlvDeviceList'",
				PullToRefeshListView.class);

		backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is dropped because onClick here takes no argument.
				target5.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		SsidListFragement target = this.target5;
		// Guards against unbinding twice.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target5 = null;

		target.prlvDeviceList = null;
		// The listener is detached before the reference is dropped, then the base bindings are
		// cleared.
		backView.setOnClickListener(null);
		backView = null;
		super.unbind();
	}
}
