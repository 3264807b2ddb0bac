// Part of the stand-in for the cloud and the devices: the registry of simulated devices, seeded from devices.txt.
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

public class Devices {
    /** The time every device runs on (its clock, its room model and history); tests may set it. */
    public static volatile LongSupplier clock = System::currentTimeMillis;

    private final Map<String, Device> all = new LinkedHashMap<>();

    /** Reads the seed file named by the system property "stub.devices" (default stubs/server/devices.txt). */
    public static Devices load() throws IOException {
        File f = new File(System.getProperty("stub.devices", "stubs/server/devices.txt"));
        return load(new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Lines "thermostat|gateway <id> key=value...", "room|receiver <gatewayId> key=value..." (spare=1: waits for pairing
     * mode) and "param <gatewayId> module=<id> code=<code> value=<v>"; "#" starts a comment.
     */
    public static Devices load(Reader in) throws IOException {
        Devices d = new Devices();
        BufferedReader r = new BufferedReader(in);
        for (String line; (line = r.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] t = line.split("\\s+");
            Map<String, String> m = new HashMap<>();
            for (int i = 2; i < t.length; i++) {
                int eq = t[i].indexOf('=');
                m.put(t[i].substring(0, eq), t[i].substring(eq + 1));
            }
            Device dev = t[0].equals("thermostat") ? new Thermostat(t[1], m) : t[0].equals("gateway") ? new Gateway(t[1], m) : null;
            if (dev != null) {
                d.all.put(t[1], dev);
                continue;
            }
            Gateway g = (Gateway) d.all.get(t[1]);
            if (t[0].equals("param")) {
                g.params.put(m.get("code"), new String[]{m.get("module"), m.get("value")});
                continue;
            }
            Zone z = new Zone(m);
            if (t[0].equals("receiver")) z.kind = "r";
            if ("1".equals(m.get("spare"))) g.spares.add(z);
            else (t[0].equals("receiver") ? g.receivers : g.rooms).add(z);
        }
        return d;
    }

    public synchronized Device find(String id) {
        return all.get(id);
    }

    public synchronized List<Device> all() {
        return new ArrayList<>(all.values());
    }

    /** The devices bound to an account, in seed order (the cloud device list). */
    public synchronized List<Device> ofAccount(String account) {
        List<Device> out = new ArrayList<>();
        for (Device d : all.values()) {
            if (account != null && account.equals(d.getAccount())) out.add(d);
        }
        return out;
    }

    /**
     * Binds a provisioned device to an account (the cloud's "add device"). False when the id is unknown or the device is
     * bound already (the cloud's code 20002, "device already exists").
     */
    public synchronized boolean addToAccount(String account, String id) {
        Device d = all.get(id);
        if (d == null || d.getAccount() != null) return false;
        synchronized (d) {
            d.account = account;
        }
        return true;
    }

    /** Unbinds a device from its account; it stays in range and can be provisioned and added again. */
    public synchronized boolean remove(String id) {
        Device d = all.get(id);
        if (d == null || d.getAccount() == null) return false;
        synchronized (d) {
            d.account = null;
        }
        return true;
    }

    /** Removes a gateway's room or receiver ("126") by its sub-device id. */
    public synchronized boolean removeSub(String gatewayId, String subId) {
        Device d = all.get(gatewayId);
        if (!(d instanceof Gateway)) return false;
        synchronized (d) {
            for (List<Zone> list : Arrays.asList(((Gateway) d).rooms, ((Gateway) d).receivers)) {
                for (Iterator<Zone> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().id.equals(subId)) {
                        it.remove();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public synchronized boolean rename(String id, String title) {
        Device d = all.get(id);
        if (d == null || title == null || title.isEmpty()) return false;
        synchronized (d) {
            d.title = title;
        }
        return true;
    }

    public synchronized boolean renameSub(String gatewayId, String subId, String title) {
        Device d = all.get(gatewayId);
        if (!(d instanceof Gateway) || title == null || title.isEmpty()) return false;
        synchronized (d) {
            Zone z = ((Gateway) d).find(((Gateway) d).rooms, subId);
            if (z == null) return false;
            z.title = title;
        }
        return true;
    }
}
