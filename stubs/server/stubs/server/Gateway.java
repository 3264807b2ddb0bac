// Part of the stand-in for the cloud and the devices: a gateway (id 1015...) with its rooms, receivers and other sub-devices, its commands and its status lines.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gateway types (the app's deviceType) decide the sub-device formats: 1 multi and 2 simple gateway thermostats, 3 to 5
 * intelligent ones with a receiver, 6 ventilator/humidifier (kind "1", id 19) with fan-coil rooms, 7 fan unit (kind "1"),
 * rooms (kind "2"), heat pump (kind "3") and mixing-water board (kind "4").
 */
public class Gateway extends Device {
    final List<Zone> rooms = new ArrayList<>();
    final List<Zone> receivers = new ArrayList<>();
    /** Sub-devices in range that join when the gateway is in pairing mode (kind "r" = receiver). */
    final List<Zone> spares = new ArrayList<>();
    /** Factory parameters (types 6): code -> {module id, value}. */
    final Map<String, String[]> params = new LinkedHashMap<>();
    boolean pairing;

    Gateway(String id, Map<String, String> m) {
        super(id, m);
    }

    Zone find(List<Zone> list, String subId) {
        for (Zone r : list) {
            if (r.id.equals(subId.trim())) return r;
        }
        return null;
    }

