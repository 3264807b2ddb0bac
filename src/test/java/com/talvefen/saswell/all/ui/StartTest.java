/*
 * Checks the first screen after AppHost.start: the user name and password fields show their hints,
 * the login button shows its label, and the privacy dialog is open, which start's one-second idle
 * lets appear. The text is compared with the app's own string resources, so the test holds in any
 * language those resources carry.
 */
package com.talvefen.saswell.all.ui;

import static com.talvefen.saswell.all.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensOnTheLoginScreenWithThePrivacyDialog() throws Exception {
        Activity activity = AppHost.start();

        EditText user = view(activity, "et_user_name");
        EditText password = view(activity, "et_password");
        TextView login = view(activity, "btn_login");
        assertEquals(activity.getString(R.string.login_user_name_hint), user.getHint().toString());
        assertEquals(activity.getString(R.string.login_password_hint), password.getHint().toString());
        assertEquals(activity.getString(R.string.login_button), login.getText().toString());
        // getLatestDialog is the last dialog shown; isShowing turns false once it is dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
