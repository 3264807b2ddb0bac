/*
 * Wraps one private SharedPreferences file. It holds plain key-value entries, the saved login, and
 * program status strings, whose keys join "program_status_", the device id, the device type and
 * the program/week number, each followed by "_". Most methods use the application context from
 * ResourceUtil, so they need GlobalApplication to have started. Every write uses apply, which
 * returns before the file is written but updates the in-memory values at once, so a read right
 * after a write already sees the new value.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.state.DeviceCache;

/**
 * Values kept in the app's SharedPreferences: the remembered login, values stored under the
 * callers' keys, and the last program status written to each device (by device, type and
 * program/week number).
 */
public class DeviceUtils {

    private static final String PREFS_NAME = "device_prefs";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_PROGRAM_STATUS = "program_status_";

    /** ProgramPresenter's default device type (a thermostat). */
    private static final int DEFAULT_DEVICE_TYPE = 2;

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app; the same file name is used by every method.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Saves the login: the user name always, the password only when it is to be remembered.
     */
    public static void saveLogin(String userName, String password, boolean remember) {
        // All three keys are written in one editor, so the user name, password and flag change
        // together.
        SharedPreferences.Editor editor = prefs(ResourceUtil.getContext()).edit();
        editor.putString(KEY_USER_NAME, userName);
        if (remember) {
            editor.putString(KEY_PASSWORD, password);
        } else {
            // When remember is false, a password stored earlier is removed instead of being left
            // behind.
            editor.remove(KEY_PASSWORD);
        }
        editor.putBoolean(KEY_REMEMBER_PASSWORD, remember);
        editor.apply();
    }

    public static String getUserName() {
        // Returns "" rather than null when nothing was saved; getPassword does the same.
        return prefs(ResourceUtil.getContext()).getString(KEY_USER_NAME, "");
    }

    public static String getPassword() {
        return prefs(ResourceUtil.getContext()).getString(KEY_PASSWORD, "");
    }

    public static boolean isRememberPassword() {
        return prefs(ResourceUtil.getContext()).getBoolean(KEY_REMEMBER_PASSWORD, false);
    }

    private static String statusPrefix(String deviceId, int deviceType) {
        // For example, device "T1" and type 2 give "program_status_T1_2_". The final "_" keeps
        // type 2's prefix from also matching keys of type 21.
        return KEY_PROGRAM_STATUS + deviceId + "_" + deviceType + "_";
    }

    /**
     * Forgets every program status kept for the device, so the next read asks the device again.
     */
    public static void sendCommand(String deviceId, int deviceType) {
        SharedPreferences preferences = prefs(ResourceUtil.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        String prefix = statusPrefix(deviceId, deviceType);
        // Scans every key in the file, because statuses are stored under one key per number and
        // there is no list of them.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Keeps the program status last sent to the device under its program/week number.
     */
    public static void sendCommandWithData(String deviceId, int deviceType, int number, String data) {
        // The number is appended to the prefix, so device "T1", type 2 and number 3 use the key
        // "program_status_T1_2_3"; a newer write replaces the older one.
        putString(ResourceUtil.getContext(), statusPrefix(deviceId, deviceType) + number, data);
    }

    public static String queryStatus(String deviceId, int deviceType, int number) {
        // "" means no status is stored for that number.
        return getString(ResourceUtil.getContext(), statusPrefix(deviceId, deviceType) + number, "");
    }

    public static void clearStatus(String deviceId, int deviceType, int number) {
        remove(ResourceUtil.getContext(), statusPrefix(deviceId, deviceType) + number);
    }

    /**
     * The type of the selected thermostat when the label is its id, else the default type 2.
     */
    public static int parseDeviceType(String label) {
        // Returns the selected thermostat's type only when the label matches its deviceId exactly.
        // A null label or no selected thermostat falls through to 2.
        if (DeviceCache.selectedThermostat != null && label != null
                && label.equals(DeviceCache.selectedThermostat.deviceId)) {
            return DeviceCache.selectedThermostat.deviceType;
        }
        return DEFAULT_DEVICE_TYPE;
    }
}