    @Override
    List<String> handle(String code, String v) {
        String[] f = v.split(",");
        Zone r = find(rooms, f[0]);
        if (r != null && !r.online) r = null;
        boolean two = f.length == 2, flag = two && Thermostat.isFlag(f[1]);
        switch (code) {
            case "7F": // "-1": full status (DeviceListManager.connectDirect)
                break;
            case "11": // "1": read the clock; "<fan unit>,<level 0-6>": fan level
                if (f.length == 1) return Collections.singletonList(msg("11", clock()));
                if (r == null || !two || !between(f[1], 0, 6)) break;
                r.level = (int) Zone.num(f[1]);
                return changed(r);
            case "4B": // set the clock "YYYY,MM,DD,hh,mm"
                setClock(v);
                return Collections.emptyList();
            case "4C": // pairing mode "1"; "OVER" ends it
                pairing = !"OVER".equals(v);
                return pairing ? pair() : Collections.<String>emptyList();
            case "4F": // "<sub>": one sub-device's status; "-1": every sub-device's
                if ("-1".equals(v)) {
                    List<String> all = new ArrayList<>();
                    for (Zone x : rooms) all.add(sub(x));
                    return all;
                }
                if (r != null) return Arrays.asList(sub(r), status());
                break;
            case "41": // "<sub>,1/0": power; "<master>,<id>-<id>...": copy the master's programs (a single target 0 or 1 reads as power)
                if (r == null || !two) break;
                if (!flag) {
                    for (String t : f[1].split("-")) {
                        Zone z = find(rooms, t);
                        if (z == null || z == r) continue;
                        z.programs.clear();
                        z.programs.putAll(r.programs);
                    }
                    return all();
                }
                r.power = "1".equals(f[1]);
                return changed(r);
            case "50": // "<sub>,1/0": away
                if (r == null || !flag) break;
                r.away = "1".equals(f[1]);
                return changed(r);
            case "43": // "<sub>,<target>" target temperature; "<sub>,0,<%>" humidify and "<sub>,1,<%>" dehumidify set points
                if (r == null) break;
                if (two && r.setTarget(f[1])) return changed(r);
                if (f.length == 3 && between(f[2], 0, 100)) {
                    if ("0".equals(f[1])) r.setHum = (int) Zone.num(f[2]);
                    if ("1".equals(f[1])) r.setDehum = (int) Zone.num(f[2]);
                    return changed(r);
                }
                break;
            case "07": { // "<sub>,1/0": program on/off; "126,1/0": receiver on/off
                Zone rc = f.length > 0 ? find(receivers, f[0]) : null;
                if (rc != null && flag) {
                    rc.power = "1".equals(f[1]);
                    break;
                }
                if (r == null || !flag) break;
                r.prog = "1".equals(f[1]);
                r.run = r.prog ? "0" : "1";
                return changed(r);
            }
            case "06": // "<sub>,<day>,<program id>": read a day's program; fan unit "<sub>": its three periods
                if (r != null && fanUnit(r) && f.length == 1) return Collections.singletonList(fanProgram(r));
                if (r == null || f.length != 3) return Collections.emptyList();
                return Collections.singletonList(program(r, f[1], f[2]));
            case "08": { // "<sub>,<program id>,<day or 1-3-5>,HH:mm,temp,...": write a program; fan unit "<sub>,HH:mm,level" x 3
                if (r != null && fanUnit(r)) {
                    if (!setFanProgram(r, f)) break;
                    return Arrays.asList(fanProgram(r), status());
                }
                int c = v.indexOf(',', v.indexOf(',', v.indexOf(',') + 1) + 1);
                if (r == null || f.length < 4 || !r.setProgram(f[2], f[1], v.substring(c + 1))) break;
                return Arrays.asList(program(r, f[2].split("-")[0], f[1]), status());
            }
            case "05": { // "-1,<sub>,<period 0-3>": temperature history
                Zone h = f.length == 3 ? find(rooms, f[1]) : null;
                if (h == null || !between(f[2], 0, 3)) return Collections.emptyList();
                return Collections.singletonList(msg("05", v + "," + h.history(now(), (int) Zone.num(f[2]), false)));
            }
            case "1A": // "<sub>": hidden settings (fan unit: speeds)
                if (r == null) return Collections.emptyList();
                return Collections.singletonList(hidden(r));
            case "1B": case "1C": case "1D": case "1E": case "1F": case "1H": case "1I":
                if (r == null || !setHidden(r, code, f)) break;
                return Arrays.asList(hidden(r), sub(r), status());
            case "12": // type 6 "<mode>": 1 heat, 2 cool, 6 fan for every sub-device; fan unit "<sub>,<speed 1>"
                if (f.length == 1 && type == 6 && between(v, 1, 6)) return setMode(v);
                if (r == null || !two || !between(f[1], 0, 200)) break;
                r.speed1 = (int) Zone.num(f[1]);
                return Arrays.asList(hidden(r), status());
            case "13": // type 6 "0" humidify / "1" dehumidify; fan unit "<sub>,<speed 2>"
                if (f.length == 1 && type == 6 && Thermostat.isFlag(v)) {
                    for (Zone x : rooms) x.humStatus = v;
                    return all();
                }
                if (r == null || !two || !between(f[1], 0, 200)) break;
                r.speed2 = (int) Zone.num(f[1]);
                return Arrays.asList(hidden(r), status());
            case "14": // fan unit "<sub>,<optimal %>"
                if (r == null || !two || !between(f[1], 0, 100)) break;
                r.optimal = (int) Zone.num(f[1]);
                return Arrays.asList(hidden(r), status());
            case "15": // fan unit "<sub>,1/0": automatic (reported in the away field)
                if (r == null || !flag) break;
                r.away = "1".equals(f[1]);
                return changed(r);
            case "03": // type 7 "<mode>": 1 heat, 2 cool, 3 auto
                if (type == 7 && between(v, 1, 3)) return setMode(v);
                break;
            case "52": // types 1 and 2 "1/0": away for every room (SasManager.setAway)
                if ((type == 1 || type == 2) && Thermostat.isFlag(v)) {
                    for (Zone x : rooms) x.away = "1".equals(v);
                    return all();
                }
                break;
            case "51": // types 3-7 "1/0": every sub-device and receiver on/off
                if (type < 3 || !Thermostat.isFlag(v)) break;
                for (Zone x : rooms) x.power = "1".equals(v);
                for (Zone x : receivers) x.power = "1".equals(v);
                return all();
            case "4D": { // "<sub>": remove a room or receiver; it stays in range and joins again in pairing mode
                Zone z = find(rooms, v);
                if (z == null) z = find(receivers, v);
                if (z == null) break;
                rooms.remove(z);
                receivers.remove(z);
                spares.add(z);
                return Arrays.asList("/" + id + "/S4D/" + z.id + "/OK", status());
            }
            case "4A": // "<sub>": fault list
                if (r == null || r.faults.isEmpty()) return Collections.emptyList();
                return Collections.singletonList(msg("A4", String.join(",", r.faults)));
            case "2A": // type 7 "<heat pump>": its readings; type 6 "0": the gateway's factory parameters
                if (type == 7 && r != null && "3".equals(r.kind)) return Collections.singletonList(heatPump(r));
                if (type == 6) return Collections.singletonList(params("A2", "19"));
                return Collections.emptyList();
            case "3A": // type 6 "<sub>,0": a sub-device's factory parameters
                if (type == 6 && r != null) return Collections.singletonList(params("A3", r.id));
                return Collections.emptyList();
            case "21": case "22": // heat pump "<sub>,<return water | tank temperature>"
                if (r == null || !"3".equals(r.kind) || !two || !between(f[1], 10, 55)) break;
                if ("21".equals(code)) r.retSet = Zone.f1(Zone.num(f[1]));
                else r.tankSet = Zone.f1(Zone.num(f[1]));
                return Arrays.asList(heatPump(r), status());
            case "23": // heat pump work mode "0" off, "1" heat, "2" cool
                if (!between(v, 0, 2)) break;
                for (Zone x : rooms) {
                    if ("3".equals(x.kind)) x.workMode = v.trim();
                }
                for (Zone x : rooms) {
                    if ("3".equals(x.kind)) return Arrays.asList(heatPump(x), status());
                }
                break;
            case "34": // mixing board "<sub>,1/0": pump
                if (r == null || !flag) break;
                r.pump = "1".equals(f[1]);
                return changed(r);
            case "35": // mixing board "<sub>,1/0": valve; "<sub>,<cooling set point>"
                if (r == null || !two) break;
                if (flag) r.valve = "1".equals(f[1]);
                else if (!r.setTarget(Zone.f1(Zone.num(f[1])))) break;
                return changed(r);
            default: { // a factory parameter "<value>"
                String[] p = params.get(code);
                if (p == null || v.isEmpty()) break;
                p[1] = v;
                return Collections.singletonList(params("19".equals(p[0]) ? "A2" : "A3", p[0]));
            }
        }
        return Collections.singletonList(status());
    }

