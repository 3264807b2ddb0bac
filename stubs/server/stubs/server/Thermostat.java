// Part of the stand-in for the cloud and the devices: a Wi-Fi thermostat (id 1038...), its commands and its status lines.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Thermostat extends Device {
    final Zone z;

    Thermostat(String id, Map<String, String> m) {
        super(id, m);
        z = new Zone(m);
        if (type == 5 && !m.containsKey("coolmode")) z.coolMode = "1";
        if (type == 2 || type == 5) z.power = !"0".equals(z.sys);
    }

    @Override
    List<String> handle(String code, String v) {
        String[] f = v.split(",");
        switch (code) {
            case "01": // power "1"/"0"; types 2 and 5 show power as system mode != 0
                if (!isFlag(v)) break;
                z.power = "1".equals(v);
                if (type == 2 || type == 5) z.sys = z.power ? ("0".equals(z.sys) ? "1" : z.sys) : "0";
                break;
            case "02": // target temperature as the slider sends it ("22", "22.5", "09.5")
                z.setTarget(v);
                break;
            case "52": // away "1"/"0" (SasManager.setAway)
                if (isFlag(v)) z.away = "1".equals(v);
                break;
            case "05": { // "-1,<period>": energy (T13FHL, type 3: periods 1 day, 2 week, 3 month) or temperature history (periods 0-3)
                int p = f.length == 2 ? (int) Zone.num(f[1]) : -1;
                boolean energy = type == 3;
                if (energy ? p < 1 || p > 3 : p < 0 || p > 3) return Collections.emptyList();
                return Collections.singletonList(msg("05", "-1," + p + "," + z.history(now(), energy ? p - 1 : p, energy)));
            }
            case "06": // "<day>,<channel>": read the program of one day (channel 1 heat, 0 cool)
                if (f.length != 2) return Collections.emptyList();
                return Collections.singletonList(program(f[0], f[1]));
            case "07": // program on "1" / off "0"
                if (!isFlag(v)) break;
                z.prog = "1".equals(v);
                z.run = z.prog ? "0" : "1";
                break;
            case "08": { // "<channel>,<day or 1-3-5>,HH:mm,temp,...": write a program
                int c = v.indexOf(',', v.indexOf(',') + 1);
                if (f.length < 3 || !z.setProgram(f[1], f[0], v.substring(c + 1))) return Collections.singletonList(status());
                return Arrays.asList(program(f[1].split("-")[0], f[0]), status());
            }
            case "11": // fan mode
                if (isNumber(v)) z.fan = v.trim();
                break;
            case "12": // system mode; types 2 and 5 are off in mode 0
                if (!isNumber(v)) break;
                z.sys = v.trim();
                if (type == 2 || type == 5) z.power = !"0".equals(z.sys);
                break;
            case "4B": // set the clock "YYYY,MM,DD,hh,mm"
                setClock(v);
                return Collections.emptyList();
            default: // "00" ("-1" = full status) and anything the thermostat doesn't know: answer the status as it is
                break;
        }
        return Collections.singletonList(status());
    }

    static boolean isFlag(String v) {
        return "1".equals(v) || "0".equals(v);
    }

    static boolean isNumber(String v) {
        return !Double.isNaN(Zone.num(v));
    }

    String program(String day, String channel) {
        return msg("06", z.ptype + "," + Zone.b(z.prog) + "," + channel + "," + day + "," + z.program(day, channel));
    }

    /**
     * power,current,target,unit,away,program,fan,run,system[,systemType for type 5][,min,max for types 6, 8, 9, 10][,systemType
     * for 8 and 10]: the field counts DeviceInfoConverter.parseThermostatInfo needs for each type (more than 6 fields, or it
     * takes the device for type 1).
     */
    synchronized String payload() {
        z.advance(now());
        // types 1-5, 9 and 10 report whole degrees (their control presenters are "ready" and parse integers); 6-8 tenths
        boolean whole = type < 6 || type > 8;
        String cur = whole ? String.valueOf(Math.round(z.temp)) : Zone.f1(z.temp);
        String s = Zone.b(z.power) + "," + cur + "," + (whole ? String.valueOf(Math.round(Zone.num(z.target))) : z.target) + "," + z.unit + "," + Zone.b(z.away) + ","
                + Zone.b(z.prog) + "," + z.fan + "," + z.run + "," + z.sys;
        if (type == 5) s += "," + z.sysType;
        if (type == 6 || type == 8 || type == 9 || type == 10) s += "," + z.min + "," + z.max;
        if (type == 8 || type == 10) s += "," + z.sysType;
        return s;
    }

    @Override
    public synchronized String status() {
        return msg("00", payload());
    }

    @Override
    public synchronized Map<String, Object> cloudRecord() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("companyId", companyId());
        r.put("deviceId", id);
        r.put("deviceTitle", title);
        r.put("deviceType", type);
        r.put("online", online ? 1 : 0);
        r.put("status", "0," + payload());
        r.put("groups", new ArrayList<Map<String, Object>>());
        r.put("entries", new ArrayList<Map<String, Object>>());
        return r;
    }
}
