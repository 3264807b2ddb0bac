/*
 * Builds the module list for the parameter screen and fills its rows from device answers.
 * buildModules creates two gateway modules and then one module per unit, adding each module's rows
 * in the order of GATEWAY_CODES or UNIT_CODES. updateStates later writes values into those rows by
 * their position in that order, so the two methods must stay in step. Both work on the same list,
 * which updateStates changes in place.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.DeviceItem;
import entity.ModuleItem;

/**
 * The factory parameter modules of a ventilation gateway and their values from the device.
 * Modules 0 and 1 are the gateway's own (codes 60..63, answered by "/SA2/" to "2A"); every
 * further module is one unit (codes 64..66, answered by "/SA3/" to "3A"). Both answers carry
 * "moduleId,code-value,code-value,...". A row's code is the command code that changes it. The
 * factory module (1) can be changed only with permission "1"; otherwise its rows are read-only
 * (null code).
 */
public class ModuleUtil {

    /**
     * Switch rows are built with no option list; TYPE_PARAMS rows carry their allowed values.
     */
    private static final int TYPE_SWITCH = 1;
    private static final int TYPE_PARAMS = 2;

    /**
     * equals is called on this constant, so a null permission counts as not factory.
     */
    private static final String PERMISSION_FACTORY = "1";

    /**
     * Order matters: updateStates gives the n-th gateway row, counting through modules 0 and 1,
     * the n-th code here.
     */
    private static final String[] GATEWAY_CODES = {"60", "61", "62", "63"};
    /**
     * In updateStates the n-th row of every unit module takes the n-th code here.
     */
    private static final String[] UNIT_CODES = {"64", "65", "66"};

    public static List<ModuleItem> buildModules(int unitCount, String permission) {
        boolean factory = PERMISSION_FACTORY.equals(permission);
        List<ModuleItem> modules = new ArrayList<>();

        List<DeviceItem> gatewayItems = new ArrayList<>();
        gatewayItems.add(new DeviceItem(TYPE_SWITCH, GATEWAY_CODES[0], "Buzzer", "", null, "0"));
        gatewayItems.add(new DeviceItem(TYPE_PARAMS, GATEWAY_CODES[1], "Display brightness", "",
                Arrays.asList("1", "2", "3", "4", "5"), "--"));
        modules.add(new ModuleItem("Gateway settings", gatewayItems));

        List<DeviceItem> factoryItems = new ArrayList<>();
        // Without factory permission the code is null, which marks the row read-only; updateStates
        // still fills its value by position.
        factoryItems.add(new DeviceItem(TYPE_PARAMS, factory ? GATEWAY_CODES[2] : null, "Maximum fan speed", "%",
                Arrays.asList("50", "60", "70", "80", "90", "100"), "--"));
        factoryItems.add(new DeviceItem(TYPE_SWITCH, factory ? GATEWAY_CODES[3] : null, "Filter alarm", "", null, "0"));
        modules.add(new ModuleItem("Factory settings", factoryItems));

        // A unitCount of zero or less adds no unit modules; unit titles count from 1.
        for (int i = 0; i < unitCount; i++) {
            List<DeviceItem> unitItems = new ArrayList<>();
            unitItems.add(new DeviceItem(TYPE_PARAMS, UNIT_CODES[0], "Supply air speed", "",
                    Arrays.asList("1", "2", "3"), "--"));
            unitItems.add(new DeviceItem(TYPE_PARAMS, UNIT_CODES[1], "Exhaust air speed", "",
                    Arrays.asList("1", "2", "3"), "--"));
            unitItems.add(new DeviceItem(TYPE_SWITCH, UNIT_CODES[2], "Bypass", "", null, "0"));
            modules.add(new ModuleItem("Unit " + (i + 1), unitItems));
        }
        return modules;
    }

    /**
     * Writes the values of an "/SA2/" or "/SA3/" message ("/id/SAn/x/moduleId,code-value,...")
     * into the modules' rows, in place, each row by its code (read-only rows too). "/SA2/" fills
     * the gateway's modules, "/SA3/" the unit whose thermostatId is the moduleId. The third
     * argument is not needed to place the values.
     */
    public static void updateStates(List<ModuleItem> modules, String message, String permission) {
        // message must not be null. For "/7/SA2/x/0,60-1,61-3" the split gives "", "7", "SA2", "x"
        // and "0,60-1,61-3", hence the five-part minimum.
        String[] parts = message.split("/");
        boolean gateway = message.contains("/SA2/");
        if (parts.length < 5 || modules == null || !gateway && !message.contains("/SA3/")) {
            return;
        }
        // values[0] is the moduleId. Each later entry is split at its first dash, so "60-1" maps
        // 60 to "1". Entries with no dash or a leading dash are dropped, and a repeated code keeps
        // its last value.
        String[] values = parts[4].split(",");
        Map<String, String> byCode = new HashMap<>();
        for (int i = 1; i < values.length; i++) {
            int dash = values[i].indexOf('-');
            if (dash > 0) {
                byCode.put(values[i].substring(0, dash), values[i].substring(dash + 1));
            }
        }
        // index keeps running through modules 0 and 1 so that their four rows line up with 60..63;
        // each unit module resets it to 0.
        int index = 0;
        for (int m = 0; m < modules.size(); m++) {
            // A gateway answer touches only modules 0 and 1, whatever its moduleId; a unit answer
            // touches only modules from 2 on whose thermostatId equals the moduleId.
            if (gateway ? m >= 2 : m < 2 || !values[0].equals(modules.get(m).thermostatId)) {
                continue;
            }
            String[] codes = m < 2 ? GATEWAY_CODES : UNIT_CODES;
            if (m >= 2) {
                index = 0;
            }
            for (DeviceItem item : modules.get(m).getDeviceItems()) {
                // Rows beyond the code list, and codes missing from the answer, keep their value.
                // In the example above, Buzzer gets "1", brightness gets "3", and the factory rows
                // are unchanged.
                String value = index < codes.length ? byCode.get(codes[index]) : null;
                if (value != null) {
                    item.setValue(value);
                }
                index++;
            }
        }
    }
}
