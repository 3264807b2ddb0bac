/*
 * Drives the app under Robolectric as a user would. start brings up the shared StandIn, grants
 * location, binds the app's two services and launches MainActivity. startLoggedIn then goes
 * through the privacy dialog and the login. The other helpers find views by resource name, type,
 * click and advance the paused main looper, and waitFor polls while answers arrive from other
 * threads. Static state lives for the whole JVM, so all tests share one StandIn and one login
 * timestamp.
 */
package com.talvefen.saswell.all;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvefen.saswell.all.ui.activity.MainActivity;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import service.BindDirectService;
import service.BindPushService;
import stubs.server.StandIn;

/**
 * The host's part under Robolectric, for the tests and the launcher: the stand-in cloud and devices on
 * this machine, the app's two bound services (Robolectric's bindService creates none), the granted
 * location permission, and a main looper that runs while the app waits for its network answers.
 */
public final class AppHost {
    /**
     * Shared by every test in the JVM, so whatever one test changes in it, the next test sees.
     */
    private static StandIn standIn;
    /**
     * Wall-clock time of the last login tap, kept across tests.
     */
    private static long lastLogin;

    private AppHost() {
    }

    /** The stand-in, started once per JVM. */
    public static synchronized StandIn standIn() throws Exception {
        if (standIn == null) {
            standIn = new StandIn();
            standIn.start();
        }
        return standIn;
    }

    /** Starts MainActivity as a user would, with the services bound and the location permission granted. */
    public static Activity start() throws Exception {
        // Started before the app so that its first requests find something listening.
        standIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Bound before the activity is built, because the app's bindService calls are answered
        // from these registrations.
        bind(app, BindPushService.class);
        bind(app, BindDirectService.class);
        // A device has a sticky connectivity broadcast: a receiver the app registers for it runs at once (the control screens bind then)
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setup runs create, start, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login screen opens its first-run dialogs a moment after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Starts the app, agrees to the privacy dialog and logs in to the stand-in's account; returns on the device list. */
    public static Activity startLoggedIn() throws Exception {
        final Activity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((CheckBox) view(activity, "check_private")).setChecked(true);
        type(activity, "et_user_name", "demo@example.com");
        type(activity, "et_password", StandIn.PASSWORD);
        logIn(activity);
        // The login answer arrives on another thread, so the looper is polled until the list is on
        // top.
        waitFor("the device list", () -> top(activity) instanceof DeviceListFragment);
        return activity;
    }

    /** Taps log in; the button ignores a tap within 2 s of the one before (WifiUtil.isClickIntervalPassed), any test's. */
    public static void logIn(Activity activity) throws InterruptedException {
        click(activity, "btn_login");
    }

    /** The page on top of the app's fragment stack. */
    public static Fragment top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Searched from the end, so the most recently added visible fragment wins; null when none
        // is visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        // create() runs the service's onCreate; the binder returned by its onBind is what the app
        // receives for this intent.
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** The host's Wi-Fi: the phone is joined to the network of that name (the connected SSID, a connected Wi-Fi network). */
    public static void joinWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // Any id other than -1 counts as associated for NetworkUtil.isWifiConnected.
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The active network is also reported as connected Wi-Fi, for code that asks
        // ConnectivityManager instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void idle() {
        // Runs everything already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Fifteen seconds of real time, because the answers come from real threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass moves looper time by 20 ms so delayed posts become due, then checks; an
            // exception from the condition ends the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // Checked after the condition, so a final pass that succeeds still counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // A real sleep gives the network threads time to deliver their answers.
            Thread.sleep(20);
        }
    }

    public static <T extends View> T view(Activity activity, String idName) {
        // Looks the id up by name in the app's package; an unknown name gives 0.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // The result is cast to whatever T the caller expects, so a wrong type fails at the
        // caller.
        return activity.findViewById(id);
    }

    public static void type(Activity activity, String idName, String text) {
        ((TextView) view(activity, idName)).setText(text);
    }

    public static void click(Activity activity, String idName) {
        // 2100 ms leaves a 100 ms margin over the button's two seconds; each parkNanos waits 20
        // ms.
        if (idName.equals("btn_login")) {
            // The login button ignores a tap within 2 s of the last one (WifiUtil.isClickIntervalPassed: real time, kept across tests)
            while (System.currentTimeMillis() < lastLogin + 2100) {
                LockSupport.parkNanos(20000000L);
            }
            lastLogin = System.currentTimeMillis();
        }
        view(activity, idName).performClick();
        // Runs the work the click posted before returning.
        idle();
    }
}
