/*
 * Sends JSON requests to the cloud over HttpURLConnection and turns every answer into a
 * JSONObject. Both post and get go through open, which builds the URL from the base property and
 * sets the timeouts, and then through read, which takes the body from the input or error stream
 * and parses it. Callers read "code" from the result themselves. Any IOException or JSONException
 * is thrown to them, and the managers in this program report it as 1000.
 */
package api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP calls to the cloud. The protocol the app speaks with the cloud, the push broker and the
 * devices:
 *
 * Cloud (HTTP, JSON bodies): base URL System.getProperty("app.cloud.url", "http://localhost:8880").
 * Every answer is a JSON object with "code": 0 = done, any other value is the error code the app
 * maps. A failed connection or an answer that is not JSON counts as 1000 (network error).
 *   POST /login           {user, password}           -> {code, token}
 *                         1001/20007 wrong user or password, 20008 user name invalid, 30086 user name empty,
 *                         30111 unknown user (the app then registers it with the same password)
 *   POST /register        {user, password}           -> {code}  20004 e-mail format, 20009 e-mail exists, 30026 e-mail empty
 *   POST /password/reset  {email}                    -> {code}  20004 e-mail format, 20014 e-mail unknown, 10008 e-mail empty
 *   GET  /devices?token=  -> {code, devices: [record]}  10002 token invalid; a record has the fields of
 *                         data.DeviceRecord under their Java names (companyId, deviceId, deviceTitle, deviceType,
 *                         online, status, groups: [{online}], entries: [{id, type, title, ... data.DeviceEntry}])
 *   GET  /devices/info?token=&deviceId=              -> {code, deviceId, online}  online 1 or 0
 *   POST /devices/add     {token, action: "add", deviceId, ssid, deviceType} -> {code}  20002 device already added
 *   POST /devices/delete  {token, deviceId}          -> {code}
 *   POST /devices/rename  {token, deviceId, name} or {token, deviceId, subId, name} (gateway room) -> {code}
 *                         10008 name empty
 *   POST /command         {token, deviceId, code, value} -> {code}  the cloud hands the command to the device
 *
 * Push (MQTT): broker System.getProperty("app.broker.url", "tcp://localhost:1883"), user name and
 * password of the account. The app subscribes to account/<user>/device/+/status and receives on
 * account/<user>/device/<deviceId>/status every message of each device of that account (UTF-8 text,
 * one device message per publish). The cloud passes commands to a device on
 * device/<deviceId>/command as "/<deviceId>/<code>/<value>"; devices publish on device/<deviceId>/status.
 *
 * Device messages: "/<deviceId>/S<code>/<value>/<payload>", the reply to command <code> with its
 * <value> (a status the device sends by itself uses the value -1), payloads as
 * app.device.convert.DeviceInfoConverter reads them. Commands are two-character codes with a
 * value (command.SasManager); besides those, "7F" "-1" asks a gateway for its full status (reply S7F)
 * and "4D" <subId> removes a gateway room or receiver (reply "/<gatewayId>/S4D/<subId>/OK").
 *
 * Direct link: TCP to System.getProperty("app.device.host", "10.10.100.254"), port 8899, UTF-8
 * lines. After connecting the app sends "DEVICE_REQUEST" and the device answers
 * "/<deviceId>/type/<deviceType>" (deviceType: the model number DeviceInfoConverter reads); then
 * the app sends commands as "/<deviceId>/<code>/<value>" and the device sends device messages.
 */
public class Cloud {

    /**
     * The request method has to be set before getOutputStream, because that call sends the
     * request; the body is written as UTF-8 JSON before read waits for the response.
     */
    public static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return read(connection);
    }

    public static JSONObject get(String path) throws IOException, JSONException {
        return read(open(path));
    }

    /**
     * Null becomes the empty string, so a missing token or id gives an empty query value instead
     * of the text "null"; spaces become "+" as in form encoding.
     */
    public static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /**
     * The property is read on every call, so a changed app.cloud.url takes effect on the next
     * request. Connecting may take 10 s and each read 15 s; after that a SocketTimeoutException,
     * which is an IOException, is thrown.
     */
    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.cloud.url", "http://localhost:8880") + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        return connection;
    }

    private static JSONObject read(HttpURLConnection connection) throws IOException, JSONException {
        // Answers with status 400 or above carry their JSON in the error stream, so an error
        // answer is still parsed and its "code" can be read. If getErrorStream gives null the loop
        // is skipped, no text is read, and JSONObject rejects it with a JSONException.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream, where read returns -1; the whole body is held in memory
        // before it is parsed.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        // The connection is closed before parsing, which works on the buffered copy.
        connection.disconnect();
        return new JSONObject(text.toString("UTF-8"));
    }
}
