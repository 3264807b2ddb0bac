package com.talvefen.saswell.all.ui.login;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.type;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logsInAndOpensTheDeviceList() throws Exception {
        final Activity activity = AppHost.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) view(activity, "check_private")).setChecked(true);
        type(activity, "et_user_name", "demo@example.com");
        type(activity, "et_password", StandIn.PASSWORD);
        click(activity, "btn_login");
        waitFor("the device list", () -> ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DeviceListFragment && f.isVisible()));
    }
}
