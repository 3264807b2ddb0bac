package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import entity.DeviceItem;
import entity.ModuleItem;

/**
 * The factory parameter modules of a ventilation gateway and their values from the device.
 * Modules 0 and 1 are the gateway's own (answered by "/SA2/": "v0,v1,v2,v3" for B0..B3 in
 * order); every further module is one unit (answered by "/SA3/": "thermostatId,v0,v1,v2" for
 * C0..C2). The factory module (1) can be changed only with permission "1"; otherwise its rows are
 * read-only (null code).
 */
public class ModuleUtil {

    private static final int TYPE_SWITCH = 1;
    private static final int TYPE_PARAMS = 2;

    private static final String PERMISSION_FACTORY = "1";

    public static List<ModuleItem> buildModules(int unitCount, String permission) {
        boolean factory = PERMISSION_FACTORY.equals(permission);
        List<ModuleItem> modules = new ArrayList<>();

        List<DeviceItem> gatewayItems = new ArrayList<>();
        gatewayItems.add(new DeviceItem(TYPE_SWITCH, "B0", "Buzzer", "", null, "0"));
        gatewayItems.add(new DeviceItem(TYPE_PARAMS, "B1", "Display brightness", "",
                Arrays.asList("1", "2", "3", "4", "5"), "--"));
        modules.add(new ModuleItem("Gateway settings", gatewayItems));

        List<DeviceItem> factoryItems = new ArrayList<>();
        factoryItems.add(new DeviceItem(TYPE_PARAMS, factory ? "B2" : null, "Maximum fan speed", "%",
                Arrays.asList("50", "60", "70", "80", "90", "100"), "--"));
        factoryItems.add(new DeviceItem(TYPE_SWITCH, factory ? "B3" : null, "Filter alarm", "", null, "0"));
        modules.add(new ModuleItem("Factory settings", factoryItems));

        for (int i = 0; i < unitCount; i++) {
            List<DeviceItem> unitItems = new ArrayList<>();
            unitItems.add(new DeviceItem(TYPE_PARAMS, "C0", "Supply air speed", "",
                    Arrays.asList("1", "2", "3"), "--"));
            unitItems.add(new DeviceItem(TYPE_PARAMS, "C1", "Exhaust air speed", "",
                    Arrays.asList("1", "2", "3"), "--"));
            unitItems.add(new DeviceItem(TYPE_SWITCH, "C2", "Bypass", "", null, "0"));
            modules.add(new ModuleItem("Unit " + (i + 1), unitItems));
        }
        return modules;
    }

    /**
     * Writes the values of an "/SA2/" or "/SA3/" message ("/id/SAn/x/payload") into the modules'
     * rows, in place. The third argument is not needed to place the values.
     */
    public static void updateStates(List<ModuleItem> modules, String message, String permission) {
        String[] parts = message.split("/");
        if (parts.length < 5 || modules == null) {
            return;
        }
        String[] values = parts[4].split(",");
        if (message.contains("/SA2/")) {
            int index = 0;
            for (int m = 0; m < 2 && m < modules.size(); m++) {
                for (DeviceItem item : modules.get(m).getDeviceItems()) {
                    if (index < values.length) {
                        item.setValue(values[index]);
                    }
                    index++;
                }
            }
        } else if (message.contains("/SA3/")) {
            for (int m = 2; m < modules.size(); m++) {
                ModuleItem module = modules.get(m);
                if (!values[0].equals(module.thermostatId)) {
                    continue;
                }
                List<DeviceItem> items = module.getDeviceItems();
                for (int i = 0; i < items.size() && i + 1 < values.length; i++) {
                    items.get(i).setValue(values[i + 1]);
                }
            }
        }
    }
}
