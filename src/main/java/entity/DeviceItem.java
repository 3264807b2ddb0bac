/*
 * An immutable-except-value row of the factory parameter list. A screen reads type to choose a
 * switch or a picker, reads code to decide whether the row can be edited, and writes the chosen
 * value back with setValue.
 */
package entity;

import java.util.List;

/**
 * One factory parameter row: type 1 is an on/off switch ("1"/"0"), type 2 a value picked from
 * params. A null code makes the row read-only.
 */
public class DeviceItem {
    private int type;
    private String code;
    private String title;
    private String unit;
    private List<String> params;
    /**
     * The current value as text: "1" or "0" for a type 1 row, and for a type 2 row one of the
     * params entries.
     */
    private String value;

    public DeviceItem(int type, String code, String title, String unit, List<String> params, String value) {
        this.type = type;
        this.code = code;
        this.title = title;
        this.unit = unit;
        this.params = params;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getParams() {
        return params;
    }

    public String getValue() {
        return value;
    }

    /**
     * The only setter, so changing a parameter updates this row object in place.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
