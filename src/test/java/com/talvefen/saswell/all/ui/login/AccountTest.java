/*
 * Runs the account screens end to end under Robolectric. Each test starts the app through AppHost
 * and clears the privacy dialog and box. It then types into the login, register or find-password
 * page by resource id name and waits for one of three results: the page on top, a toast, or a
 * change in AppHost.standIn().accounts. The private helpers look views up only inside the fragment
 * on top, so the same id on a hidden page below cannot answer instead. The accounts map is checked
 * so a test proves what the server side recorded, not only what the screen shows.
 */
package com.talvefen.saswell.all.ui.login;

import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.type;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.findpassword.FindPasswordFragment;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;
import com.talvefen.saswell.all.ui.fragment.register.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logsInAndOpensTheDeviceList() throws Exception {
        // Inlines the steps of agreed(). The latest dialog is cast to AlertDialog, so the test
        // fails with a ClassCastException if another kind of dialog was shown last after start.
        final Activity activity = AppHost.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) view(activity, "check_private")).setChecked(true);
        type(activity, "et_user_name", "demo@example.com");
        type(activity, "et_password", StandIn.PASSWORD);
        AppHost.logIn(activity);
        // Unlike the other tests, this one scans every fragment in the manager for a visible
        // DeviceListFragment instead of asking top() for the page on top.
        waitFor("the device list", () -> ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DeviceListFragment && f.isVisible()));
    }

    @Test
    public void registersAndTheNewCredentialsLogIn() throws Exception {
        Activity activity = agreed();
        // Pressing ll_register opens the page that holds et_email and et_verify_pssword, which
        // fill writes to next.
        press(activity, "ll_register");
        fill(activity, "fresh@example.com", "secret1", "secret1");
        press(activity, "btn_register");
        waitFor("the login screen", () -> top(activity) instanceof LoginFragment);
        // The accounts map holds e-mail to password, so this proves the register request reached
        // AppHost.standIn() with the typed password.
        assertEquals("secret1", AppHost.standIn().accounts.get("fresh@example.com"));
        // The login fields come back filled with the new credentials, which is why the log-in that
        // follows needs no typing.
        assertEquals("fresh@example.com", text(activity, "et_user_name"));
        assertEquals("secret1", text(activity, "et_password"));
        AppHost.logIn(activity);
        waitFor("the device list", () -> top(activity) instanceof DeviceListFragment);
    }

    @Test
    public void aWrongPasswordShowsItsMessage() throws Exception {
        Activity activity = agreed();
        type(activity, "et_user_name", "demo@example.com");
        type(activity, "et_password", "wrong1");
        AppHost.logIn(activity);
        toast(activity, R.string.user_name_or_password_error);
        // A refused log-in must leave the login page on top.
        assertTrue(top(activity) instanceof LoginFragment);
    }

    @Test
    public void resetsAKnownEmailAndRefusesAnUnknownOne() throws Exception {
        Activity activity = agreed();
        press(activity, "tv_forget");
        press(activity, "rl_find_passwd_email");
        ((TextView) onTop(activity, "et_email")).setText("nobody@example.com");
        press(activity, "btn_find_passwd_email");
        toast(activity, R.string.email_is_not_exists);
        // A refused reset keeps the find-password page on top, so et_email can be set again
        // without navigating.
        assertTrue(top(activity) instanceof FindPasswordFragment);
        ((TextView) onTop(activity, "et_email")).setText("demo@example.com");
        press(activity, "btn_find_passwd_email");
        toast(activity, R.string.find_password_success);
        waitFor("the login screen", () -> top(activity) instanceof LoginFragment);
    }

    /** Register's own checks (length, match, e-mail format) and the cloud's answer for a taken e-mail. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        Activity activity = agreed();
        press(activity, "ll_register");
        String[][] cases = {{"a@example.com", "12345", "12345"}, {"a@example.com", "secret1", "secret2"},
                {"not-an-email", "secret1", "secret1"}, {"demo@example.com", "secret1", "secret1"}, {"b@example.com", "", "secret1"}};
        int[] messages = {R.string.password_length_must_not_be_less_than_6_16, R.string.two_password_not_match,
                R.string.register_failed_email_format_error, R.string.register_failed_email_already_exists, R.string.password_can_not_null};
        for (int i = 0; i < cases.length; i++) {
            // fill rewrites all three fields on every pass, so no case keeps text left over from
            // the one before.
            fill(activity, cases[i][0], cases[i][1], cases[i][2]);
            press(activity, "btn_register");
            toast(activity, messages[i]);
            assertTrue(top(activity) instanceof RegisterFragment);
        }
        assertEquals(StandIn.PASSWORD, AppHost.standIn().accounts.get("demo@example.com"));
        assertNull(AppHost.standIn().accounts.get("b@example.com"));
    }

    @Test
    public void theRememberedPasswordIsRestoredOnTheNextStart() throws Exception {
        Activity activity = agreed();
        // Pressing ll_remember here is what the second start later shows as a ticked cb_login.
        press(activity, "ll_remember");
        type(activity, "et_user_name", "demo@example.com");
        type(activity, "et_password", StandIn.PASSWORD);
        AppHost.logIn(activity);
        waitFor("the device list", () -> top(activity) instanceof DeviceListFragment);

        // A second start within the same test must read back what the first session saved.
        Activity next = AppHost.start();
        assertEquals("demo@example.com", text(next, "et_user_name"));
        assertEquals(StandIn.PASSWORD, text(next, "et_password"));
        assertTrue(((CheckBox) onTop(next, "cb_login")).isChecked());
    }

    /** The app started, its privacy dialog agreed and the privacy box ticked. */
    private static Activity agreed() throws Exception {
        Activity activity = AppHost.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) view(activity, "check_private")).setChecked(true);
        return activity;
    }

    /** Views of the page on top: pages below it stay in the tree (hidden) with the same ids. */
    private static View onTop(Activity activity, String idName) {
        // The id name is resolved at run time against the activity's package, so a misspelt name
        // is not caught at compile time.
        return top(activity).getView().findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private static void press(Activity activity, String idName) {
        onTop(activity, idName).performClick();
        // The tests call onTop straight after press and expect the page the click opened, which
        // relies on this idle running the posted work.
        AppHost.idle();
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) onTop(activity, idName)).getText().toString();
    }

    private static void fill(Activity activity, String email, String password, String again) {
        ((TextView) onTop(activity, "et_email")).setText(email);
        ((TextView) onTop(activity, "et_password")).setText(password);
        ((TextView) onTop(activity, "et_verify_pssword")).setText(again);
    }

    private static void toast(Activity activity, int message) throws Exception {
        // Only the most recent toast is compared, and the expected text also serves as waitFor's
        // label.
        waitFor(activity.getString(message), () -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }
}