    static boolean between(String v, double lo, double hi) {
        double n = Zone.num(v);
        return n >= lo && n <= hi;
    }

    private List<String> changed(Zone r) {
        return Arrays.asList(sub(r), status());
    }

    private List<String> all() {
        List<String> out = new ArrayList<>();
        for (Zone x : rooms) out.add(sub(x));
        out.add(status());
        return out;
    }

    private List<String> setMode(String mode) {
        for (Zone x : rooms) {
            if (!"3".equals(x.kind)) x.sys = mode.trim();
        }
        return all();
    }

    private boolean setHidden(Zone r, String code, String[] f) {
        if ("1C".equals(code)) { // "<sub>,<min>,<max>" (".0" allowed)
            if (f.length != 3 || !(Zone.num(f[1]) < Zone.num(f[2]))) return false;
            r.min = String.valueOf((int) Zone.num(f[1]));
            r.max = String.valueOf((int) Zone.num(f[2]));
            return true;
        }
        if (f.length != 2 || Double.isNaN(Zone.num(f[1]))) return false;
        String v = f[1].trim();
        switch (code) {
            case "1B": r.calib = v; break;
            case "1D": if (type == 6 || type == 7) r.humCal = v; else r.backlight = v; break;
            case "1E": r.antifreeze = v; break;
            case "1F": r.scale = v; break;
            case "1H": r.calOn = v; break;
            default: r.calValue = v; break;
        }
        return true;
    }

    /** Joins the first sub-device in range: "/gw/S4C/1/OK" and the new status, or "/gw/S4C/1/NO" when none can join. */
    private List<String> pair() {
        Zone s = spares.isEmpty() ? null : spares.get(0);
        boolean receiver = s != null && "r".equals(s.kind);
        int roomLimit = type == 2 ? 1 : 10;
        if (s == null || (receiver ? type < 3 || type > 5 || receivers.size() >= 1 : rooms.size() >= roomLimit)) {
            return Collections.singletonList(msg("4C", "NO"));
        }
        spares.remove(0);
        (receiver ? receivers : rooms).add(s);
        pairing = false;
        return Arrays.asList(msg("4C", "OK"), status());
    }

    String program(Zone r, String day, String programId) {
        return msg("06", r.id + "," + r.ptype + "," + Zone.b(r.prog) + "," + programId + "," + day + "," + r.program(day, programId));
    }

    private boolean fanUnit(Zone r) {
        return type == 7 && "1".equals(r.kind);
    }

    /** The fan unit's program: "<sub>,HH:mm,level,HH:mm,level,HH:mm,level" (three periods, levels 0-6). */
    String fanProgram(Zone r) {
        String p = r.programs.get("fan");
        return msg("06", r.id + "," + (p != null ? p : "06:00,3,12:00,2,18:00,1"));
    }

    private boolean setFanProgram(Zone r, String[] f) {
        if (f.length != 7) return false;
        for (int i = 1; i < 7; i += 2) {
            String[] hm = f[i].split(":");
            if (hm.length != 2 || !between(hm[0], 0, 23) || !between(hm[1], 0, 59) || !between(f[i + 1], 0, 6)) return false;
        }
        r.programs.put("fan", String.join(",", Arrays.copyOfRange(f, 1, 7)));
        return true;
    }

