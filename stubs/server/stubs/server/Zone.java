// Part of the stand-in for the cloud and the devices: the state of one thermostat or gateway sub-device, with its room's temperature model and history.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

class Zone {
    static final long MIN = 60000L, STEP = 15 * MIN, HOUR = 60 * MIN, DAY = 24 * HOUR;

    String id, kind, title;
    boolean online, power, away, prog, lock, lowBattery;
    String target, unit, fan, run, sys, sysType, min, max, coolMode, ptype;
    int slots;
    // humidity and air (gateway type 6 and 7 sub-devices)
    String humStatus, roomType;
    int setHum, setDehum;
    final List<String> faults = new ArrayList<>();
    // hidden settings: calibration, humidity calibration, backlight, antifreeze, waterproof scale, calibration switch and value
    String calib, humCal, backlight, antifreeze, scale, calOn, calValue;
    // fan unit
    int level, speed1, speed2, optimal;
    // heat pump and mixing-water board
    String workMode, retSet, tankSet, coolSet;
    boolean pump, valve;
    // programs: "day,channel" -> "HH:mm,temp,..."
    final Map<String, String> programs = new HashMap<>();

    // temperature model and history
    double temp;
    boolean demand;
    long stepped;
    final TreeMap<Long, double[]> hours = new TreeMap<>(), days = new TreeMap<>();

    Zone(Map<String, String> m) {
        id = s(m, "id", "");
        kind = s(m, "kind", "2");
        title = s(m, "title", "room" + id).replace('_', ' ');
        online = !"0".equals(s(m, "online", "1"));
        power = "1".equals(s(m, "power", "1"));
        away = "1".equals(s(m, "away", "0"));
        prog = "1".equals(s(m, "prog", "0"));
        lock = "1".equals(s(m, "lock", "0"));
        lowBattery = "1".equals(s(m, "lowbattery", "0"));
        target = s(m, "target", "21.0");
        unit = s(m, "unit", "0");
        fan = s(m, "fan", "1");
        run = s(m, "run", prog ? "0" : "1");
        sys = s(m, "sys", "1");
        sysType = s(m, "systype", "1");
        min = s(m, "min", "0".equals(unit) ? "5" : "41");
        max = s(m, "max", "0".equals(unit) ? "35" : "95");
        coolMode = s(m, "coolmode", "2");
        ptype = s(m, "ptype", "3");
        slots = Integer.parseInt(s(m, "slots", "6"));
        humStatus = s(m, "humstatus", "0");
        roomType = s(m, "roomtype", "1");
        setHum = Integer.parseInt(s(m, "sethum", "45"));
        setDehum = Integer.parseInt(s(m, "setdehum", "60"));
        for (String f : s(m, "faults", "").split("-")) {
            if (!f.isEmpty()) faults.add(f);
        }
        calib = s(m, "calib", "0");
        humCal = s(m, "humcal", "0");
        backlight = s(m, "backlight", "1");
        antifreeze = s(m, "antifreeze", "1");
        scale = s(m, "scale", "0");
        calOn = s(m, "calon", "0");
        calValue = s(m, "calvalue", "0");
        level = Integer.parseInt(s(m, "level", "2"));
        speed1 = Integer.parseInt(s(m, "speed1", "40"));
        speed2 = Integer.parseInt(s(m, "speed2", "70"));
        optimal = Integer.parseInt(s(m, "optimal", "80"));
        workMode = s(m, "workmode", "1");
        retSet = s(m, "retset", "40.0");
        tankSet = s(m, "tankset", "50.0");
        coolSet = s(m, "coolset", "18.0");
        pump = "1".equals(s(m, "pump", "1"));
        valve = "1".equals(s(m, "valve", "1"));
        temp = Double.parseDouble(s(m, "cur", "20.0"));
    }

    static String s(Map<String, String> m, String key, String def) {
        String v = m.get(key);
        return v == null ? def : v;
    }

