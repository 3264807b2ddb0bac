/*
 * Builds the query for GET /devices/info with both values URL-encoded and returns the cloud's JSON
 * unchanged; the caller checks "code" and reads "online".
 */
package api.devices;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.Cloud;

/**
 * One device's cloud record (GET /devices/info, api.Cloud), e.g. its "online" flag. Blocking: call
 * it off the main thread.
 */
public class DeviceLoader {

    public static JSONObject fetchDeviceInfo(String token, String deviceId) throws IOException, JSONException {
        return Cloud.get("/devices/info?token=" + Cloud.encode(token) + "&deviceId=" + Cloud.encode(deviceId));
    }
}