    /** Fan unit: "<sub>,<speed 1>,<speed 2>,<optimal>"; others: "<sub>,<calibration>,<humidity calibration or backlight>,<antifreeze>,<scale>,<calibration on>,<value>". */
    String hidden(Zone r) {
        if (type == 7 && "1".equals(r.kind)) return msg("10", r.id + "," + r.speed1 + "," + r.speed2 + "," + r.optimal);
        return msg("10", r.id + "," + r.calib + "," + (type == 6 || type == 7 ? r.humCal : r.backlight) + "," + r.antifreeze + ","
                + r.scale + "," + r.calOn + "," + r.calValue);
    }

    String params(String code, String module) {
        StringBuilder sb = new StringBuilder(module);
        for (Map.Entry<String, String[]> e : params.entrySet()) {
            if (e.getValue()[0].equals(module)) sb.append(',').append(e.getKey()).append('-').append(e.getValue()[1]);
        }
        return msg(code, sb.toString());
    }

    /** 21 readings after the id, in the order of the heat pump screen's rows (HeatPumpPresenter reads fields 1-21). */
    String heatPump(Zone r) {
        r.advance(now());
        boolean on = r.power && !"0".equals(r.workMode);
        double out0 = Zone.outdoor(now()), ret = on ? Zone.num(r.retSet) - 1.5 : r.temp;
        double out = on ? ret + ("2".equals(r.workMode) ? -5 : 5) : ret, tank = on ? Zone.num(r.tankSet) - 1 : ret;
        String[] fault = new String[4];
        for (int i = 0; i < 4; i++) fault[i] = i < r.faults.size() ? r.faults.get(i) : "0";
        return msg("20", r.id + "," + Zone.b(r.power) + "," + r.workMode + "," + r.retSet + "," + r.tankSet + ","
                + String.join(",", fault) + "," + (on ? 11 : 0) + "," + Zone.f1(ret) + "," + Zone.f1(out) + "," + Zone.f1(tank) + ","
                + Zone.f1(out0) + "," + Zone.f1(out0 - (on ? 4 : 0)) + "," + Zone.f1(out0 - (on ? 6 : 0)) + "," + (on ? 48 : 0) + ","
                + (on ? 620 : 0) + "," + (on ? 22 : 8) + "," + (on ? 12 : 0) + "," + Zone.f1(on ? out - 2 : ret) + ","
                + Zone.f1(on ? out - 4 : ret));
    }

    // ---- mixing-water board readings ----

    private static boolean output(Zone r) {
        return r.power && r.pump && r.valve;
    }

    private static double outWater(Zone r) {
        return output(r) ? Zone.num(r.target) + (r.cooling() ? -2 : 8) : r.temp;
    }

    private static int valveValue(Zone r) {
        return output(r) ? (int) Math.min(100, Math.abs(r.temp - Zone.num(r.target)) * 20 + 10) : 0;
    }

    /** Current temperature: whole degrees on a type 1 gateway (its screen reads them as integers). */
    private String cur(Zone r) {
        return type == 1 ? String.valueOf(Math.round(r.temp)) : Zone.f1(r.temp);
    }

    /** A sub-device's part of the S7F status (DeviceInfoConverter.parseGatewayInfo). */
    String entry(Zone r) {
        String d = "-";
        String on = Zone.b(r.power), cur = cur(r);
        if (type == 6 && "1".equals(r.kind)) {
            return r.id + d + "1" + d + on + d + Zone.b(r.lock) + d + r.sys + d + r.co() + d + r.voc() + d + r.pm() + d + Zone.b(r.warn())
                    + d + Zone.b(r.online) + d + r.humStatus + "-0-0-0-0-0-0-0";
        }
        if (type == 6) {
            return r.id + d + r.kind + d + on + d + Zone.b(r.lock) + d + r.sys + d + Zone.b(r.away) + d + cur + d + r.target + d + r.humStatus;
        }
        if (type == 7 && "1".equals(r.kind)) {
            return r.id + "-1-" + on + d + r.level + d + r.sys + d + r.co() + d + r.voc() + d + r.pm() + d + Zone.b(r.warn()) + d
                    + Zone.b(r.online) + d + Zone.b(r.away);
        }
        if (type == 7 && "3".equals(r.kind)) return r.id + "-3-" + r.workMode + d + Zone.b(r.online);
        if (type == 7 && "2".equals(r.kind)) {
            return r.id + "-2-" + on + d + r.curHum() + d + r.sys + d + r.roomType + d + Zone.b(r.away) + d + cur + d + r.target + d + r.min + d + r.max;
        }
        if (type == 7) {
            return r.id + d + r.kind + d + on + d + r.sys + d + Zone.b(r.pump) + d + Zone.b(output(r)) + d + cur + d + r.target + d
                    + Zone.f1(outWater(r)) + d + Zone.f1(outWater(r) - 4) + d + valveValue(r);
        }
        return r.id + d + Zone.b(r.online) + d + r.unit + d + Zone.b(r.lowBattery) + d + on + d + Zone.b(r.away) + d + r.target + d + cur
                + d + r.min + d + r.max + d + r.slots;
    }

