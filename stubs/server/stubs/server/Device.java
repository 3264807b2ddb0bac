// Part of the stand-in for the cloud and the devices: what every simulated device has (id, owner, clock, provisioning) and the message format.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class Device {
    public final String id;
    public final int type;
    String title, account, routerSsid;
    boolean online;
    long clockOffset;

    Device(String id, Map<String, String> m) {
        this.id = id;
        type = Integer.parseInt(Zone.s(m, "type", "1"));
        title = Zone.s(m, "title", id).replace('_', ' ');
        String a = Zone.s(m, "account", "-");
        account = "-".equals(a) ? null : a;
        online = !"0".equals(Zone.s(m, "online", "1"));
    }

    /** 1038 for a thermostat, 1015 for a gateway: the first four digits of the id. */
    public int companyId() {
        return Integer.parseInt(id.substring(0, 4));
    }

    public synchronized String getTitle() {
        return title;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized boolean isOnline() {
        return online;
    }

    public synchronized void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Applies a command as ControlManager.sendCommand passes it (code, value) and returns the messages the device
     * sends back, in order (empty for a command that only needs the delivery ack); null when the device is offline,
     * so that the sender reports a failure. A command the device can't apply leaves its state as it is; the status it
     * answers then shows the old values.
     */
    public synchronized List<String> apply(String code, String value) {
        if (!online) return null;
        return handle(code.toUpperCase(), value == null ? "" : value);
    }

    abstract List<String> handle(String code, String value);

    /** The full status message: "/id/S00/1/..." for a thermostat, "/id/S7F/1/..." for a gateway. */
    public abstract String status();

    /** The device as the cloud's device list gives it (the fields of entity.DeviceInfo; lists of maps for groups and entries). */
    public abstract Map<String, Object> cloudRecord();

    /** The answer to the provisioning port's first line: "/id/type/n" (DeviceWifiConfigurator reads the id and the type). */
    public String identify() {
        return "/" + id + "/type/" + type;
    }

    /** Takes the home router's name and password sent on the provisioning port and answers "/id/S99/1/OK". */
    public synchronized String provision(String ssid, String password) {
        routerSsid = ssid;
        return msg("99", "OK");
    }

    String msg(String code, String payload) {
        return "/" + id + "/S" + code + "/1/" + payload;
    }

    long now() {
        return Devices.clock.getAsLong();
    }

    /** Device clock as "20-24-05-06-13-45" (year in two halves, month, day, hour, minute), as the S11 parsers read it. */
    String clock() {
        String t = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date(now() + clockOffset));
        return t.substring(0, 2) + "-" + t.substring(2);
    }

    /** Sets the device clock from "YYYY,MM,DD,hh,mm" (code 4B); a value that doesn't read leaves it as it is. */
    void setClock(String value) {
        String[] f = value.split(",");
        if (f.length != 5) return;
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(f[0].trim()), Integer.parseInt(f[1].trim()) - 1, Integer.parseInt(f[2].trim()),
                    Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim()));
            clockOffset = c.getTimeInMillis() - now();
        } catch (NumberFormatException e) {
            // not a time: the clock keeps running as it was
        }
    }
}