    static String f1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String b(boolean v) {
        return v ? "1" : "0";
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Sets the target when it is a number inside the limits; the string is kept as sent, so the status echoes it. */
    boolean setTarget(String v) {
        double t = num(v);
        if (Double.isNaN(t) || t < num(min) || t > num(max)) return false;
        target = v.trim();
        if (prog) run = "2";
        return true;
    }

    boolean cooling() {
        return coolMode.equals(sys);
    }

    // ---- programs ----

    String program(String day, String channel) {
        String p = programs.get(day + "," + channel);
        if (p != null) return p;
        String[] t = "0".equals(channel) ? new String[]{"26", "28"} : new String[]{"21", "16"}; // cooling (channel 0) sets higher
        return slots == 4 ? String.join(",", "08:00", t[0], "12:00", t[1], "18:00", t[0], "22:00", t[1])
                : String.join(",", "06:00", t[0], "08:00", t[1], "12:00", t[0], "14:00", t[1], "18:00", t[0], "22:00", t[1]);
    }

    /** Stores "HH:mm,temp" pairs for each day of a "1-3-5" list; a wrong count or a bad time or day leaves the programs as they are. */
    boolean setProgram(String dayList, String channel, String pairs) {
        String[] p = pairs.split(",");
        if (p.length != slots * 2) return false;
        for (int i = 0; i < p.length; i += 2) {
            String[] hm = p[i].split(":");
            if (hm.length != 2 || Double.isNaN(num(hm[0])) || Double.isNaN(num(hm[1])) || Double.isNaN(num(p[i + 1]))) return false;
        }
        String[] ds = dayList.split("-");
        for (String d : ds) {
            if (Double.isNaN(num(d)) || num(d) < 1 || num(d) > 7) return false;
        }
        for (String d : ds) programs.put(d.trim() + "," + channel, pairs);
        return true;
    }

    /** Program temperature at a local time: the last slot started before it, or the day's last slot. */
    double programTemp(long local) {
        String[] p = program(String.valueOf((local / DAY + 3) % 7 + 1), cooling() ? "0" : "1").split(",");
        int minute = (int) (local % DAY / MIN);
        double t = num(p[p.length - 1]);
        for (int i = 0; i < p.length; i += 2) {
            String[] hm = p[i].split(":");
            if (num(hm[0]) * 60 + num(hm[1]) <= minute) t = num(p[i + 1]);
        }
        return t;
    }

    // ---- temperature model ----

    static double outdoor(long t) {
        double year = 2 * Math.PI * (t % (365 * DAY)) / (365 * DAY);
        double day = 2 * Math.PI * (t % DAY) / DAY;
        return 10 - 9 * Math.cos(year - 0.3) - 4 * Math.cos(day - 0.6);
    }

    /** Runs the room model in 15-minute steps up to now; a new zone starts a year back, so its history is full. */
    void advance(long now) {
        if (stepped == 0) stepped = now - 366 * DAY;
        while (stepped + STEP <= now) {
            step(stepped);
            stepped += STEP;
        }
    }

    private void step(long t) {
        long local = t + TimeZone.getDefault().getOffset(t);
        double free = 12 + 0.4 * outdoor(t);
        double set = Double.NaN;
        if (power && online) set = away ? (cooling() ? 28 : 16) : prog && "0".equals(run) ? programTemp(local) : num(target);
        double kwh = 0;
        demand = false;
        if (!Double.isNaN(set)) {
            if (cooling() ? temp > set + 0.3 : temp < set - 0.3) {
                demand = true;
                temp += cooling() ? -0.6 : 0.6;
                kwh = cooling() ? 0.3 : 0.5;
            }
        }
        temp += (free - temp) * 0.04;
        add(hours, t / HOUR, kwh);
        add(days, local / DAY, kwh);
        while (hours.firstKey() < t / HOUR - 48) hours.pollFirstEntry();
        while (days.firstKey() < local / DAY - 400) days.pollFirstEntry();
    }

    private void add(TreeMap<Long, double[]> m, long key, double kwh) {
        double[] a = m.get(key);
        if (a == null) m.put(key, a = new double[3]);
        a[0] += temp;
        a[1]++;
        a[2] += kwh;
    }

    /**
     * Comma list for a chart: period 0 the last 24 hours, 1 the last 7 days, 2 the last 30 days, 3 the last 12 months of 30 days;
     * mean temperatures, or the energy used (kWh) in each interval.
     */
    String history(long now, int period, boolean energy) {
        advance(now);
        long local = now + TimeZone.getDefault().getOffset(now);
        StringBuilder sb = new StringBuilder();
        int n = period == 0 ? 24 : period == 1 ? 7 : period == 2 ? 30 : 12;
        for (int i = n - 1; i >= 0; i--) {
            double[] sum = new double[3];
            if (period == 0) {
                sum(sum, hours, now / HOUR - i, now / HOUR - i);
            } else if (period == 3) {
                sum(sum, days, local / DAY - 30 * i - 29, local / DAY - 30 * i);
            } else {
                sum(sum, days, local / DAY - i, local / DAY - i);
            }
            if (sb.length() > 0) sb.append(',');
            sb.append(energy ? String.format(Locale.ROOT, "%.2f", sum[2]) : f1(sum[1] == 0 ? temp : sum[0] / sum[1]));
        }
        return sb.toString();
    }

    private static void sum(double[] into, TreeMap<Long, double[]> m, long from, long to) {
        for (double[] a : m.subMap(from, true, to, true).values()) {
            for (int i = 0; i < 3; i++) into[i] += a[i];
        }
    }

    // ---- derived readings of the special sub-devices ----

    int curHum() {
        return !power ? 50 : "0".equals(humStatus) ? setHum - 2 : setDehum + 2;
    }

    int co() {
        return power ? 1100 - 100 * level : 1200;
    }

    int voc() {
        return power ? 300 - 30 * level : 350;
    }

    int pm() {
        return power ? 60 - 8 * level : 70;
    }

    boolean warn() {
        return !faults.isEmpty();
    }
}
