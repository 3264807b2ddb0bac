/*
 * Holds process-wide selection and device state in static fields that any screen can read or
 * change. RenamePresenter reads selectedName and gatewayList from it and edits cachedRoomName.
 * Values last until the process ends or code reassigns them.
 */
package app.state;

import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceCache {
    public static int selectedIndex;
    public static String selectedDeviceId;
    public static boolean loading;

    public static ThermostatInfo selectedThermostat;

    public static final List<String> cachedRoomName = new ArrayList<>();

    public static List<GatewayInfo> gatewayList = new ArrayList<>();

    public static List<String> thermostatNames = new ArrayList<>();

    public static String selectedName = null;

    public static boolean editing = false;

    static {
        new HashMap<>();
    }
}
