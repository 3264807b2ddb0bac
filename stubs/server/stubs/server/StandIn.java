// Part of the stand-in for the cloud and the devices: the transports (HTTP API, MQTT broker, direct link, provisioning port) over the simulated devices.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The cloud and the devices on this machine, as api.Cloud describes them. start()/stop() in-process, main() alone (from the
 * project root, for the seed file). System properties: app.cloud.url (default http://localhost:8880) gives the HTTP port,
 * app.broker.url (default tcp://localhost:1883) the broker's, app.device.host (default 127.0.0.1) where the direct link (port 8899)
 * and the provisioning port (2000) listen; stub.direct.device (default 103800000020) is the device on the direct link,
 * stub.provision.device (default 103800000010) the one waiting for provisioning; stub.devices the seed file (Devices.load).
 * Every account of the seed (demo@example.com) has the password PASSWORD. Codes besides api.Cloud's: 20001 the device is not
 * the account's (or unknown), 20003 the device is offline.
 */
public class StandIn {
    public static final String PASSWORD = "demo123";

    public Devices devices;
    /** user -> password, token -> user */
    public final Map<String, String> accounts = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>();
    private HttpServer http;
    private Server broker;
    private ServerSocket direct, provisioning;

    public static void main(String[] args) throws IOException {
        new StandIn().start();
        System.out.println("stand-in running; account demo@example.com / " + PASSWORD);
    }

    public void start() throws IOException {
        devices = Devices.load();
        for (Device d : devices.all()) {
            if (d.getAccount() != null) accounts.put(d.getAccount(), PASSWORD);
        }
        URI mqtt = URI.create(System.getProperty("app.broker.url", "tcp://localhost:1883"));
        Properties p = new Properties();
        p.setProperty("host", mqtt.getHost());
        p.setProperty("port", String.valueOf(mqtt.getPort()));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), null, null,
                (client, user, password) -> password != null && new String(password, UTF_8).equals(accounts.get(String.valueOf(user))),
                new PermitAllAuthorizatorPolicy());
        URI cloud = URI.create(System.getProperty("app.cloud.url", "http://localhost:8880"));
        http = HttpServer.create(new InetSocketAddress(cloud.getHost(), cloud.getPort()), 0);
        http.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        http.start();
        String host = System.getProperty("app.device.host", "127.0.0.1");
        direct = listen(host, 8899, System.getProperty("stub.direct.device", "103800000020"));
        provisioning = listen(host, 2000, System.getProperty("stub.provision.device", "103800000010"));
    }

    public void stop() throws IOException {
        http.stop(0);
        broker.stopServer();
        direct.close();
        provisioning.close();
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        JSONObject in = "POST".equals(exchange.getRequestMethod()) ? new JSONObject(read(exchange.getRequestBody()))
                : query(exchange.getRequestURI().getRawQuery());
        JSONObject out = new JSONObject();
        String user = in.optString("user", in.optString("email")), password = in.optString("password"), name = in.optString("name");
        String owner = tokens.get(in.optString("token"));
        Device d = devices.find(in.optString("deviceId"));
        boolean mine = d != null && owner != null && owner.equals(d.getAccount()), email = user.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        List<String> messages = null;
        int code;
        switch (exchange.getRequestURI().getPath()) {
            case "/login":
                code = user.isEmpty() ? 30086 : !email ? 20008 : !accounts.containsKey(user) ? 30111 : !accounts.get(user).equals(password) ? 20007 : 0;
                if (code == 0) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, user);
                    out.put("token", token);
                }
                break;
            case "/register":
                code = user.isEmpty() ? 30026 : !email ? 20004 : accounts.putIfAbsent(user, password) != null ? 20009 : 0;
                break;
            case "/password/reset":
                code = user.isEmpty() ? 10008 : !email ? 20004 : !accounts.containsKey(user) ? 20014 : 0;
                break;
            case "/devices":
                code = owner == null ? 10002 : 0;
                JSONArray list = new JSONArray();
                for (Device x : devices.ofAccount(owner)) list.put(new JSONObject(x.cloudRecord()));
                out.put("devices", list);
                break;
            case "/devices/info":
                code = owner == null ? 10002 : d == null ? 20001 : 0;
                if (code == 0) out.put("deviceId", d.id).put("online", d.isOnline() ? 1 : 0);
                break;
            case "/devices/add":
                code = owner == null ? 10002 : d == null ? 20001 : devices.addToAccount(owner, d.id) ? 0 : 20002;
                break;
            case "/devices/delete":
                code = owner == null ? 10002 : !mine ? 20001
                        : (in.has("subId") ? devices.removeSub(d.id, in.optString("subId")) : devices.remove(d.id)) ? 0 : 20001;
                break;
            case "/devices/rename":
                code = owner == null ? 10002 : !mine ? 20001 : name.isEmpty() ? 10008
                        : (in.has("subId") ? devices.renameSub(d.id, in.optString("subId"), name) : devices.rename(d.id, name)) ? 0 : 20001;
                break;
            case "/command":
                code = owner == null ? 10002 : !mine ? 20001 : (messages = d.apply(in.optString("code"), in.optString("value"))) == null ? 20003 : 0;
                break;
            default:
                code = 404;
        }
        byte[] body = out.put("code", code).toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
        if ("4C".equalsIgnoreCase(in.optString("code"))) search();
        for (int i = 0; messages != null && i < messages.size(); i++) {
            broker.internalPublish(MqttMessageBuilders.publish().topicName("account/" + owner + "/device/" + d.id + "/status")
                    .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(messages.get(i), UTF_8)).build(), "stand-in");
        }
    }

    /** Publishes a device's current status to its account, as a device does when its state changes on its own. */
    public void publish(String deviceId) {
        Device d = devices.find(deviceId);
        broker.internalPublish(MqttMessageBuilders.publish().topicName("account/" + d.getAccount() + "/device/" + d.id + "/status")
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(d.status(), UTF_8)).build(), "stand-in");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
        return text.toString("UTF-8");
    }

    private static JSONObject query(String query) throws IOException, JSONException {
        JSONObject o = new JSONObject();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return o;
    }

    /** A line port for one device: each connection on its own daemon thread; closing the socket ends the accepting thread. */
    private ServerSocket listen(String host, int port, String deviceId) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
        daemon(() -> {
            while (true) {
                Socket link = server.accept();
                daemon(() -> serve(link, devices.find(deviceId)));
            }
        });
        return server;
    }

    /**
     * "...DEVICE_REQUEST" -> "/id/type/n"; "/id/S99/1/ssid,password" ("!" after it for a thermostat) -> "/id/S99/1/OK";
     * "/id/code/value" -> the device's messages, one a line. A device that is off (offline) answers nothing.
     */
    private static void serve(Socket link, Device d) throws IOException {
        try (Socket s = link) {
            if (!d.isOnline()) return;
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), UTF_8), true);
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("/", 4);
                if (line.endsWith("DEVICE_REQUEST")) {
                    out.println(d.identify());
                } else if (f.length == 4 && f[1].equals(d.id) && f[2].equals("S99")) {
                    String w = f[3].substring(f[3].indexOf('/') + 1);
                    if (d.companyId() == 1038) w = w.substring(0, w.length() - 1);
                    int comma = w.indexOf(',');
                    out.println(d.provision(w.substring(0, Math.max(comma, 0)), w.substring(comma + 1)));
                } else if (f.length == 4 && f[1].equals(d.id)) {
                    if ("4C".equalsIgnoreCase(f[2])) search();
                    List<String> messages = d.apply(f[2], f[3]);
                    for (int i = 0; messages != null && i < messages.size(); i++) out.println(messages.get(i));
                }
            }
        }
    }

    /** A gateway answers pairing ("4C") when its search for a new room or receiver ends, a moment after it took the command. */
    private static void search() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // the link or the port closed
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
