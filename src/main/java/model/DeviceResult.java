/*
 * An immutable pair of the cloud's result flag and error code, both kept as the strings received.
 * toString is for logging.
 */
package model;

/**
 * The cloud's answer to a device request: result is "true" or "false", code the error code
 * when it is "false" (20002: the device already exists).
 */
public class DeviceResult {
    private String result;
    private String code;

    public DeviceResult(String result, String code) {
        this.result = result;
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DeviceResult{result=" + result + ", code=" + code + "}";
    }
}
