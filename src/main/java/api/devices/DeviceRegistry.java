/*
 * Posts the add request and wraps the cloud's answer code in a DeviceResult.
 */
package api.devices;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.Cloud;
import model.DeviceResult;

/**
 * Adds a device to the account (POST /devices/add, api.Cloud). Blocking: call it off the main
 * thread.
 */
public class DeviceRegistry {

    public static DeviceResult addDevice(String token, String action, String deviceId, String ssid, String deviceType) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("token", token).put("action", action).put("deviceId", deviceId).put("ssid", ssid).put("deviceType", deviceType);
        int code = Cloud.post("/devices/add", body).getInt("code");
        // The first argument is "true" only for code 0, so code 20002 gives ("false", "20002"); if
        // the answer has no "code", a JSONException goes to the caller.
        return new DeviceResult(String.valueOf(code == 0), String.valueOf(code));
    }
}
