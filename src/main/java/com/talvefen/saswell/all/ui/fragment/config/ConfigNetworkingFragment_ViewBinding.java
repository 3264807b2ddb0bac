/*
 * ButterKnife binding for ConfigNetworkingFragment. After the base binding fills the title bar
 * views, the constructor binds nine fields: two text inputs, three buttons, three panels and the
 * show-password icon. Clicks on the three buttons, that icon and the back icon go to the
 * fragment's onClick through debouncing listeners. unbind clears every field and listener, then
 * lets the base clear its views, and a second call throws.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ConfigNetworkingFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private ConfigNetworkingFragment target;

  /**
   * Views with listeners are kept here so unbind can detach them; for the back icon this is the
   * only reference, since the fragment has no field for it.
   */
  private View btnConfigWifiView;

  private View btnEnjoyView;

  private View btnServerRetryView;

  private View ivTitleBackView;

  private View ivShowPasswordView;

  public ConfigNetworkingFragment_ViewBinding(final ConfigNetworkingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so a
    // layout mismatch shows up as soon as the page opens.
    target.etWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSsid'", EditText.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_config_wifi, "field 'btnConfigWifi' and method 'onClick'");
    target.btnConfigWifi = Utils.castView(view, R.id.btn_config_wifi, "field 'btnConfigWifi'", Button.class);
    btnConfigWifiView = view;
    // Every click goes to the one onClick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enjoy, "field 'btnEnjoy' and method 'onClick'");
    target.btnEnjoy = Utils.castView(view, R.id.btn_enjoy, "field 'btnEnjoy'", Button.class);
    btnEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConfig = Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'llConfig'", LinearLayout.class);
    target.llConnectSuccessful = Utils.findRequiredViewAsType(source, R.id.ll_connect_successful, "field 'llConnectSuccessful'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_server_retry, "field 'btnServerRetry' and method 'onClick'");
    target.btnServerRetry = Utils.castView(view, R.id.btn_server_retry, "field 'btnServerRetry'", Button.class);
    btnServerRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConnectFailed = Utils.findRequiredViewAsType(source, R.id.ll_connect_failed, "field 'llConnectFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'ivShowPassword' and method 'onClick'");
    target.ivShowPassword = Utils.castView(view, R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
    ivShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is wired for clicks but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigNetworkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWifiSsid = null;
    target.etWifiPassword = null;
    target.btnConfigWifi = null;
    target.btnEnjoy = null;
    target.llConfig = null;
    target.llConnectSuccessful = null;
    target.btnServerRetry = null;
    target.llConnectFailed = null;
    target.ivShowPassword = null;

    // Detaching the listeners stops a stale view from calling into the fragment after it is
    // unbound.
    btnConfigWifiView.setOnClickListener(null);
    btnConfigWifiView = null;
    btnEnjoyView.setOnClickListener(null);
    btnEnjoyView = null;
    btnServerRetryView.setOnClickListener(null);
    btnServerRetryView = null;
    ivShowPasswordView.setOnClickListener(null);
    ivShowPasswordView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    // The base unbind runs last; it checks its own target and clears the title bar fields.
    super.unbind();
  }
}