    /** The S4F answer for one sub-device (GatewayStatusPresenter, fillThermostatInfo, FanControlPresenter). */
    String sub(Zone r) {
        r.advance(now());
        String d = "-", e;
        if (type == 6 && "1".equals(r.kind)) {
            e = r.id + "-1-" + Zone.b(r.power) + d + Zone.b(r.lock) + d + r.sys + d + r.co() + d + r.voc() + d + r.pm() + d + Zone.b(r.warn())
                    + d + Zone.b(r.online) + d + r.humStatus + "-0-" + Zone.f1(r.temp) + d + r.curHum() + d + r.setHum + d + r.setDehum;
        } else if (type == 6) {
            e = entry(r) + d + r.min + d + r.max + d + r.curHum() + d + r.setDehum + d + r.setHum;
        } else {
            e = entry(r);
        }
        return msg("4F", e);
    }

    @Override
    public synchronized String status() {
        return msg("7F", payload());
    }

    private String payload() {
        boolean demand = false;
        for (Zone x : rooms) {
            x.advance(now());
            demand |= x.demand;
        }
        List<String> parts = new ArrayList<>();
        for (Zone x : receivers) parts.add(receiver(x, demand));
        for (Zone x : rooms) parts.add(entry(x));
        return parts.isEmpty() ? "0" : String.join(",", parts);
    }

    /** "on-output-reachable", as the app reads it: the output is on while the receiver is on and a room asks for heat. */
    private static String receiver(Zone x, boolean demand) {
        return Zone.b(x.power) + "-" + Zone.b(x.online && x.power && demand) + "-" + Zone.b(x.online);
    }

    @Override
    public synchronized Map<String, Object> cloudRecord() {
        String payload = payload();
        boolean demand = false;
        for (Zone x : rooms) demand |= x.demand;
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("companyId", companyId());
        g.put("deviceId", id);
        g.put("deviceTitle", title);
        g.put("deviceType", type);
        g.put("online", online ? 1 : 0);
        g.put("status", (receivers.isEmpty() ? "0-0-0" : receiver(receivers.get(0), demand)) + ("0".equals(payload) ? "" : "," + payload));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Zone x : receivers) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("online", x.online);
            groups.add(m);
        }
        g.put("groups", groups);
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Zone r : rooms) entries.add(cloudEntry(r));
        g.put("entries", entries);
        return g;
    }

    /** A sub-device as entity.DeviceEntry has it (DeviceInfoConverter.toGatewayInfo; "title" is the field GatewayListManager calls name). */
    private Map<String, Object> cloudEntry(Zone r) {
        boolean mix = type == 7 && "4".equals(r.kind), pump = type == 7 && "3".equals(r.kind);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("type", r.kind);
        m.put("title", r.title);
        m.put("unit", r.unit);
        m.put("lowPowerWarning", Zone.b(r.lowBattery));
        m.put("partNum", String.valueOf(r.slots));
        m.put("currentTemperature", cur(r));
        m.put("targetTemperature", r.target);
        m.put("minTemperature", r.min);
        m.put("maxTemperature", r.max);
        m.put("systemMode", pump ? r.workMode : r.sys);
        m.put("fanMode", String.valueOf(r.level));
        m.put("roomType", r.roomType);
        m.put("coValue", String.valueOf(r.co()));
        m.put("pmValue", String.valueOf(r.pm()));
        m.put("vocValue", String.valueOf(r.voc()));
        m.put("curHumidifier", String.valueOf(r.curHum()));
        m.put("setHumidifier", String.valueOf(r.setHum));
        m.put("setDehumidifier", String.valueOf(r.setDehum));
        m.put("humidifierStatus", r.humStatus);
        m.put("outWaterTemp", Zone.f1(mix ? outWater(r) : r.temp));
        m.put("inWaterTemp", Zone.f1(mix ? outWater(r) - 4 : r.temp));
        m.put("valveValue", String.valueOf(mix ? valveValue(r) : 0));
        m.put("power", r.power);
        m.put("online", r.online);
        m.put("away", r.away);
        m.put("lockStatus", r.lock);
        m.put("isWarn", r.warn());
        m.put("valveStatus", r.valve);
        m.put("outputStatus", mix && output(r));
        m.put("waterPumpStatus", r.pump);
        return m;
    }
}
