/*
 * Backs a simple screen whose back action pops it and whose findByEmail action opens the
 * find-password fragment; its model comes from PasswordResetHelper.create() and attaching loads
 * nothing.
 */
package app.passwordrecovery;

import com.talvefen.saswell.all.ui.fragment.findpassword.FindPasswordFragment;

import app.account.password.PasswordResetHelper;
import app.device.control.base.DeviceStatusPresenter;
import app.device.control.base.DeviceStatusView;

public class FindPasswordPresenter extends DeviceStatusPresenter {

    public static FindPasswordPresenter create() {
        return new FindPasswordPresenter();
    }

    @Override
    public DeviceStatusView createModel() {
        return PasswordResetHelper.create();
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void back() {
        view.pop();
    }

    @Override
    public void findByEmail() {
        // Pushes the find-password fragment on top of this one.
        view.startFragment(FindPasswordFragment.newInstance());
    }

}
