/*
 * Shows the first password-recovery screen, which has a back button and an e-mail option.
 * ForgetPasswordFragment_ViewBinding routes both taps to onClick. onClick calls the presenter's
 * back or findByEmail, and createPresenter supplies that presenter.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.View;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import app.base.ModelView;
import app.device.control.base.DeviceStatusListener;
import app.device.control.base.DeviceStatusPresenter;
import app.passwordrecovery.FindPasswordPresenter;

public class ForgetPasswordFragment extends BaseStatusBarFragment<DeviceStatusPresenter> implements DeviceStatusListener {
  @Override
  public ModelView createPresenter() {
    return FindPasswordPresenter.create();
  }

  public static ForgetPasswordFragment newInstance() {
    return new ForgetPasswordFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_forget_password;
  }

  @Override
  protected String getTitle2() {
    return getString(R.string.forget_password_title);
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {
    // Adds nothing to the base setup; the two clickable views on this screen are wired by the
    // binding class instead.
    super.initViews(view, savedInstanceState);

  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_title_back:
        presenter.back();
        break;
      case R.id.rl_find_passwd_email:
        presenter.findByEmail();
        break;
      // Taps from any other view are ignored.
      default:
        break;
    }
  }

}
