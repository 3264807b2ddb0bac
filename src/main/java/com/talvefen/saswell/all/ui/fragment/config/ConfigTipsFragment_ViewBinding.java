/*
 * Binds ConfigTipsFragment's views after layout inflation. It finds the privacy button, back icon,
 * find-device button and cancel-account view. It stores the button in the fragment's field and
 * routes clicks from all four through debouncing listeners to the fragment's onClick(View), which
 * switches on the view id. unbind undoes each of these in turn.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ConfigTipsFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
	/**
	 * Set to null by unbind; a second unbind then throws.
	 */
	private ConfigTipsFragment target4;

	private View privacyView;
	private View backView;
	private View findDeviceView;
	private View cancelAccountView;

	public ConfigTipsFragment_ViewBinding(final ConfigTipsFragment target4, View source) {
		super(target4, source);
		this.target4 = target4;

		// findRequiredView throws if the id is absent from the layout, naming the field and method
		// in the message.
		View view = Utils.findRequiredView(source, R.id.sting_private, "field 'sting_private' and method 'onClick'");
		target4.sting_private = Utils.castView(view, R.id.sting_private, "field 'sting_private'", Button.class);
		privacyView = view;
		// DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
		// start the search twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target4.onClick(v);
			}
		});
		backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target4.onClick(v);
			}
		});
		findDeviceView = Utils.findRequiredView(source, R.id.btn_find_device, "method 'onClick'");
		findDeviceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target4.onClick(v);
			}
		});

		cancelAccountView = Utils.findRequiredView(source, R.id.cancel_account, "method 'onClick'");
		cancelAccountView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target4.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ConfigTipsFragment target = target4;
		// Guards against unbinding twice.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		target4 = null;

		target.sting_private = null;

		// Listeners are detached before the view references are dropped, so no click can reach the
		// fragment after unbinding.
		privacyView.setOnClickListener(null);
		privacyView = null;
		backView.setOnClickListener(null);
		backView = null;
		findDeviceView.setOnClickListener(null);
		findDeviceView = null;
		cancelAccountView.setOnClickListener(null);
		cancelAccountView = null;

		// The base bindings are cleared last, after this class's own references.
		super.unbind();
	}
}
