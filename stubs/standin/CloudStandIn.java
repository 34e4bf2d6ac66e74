package standin;

import android.content.Context;

import com.device.cloud.protocol.codec.MessageCodec;
import com.device.cloud.protocol.codec.MessageData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.secure.sign.crypto.core.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;

/**
 * Stand-in for the cloud platform server that the SDK (com.iot.cloud.sdk) talks to, which cannot
 * be had here. On 127.0.0.1 it runs: the HTTP API (and its file server under /files), the
 * dispatch server that tells the phone where the MQTT broker is, and the MQTT broker itself (a
 * moquette broker on TLS, with the certificate the SDK trusts as cacert.pem). It keeps users,
 * verification codes, families, rooms, devices and their data points, timers, scene rules,
 * linkages, shares, messages, feedback and files in memory and answers each call from what was
 * sent and what it holds. A command to a device (over MQTT) sets the device's data points here and
 * the new state is published to every user of the device.
 */
public final class CloudStandIn {

    /** The broker's key and certificate (PKCS12, password "standin"); cacert.pem is its certificate. */
    private static final String BROKER_KEY = ""
            + "MIIEMAIBAzCCA9oGCSqGSIb3DQEHAaCCA8sEggPHMIIDwzCCASoGCSqGSIb3DQEHAaCCARsEggEXMIIBEzCCAQ8GCyqG"
            + "SIb3DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBTz35NUnLQbY038dcu3j8ieqOD0cAIC"
            + "JxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEENd9JYi6iowRJvqCSNgOrmkEUPCOVAIQGr1of40fPNNgVakB"
            + "D68IL4ewPgEQxhfvxrz5znctgtFZ7IKpYlcdKV57ZN3QxmMf6nZMX1JIqrmfl16w8YaNiz5FkDOoAt3jH4y1MUAwGwYJ"
            + "KoZIhvcNAQkUMQ4eDABiAHIAbwBrAGUAcjAhBgkqhkiG9w0BCRUxFAQSVGltZSAxNzk3NDc1MTMzMDcyMIICkQYJKoZI"
            + "hvcNAQcGoIICgjCCAn4CAQAwggJ3BgkqhkiG9w0BBwEwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFPT8gFas"
            + "QiJlLNd4Xd2yD8ZZh0lQAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQ7fhqDHLSPwuwxWn8evpDG4CC"
            + "AgA9k9RxzuVrvuJi+TXA0ZB4pwD07Uu0tSWKViEkwb8O1bSAa/AKVL50uhrA8pYqfyKS4YjH/BhJnWDp1hc31nERzjLK"
            + "a5MvK0rJEFHu1JbAgFsQM6QGjmjf8EpG/vgk8kznvcR+9dW0+v5502y678bCqz6of8Jyh7RtaRPL//ApMaDhonT7Fe9o"
            + "c4fp/Yp8smzNWWmuzppsQ0HacRBgR/Pm+ny+9Rvw8QiV59+gV3NxCRF6XFu85dDSDoBcl47VmzihQvYavIz9F+8AHSoM"
            + "Is0yRNHTjYgZJPnYA+KbdBcE0oWwretplwGeLvKxrbdWck6++4RTTpq4z8XstqZJY8GxzQRwU9d8Vx+K5euv5Y0d1YfY"
            + "LVdSoUUnMclC/tFt6spIM9/x3jiKlIZFsVd9otcYU/KhAXV0Lur/0b1uZ6a4AxbxJXNhkrYfiOzj/XtqhEL+V8AdIDxc"
            + "xE79IOVNsj4fODMg+d09EOVRHu7TOnnuGWZmDHeSQgaNlb+ca9UOEEMWwj7jSIAEGtM7bt78j4wsxGi5oQ7NEFRaj2ro"
            + "eo3nMsMZV2omFDXVSf79hnCzM49uBgFVhJk7YFiIS8224Pas2BVDiLnQp9gCKvYFGyR9ssaf3U+jdpoupa9gYlubmbSD"
            + "I3dbgai1lqrHfCgvsQzhA/00nNorhEdMpY1RxC1oxzBNMDEwDQYJYIZIAWUDBAIBBQAEIB0Iy8hMXhPX0C6PI9coopt4"
            + "a8rqxZHiSfZcZo9Wot7mBBSYkpFmNo3apifzcv8F4VUrF+QcTAICJxA=";

    private static final Gson GSON = new Gson();
    private static final int OP_COMMAND = 0xE00C;
    private static final int OP_DP = 0xE00B;
    private static final int OP_ON_LINE = 0xE00D;

    private final HttpServer http;
    private final ServerSocket dispatch;
    private final Server broker = new Server();
    private final ExecutorService publisher = Executors.newSingleThreadExecutor();
    private final int mqttPort;

    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private volatile String lastCode;
    private final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> families = new ArrayList<>();
    private final List<JsonObject> rooms = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    /** Sub-devices in pairing mode (subsetType, name): each joins the next gateway that permits joining. */
    private final List<String[]> pairing = new ArrayList<>();
    private final List<JsonObject> timers = new ArrayList<>();
    private final List<JsonObject> rules = new ArrayList<>();
    private final List<JsonObject> linkages = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> cameras = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final AtomicInteger sequence = new AtomicInteger(1 << 24);
    private final Random random = new Random();
    /** An automatic scene runs (its actions set off no other scenes). */
    private boolean triggering;

    /** A call the stand-in refuses, with the platform's error code. */
    private static final class Refused extends Exception {
        final int errno;

        Refused(int errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private CloudStandIn() throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        dispatch = new ServerSocket(0, 50, local);
        mqttPort = freePort();
        addProduct(1001, "a1c0e3f1b2d40001", "Gateway");
        addProduct(1002, "a1c0e3f1b2d40002", "Switch");
        addProduct(1003, "a1c0e3f1b2d40003", "Curtain");
        addProduct(1004, "a1c0e3f1b2d40004", "Sensor");
        addProduct(1008672832, "a1c0e3f1b2d41008", "遥控管家");
        addProduct(1001696948, "a1c0e3f1b2d40005", "网关");
        addProduct(1005648347, "a1c0e3f1b2d40006", "Camera");
        addProduct(1022982375, "a1c0e3f1b2d40007", "HC camera");
        addProduct(1086106942, "a1c0e3f1b2d40942", "Pet feeder");
        addProduct(1007814909, "a1c0e3f1b2d40909", "Smart plug");
    }

    private static CloudStandIn instance;

    /**
     * Starts, once, the HTTP API, the dispatch server and the MQTT broker, and points the SDK at
     * them: the SDK's DynamicApiConfig keys in its "cloud_config" preferences (dynamic_api_url,
     * dynamic_file_url, dynamic_dispatch_host, dynamic_api_port: the dispatch server's port), the
     * app's own base URL (app_api_url) and,
     * for an SDK already initialised, IotCloudSDK.setHostAndPort. The app's account on the platform
     * (the id and token MyApp initialises the SDK with) is registered.
     */
    public static synchronized CloudStandIn start(Context context) {
        if (instance == null) {
            try {
                CloudStandIn cloud = new CloudStandIn();
                cloud.startBroker();
                cloud.http.start();
                Thread t = new Thread(cloud::serveDispatch, "cloud-dispatch");
                t.setDaemon(true);
                t.start();
                cloud.registerApp("YOUR_APP_ID", "YOUR_APP_TOKEN");
                instance = cloud;
            } catch (Exception e) {
                throw new IllegalStateException("cloud stand-in did not start", e);
            }
        }
        context.getApplicationContext().getSharedPreferences("cloud_config", Context.MODE_PRIVATE).edit()
                .putString("dynamic_api_url", instance.apiUrl())
                .putString("dynamic_file_url", instance.fileUrl())
                .putString("dynamic_dispatch_host", instance.dispatchHost())
                .putInt("dynamic_api_port", instance.dispatchPort())
                // The app's own HTTP APIs (constant.Constants2.API_URL).
                .putString("app_api_url", instance.apiUrl())
                .commit();
        IotCloudSDK.setHostAndPort(context, instance.apiUrl(), instance.fileUrl(), instance.dispatchHost(), instance.dispatchPort());
        return instance;
    }

    /** The running stand-in (null before start). */
    public static synchronized CloudStandIn get() {
        return instance;
    }

    /** The API host the SDK puts its "/v2" paths after. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String fileUrl() {
        return apiUrl() + "/files";
    }

    public String dispatchHost() {
        return "127.0.0.1";
    }

    public int dispatchPort() {
        return dispatch.getLocalPort();
    }

    /** An app account on the platform: requests signed with its id and token are accepted. */
    public void registerApp(String appId, String appToken) {
        apps.put(appId, appToken);
    }

    /** The verification code issued last (by SMS or e-mail). */
    public String lastCode() {
        return lastCode;
    }

    /**
     * A device of the given product that came on line and waits to be bound, as the device itself
     * registers with the platform; its data points start as given. Returns {iotId, iotToken}.
     */
    public synchronized String[] addDevice(int productId, String name, String mac, Map<String, String> dataPoints) {
        JsonObject d = new JsonObject();
        String iotId = "iot" + ids.incrementAndGet();
        d.addProperty("iotId", iotId);
        d.addProperty("iotToken", Long.toHexString(random.nextLong()));
        d.addProperty("productId", productId);
        JsonObject p = product(productId);
        d.addProperty("productKey", p == null ? "" : p.get("productKey").getAsString());
        d.addProperty("productName", p == null ? "" : p.get("productName").getAsString());
        d.addProperty("displayName", name);
        d.addProperty("deviceMac", mac);
        d.addProperty("moduleVersion", "1.00");
        d.addProperty("online", true);
        d.addProperty("activeTime", System.currentTimeMillis());
        // A device on its own (not a gateway's sub-device) has empty subset fields.
        d.addProperty("subsetId", "");
        d.addProperty("subsetType", "");
        d.addProperty("subsetName", "");
        d.add("dataMap", GSON.toJsonTree(dataPoints == null ? Collections.emptyMap() : dataPoints));
        devices.add(d);
        return new String[]{iotId, d.get("iotToken").getAsString()};
    }

    /** The device iotId (a device the stand-in plays) reports new values of its data points, as a device does on its own. */
    public synchronized void report(String iotId, Map<String, String> dataPoints) {
        setPoints(byKey(devices, "iotId", iotId), GSON.toJsonTree(dataPoints).getAsJsonObject());
    }

    /**
     * A sub-device (lock, sensor, air conditioner...) that the gateway gatewayIotId found and
     * reported to the platform: it is listed with the gateway, under the gateway's iotId, with
     * its own subsetId, subsetType, name and data points.
     */
    public synchronized void addSubDevice(String gatewayIotId, String subsetId, String subsetType, String name, Map<String, String> dataPoints) {
        JsonObject gateway = byKey(devices, "iotId", gatewayIotId);
        JsonObject s = new JsonObject();
        s.addProperty("iotId", gatewayIotId);
        s.add("productId", gateway.get("productId"));
        s.addProperty("subsetId", subsetId);
        s.addProperty("subsetType", subsetType);
        s.addProperty("subsetName", name);
        s.addProperty("subIotId", subsetId);
        s.add("dataMap", GSON.toJsonTree(dataPoints == null ? Collections.emptyMap() : dataPoints));
        if (!gateway.has("subsets")) {
            gateway.add("subsets", new JsonArray());
        }
        gateway.getAsJsonArray("subsets").add(s);
        if (dataPoints == null || dataPoints.isEmpty()) {
            // it joined with no state of its own: a sensor reports what it senses, a central air controller its indoor units
            JsonObject report = new JsonObject();
            for (String key : SENSES.getOrDefault(subsetType, new String[0])) {
                report.addProperty(key, sensed(key));
            }
            if (report.size() > 0) {
                setPoints(s, report);
            }
            CentralAirStandIn.joined(this, gatewayIotId, subsetId, subsetType);
        }
    }

    /** The data points each kind of sensor reports, by subset type. */
    private static final Map<String, String[]> SENSES = Map.of("172", new String[]{"TEMP", "HUMIDITY"},
            "160", new String[]{"magnet"}, "168", new String[]{"motion"}, "164", new String[]{"smoke"},
            "171", new String[]{"weather"}, "173", new String[]{"natgas"}, "32", new String[]{"button"});

    /**
     * What the sensors sense where they are: -Dstandin.sensed=KEY=VALUE,... (temperature and
     * humidity in hundredths, TEMP=2350,HUMIDITY=4500 unless given; an alarm point 1 is an
     * alarm, else 0).
     */
    private static String sensed(String key) {
        for (String kv : (System.getProperty("standin.sensed", "") + ",TEMP=2350,HUMIDITY=4500").split(",")) {
            if (kv.startsWith(key + "=")) {
                return kv.substring(key.length() + 1);
            }
        }
        return "0";
    }

    /** A sub-device (a sensor, a switch...) of subsetType is put in pairing mode near the gateways. */
    public synchronized void pairSubDevice(String subsetType, String name) {
        pairing.add(new String[]{subsetType, name});
    }

    /** The sub-devices listed as TYPE:NAME,TYPE:NAME (e.g. 49:插座,113:门锁) are in pairing mode, in place of those waiting. */
    public synchronized void pairSubDevices(String list) {
        pairing.clear();
        for (String sub : list.split(",")) {
            if (sub.contains(":")) {
                pairSubDevice(sub.substring(0, sub.indexOf(':')).trim(), sub.substring(sub.indexOf(':') + 1).trim());
            }
        }
    }

    /** A gateway that permits joining takes in a sub-device in pairing mode and reports it created to the gateway's users. */
    private void permitJoin(JsonObject gateway) {
        String[] sub = pairing.remove(0);
        String subsetId = String.format("00124B%010X", ids.incrementAndGet());
        // a switch or socket of one, two or three keys (49, 50, 51) or a valve (128, one key) joins with its keys off
        Map<String, String> points = new HashMap<>();
        for (int key = 1; key <= Map.of("49", 1, "50", 2, "51", 3, "128", 1).getOrDefault(sub[0], 0); key++) {
            points.put("onoff_" + key, "0");
        }
        addSubDevice(str(gateway, "iotId"), subsetId, sub[0], sub[1], points);
        JsonObject info = new JsonObject();
        info.addProperty("iotId", str(gateway, "iotId"));
        info.addProperty("subIotId", subsetId);
        info.addProperty("subsetId", subsetId);
        info.addProperty("online", true);
        info.addProperty("subDeviceCreated", true);
        JsonArray data = new JsonArray();
        data.add(info);
        for (JsonObject u : users) {
            if (devicesOf(u.get("id").getAsInt()).contains(gateway)) {
                publish(u.get("id").getAsInt(), gateway, OP_ON_LINE, sequence.incrementAndGet(), data);
            }
        }
    }

    /** A gateway's sub-device reports new values of its data points (a sensor that detected something). */
    public synchronized void report(String gatewayIotId, String subsetId, Map<String, String> points) {
        setPoints(subDevice(byKey(devices, "iotId", gatewayIotId), subsetId), GSON.toJsonTree(points).getAsJsonObject());
    }

    /** The gateway with that MAC (the one bound last), with its sub-devices (subsets), as a copy; null if none registered. */
    public synchronized JsonObject gateway(String mac) {
        JsonObject gateway = deviceByMac(mac);
        return gateway == null ? null : gateway.deepCopy();
    }

    /** The gateway gatewayIotId lets its sub-device subsetId go (removed on the gateway itself). */
    public synchronized void removeSubDevice(String gatewayIotId, String subsetId) {
        JsonObject gateway = byKey(devices, "iotId", gatewayIotId);
        if (gateway.has("subsets")) {
            gateway.getAsJsonArray("subsets").remove(subDevice(gateway, subsetId));
        }
    }

    /** The key (from 1) of the sub-device shown as name is pressed, as it reports a press: switch_KEY 2, held (a long press) 1. */
    public synchronized void press(String name, int key, boolean held) {
        sense(name, Collections.singletonMap("switch_" + key, held ? "1" : "2"));
    }

    /** The sub-device shown as name reports new points, as it does on its own (a key pressed, what a sensor senses). */
    public synchronized void sense(String name, Map<String, String> points) {
        for (JsonObject gateway : new ArrayList<>(devices)) {
            for (JsonElement e : gateway.has("subsets") ? gateway.getAsJsonArray("subsets") : new JsonArray()) {
                if (str(e.getAsJsonObject(), "subsetName").equals(name)) {
                    report(str(gateway, "iotId"), str(e.getAsJsonObject(), "subsetId"), points);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no sub-device " + name);
    }

    /** A linkage's condition or action as the app writes it: key, symbol, value (e.g. switch_1=2). */
    private static String keyValue(JsonObject part) {
        return str(part, "key") + str(part, "symbol") + str(part, "value");
    }

    /** The devices with, after each gateway, its sub-devices as the lists send them. */
    private static List<JsonObject> withSubDevices(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dev : list) {
            out.add(dev);
            if (dev.has("subsets")) {
                for (JsonElement e : dev.getAsJsonArray("subsets")) {
                    JsonObject sub = dev.deepCopy();
                    sub.remove("subsets");
                    sub.remove("history");
                    for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                        sub.add(kv.getKey(), kv.getValue());
                    }
                    sub.addProperty("displayName", str(e.getAsJsonObject(), "subsetName"));
                    out.add(sub);
                }
            }
        }
        return out;
    }

    /** The sub-device subid of the device, or the device itself when subid is empty or unknown. */
    private static JsonObject subDevice(JsonObject device, String subid) {
        if (subid != null && !subid.isEmpty() && device.has("subsets")) {
            for (JsonElement e : device.getAsJsonArray("subsets")) {
                if (str(e.getAsJsonObject(), "subsetId").equals(subid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return device;
    }

    /**
     * The app's camera calls: addCamera registers the camera as a device of its type (the plain
     * camera when none is given) in the
     * room rid (its family's owner binds it) and keeps its record; findCamera gives the record of
     * iotId; updateCamera changes it; deleteCamera forgets it and its device. Answers {code, msg}.
     */
    private synchronized JsonElement camera(String call, String query, String body) {
        String iotId = query == null ? "" : URLDecoder.decode(query.replaceFirst("^.*iotId=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
        JsonObject done = new JsonObject();
        done.addProperty("code", "success");
        done.addProperty("msg", "success");
        JsonObject record = byKey(cameras, "iotId", iotId);
        switch (call) {
            case "addCamera": {
                JsonObject c = JsonParser.parseString(body).getAsJsonObject();
                JsonObject room = byId(rooms, "id", num(c, "rid"));
                JsonObject family = room == null ? null : byId(families, "fId", num(room, "fId"));
                if (family == null || deviceByMac(str(c, "devMac")) != null) {
                    done.addProperty("code", family == null ? "room not found" : "camera already added");
                    return done;
                }
                JsonObject dev = byKey(devices, "iotId", addDevice(num(c, "deviceType") == 0 ? 1005648347 : num(c, "deviceType"), str(c, "devName"), str(c, "devMac"), null)[0]);
                dev.add("fUserId", family.get("fUserId"));
                dev.add("fId", family.get("fId"));
                dev.add("familyName", family.get("familyName"));
                dev.add("rId", room.get("id"));
                dev.add("roomName", room.get("name"));
                dev.addProperty("imgUrl", "");
                c.add("iotId", dev.get("iotId"));
                cameras.add(c);
                return done;
            }
            case "findCamera":
                return record == null ? new JsonObject() : record;
            case "updateCamera": {
                JsonObject c = JsonParser.parseString(body).getAsJsonObject();
                JsonObject old = byKey(cameras, "iotId", str(c, "iotId"));
                if (old != null) {
                    for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                        old.add(e.getKey(), e.getValue());
                    }
                }
                return done;
            }
            default:
                cameras.remove(record);
                devices.removeIf(d -> str(d, "iotId").equals(iotId));
                return done;
        }
    }

    /** A device that joined a network registers with its data points, unless it waits to be bound already. */
    public synchronized void register(int productId, String name, String mac, Map<String, String> dataPoints) {
        JsonObject d = deviceByMac(mac);
        if (d == null || d.has("fUserId")) {
            addDevice(productId, name, mac, dataPoints);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                handleFile(ex, path.substring(6), body);
                return;
            }
            if (AppApiStandIn.answer(this, ex, path, body)) {
                return;
            }
            if (CentralAirStandIn.answer(this, ex, path, body)) {
                return;
            }
            if (path.matches("/(add|find|delete|update)Camera")) {
                JsonElement answer = camera(path.substring(1), ex.getRequestURI().getQuery(), new String(body, StandardCharsets.UTF_8));
                replyJson(ex, answer);
                return;
            }
            if (IrRemoteStandIn.answer(ex, path, body)) {
                return;
            }
            if (HealthStandIn.answer(ex, path, body)) {
                return;
            }
            if (!path.startsWith("/v2/")) {
                replyPlain(ex, path, form(new String(body, StandardCharsets.UTF_8)));
                return;
            }
            String api = path.substring(3);
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
            JsonElement answer;
            int errno = 100;
            String errmsg = "success";
            try {
                checkSign(request.getAsJsonObject("req"));
                synchronized (this) {
                    answer = answer(api, data);
                }
            } catch (Refused r) {
                answer = new JsonObject();
                errno = r.errno;
                errmsg = r.getMessage();
            }
            JsonObject res = new JsonObject();
            res.addProperty("errno", errno);
            res.addProperty("errmsg", errmsg);
            JsonObject out = new JsonObject();
            out.add("res", res);
            out.add("data", answer);
            replyJson(ex, out);
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void checkSign(JsonObject req) throws Refused {
        String appId = str(req, "appId");
        String token = apps.get(appId);
        if (token == null) {
            throw new Refused(-100, "appId invalid");
        }
        if (!SignUtil.getInstance().packageAppIdAndToken(appId + token + str(req, "tt")).equals(str(req, "sign"))) {
            throw new Refused(-101, "sign invalid");
        }
    }

    /** A form body (a=1&amp;b=2, values as they are, as RequestString writes them) as a JSON object. */
    private static JsonObject form(String body) {
        JsonObject o = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                o.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return o;
    }

    /**
     * Calls outside "/v2" that a user's id and token sign (form bodies, as RequestString builds
     * them): a device the phone registers, and data it uploads for the device. Their answer is
     * {code, msg, data} with data as JSON text.
     */
    private void replyPlain(HttpExchange ex, String api, JsonObject data) throws IOException {
        JsonObject out = new JsonObject();
        try {
            synchronized (this) {
                JsonObject user = byId(users, "id", num(data, "uid"));
                if (user == null || !SignUtil.getInstance().packageAppIdAndToken(
                        str(data, "uid") + str(user, "token") + str(data, "tt")).equals(str(data, "sign"))) {
                    throw new Refused(-220, "token invalid");
                }
                if ("/open/v1/api/initdevice".equals(api)) {
                    String[] ids = addDevice(num(data, "productId"), str(data, "mac"), str(data, "mac"), null);
                    JsonObject info = new JsonObject();
                    info.addProperty("iotId", ids[0]);
                    info.addProperty("iotToken", ids[1]);
                    info.addProperty("subIotId", str(data, "subid"));
                    out.addProperty("data", info.toString());
                } else if ("/open/v2/new/api/upload/data".equals(api)) {
                    JsonObject device = deviceByMac(str(data, "mac"));
                    if (device == null) {
                        throw new Refused(-360, "device not found");
                    }
                    JsonObject points = new JsonObject();
                    for (JsonElement e : JsonParser.parseString(str(data, "data")).getAsJsonArray()) {
                        points.add(str(e.getAsJsonObject(), "i"), e.getAsJsonObject().get("v"));
                    }
                    setPoints(device, points);
                    out.addProperty("data", "{}");
                } else {
                    throw new Refused(-404, "not supported by the cloud stand-in: " + api);
                }
            }
            out.addProperty("code", 0);
            out.addProperty("msg", "success");
        } catch (Refused r) {
            out.addProperty("code", r.errno);
            out.addProperty("msg", r.getMessage());
        }
        replyJson(ex, out);
    }

    /** The data of the answer to one API call. */
    private JsonElement answer(String api, JsonObject d) throws Refused {
        switch (api) {
            // ---- sign-in, registration, verification codes
            case "/personuser/smscode":
                return issueCode(str(d, "phone"), str(d, "type"));
            case "/personuser/emailcode":
                return issueCode(str(d, "email"), str(d, "type"));
            case "/personuser/register":
                return register("tel", str(d, "phone"), d);
            case "/personuser/email/register":
                return register("email", str(d, "email"), d);
            case "/personuser/login":
                return login("tel", str(d, "phone"), str(d, "password"), -210);
            case "/personuser/email/login":
                return login("email", str(d, "email"), str(d, "password"), -214);
            case "/personuser/resetpw":
            case "/personuser/email/resetpw": {
                String account = d.has("phone") ? str(d, "phone") : str(d, "email");
                checkCode(account, "2", str(d, "smscode"));
                JsonObject u = byKey(users, d.has("phone") ? "tel" : "email", account);
                if (u == null) {
                    throw new Refused(-210, "account not registered");
                }
                u.addProperty("password", str(d, "password"));
                return new JsonObject();
            }
            case "/app/update": {
                // the newest version offered: the one the app's own version check answers
                JsonObject update = new JsonObject();
                update.addProperty("version", AppApiStandIn.latestVersion);
                update.addProperty("url", fileUrl() + "/app-" + AppApiStandIn.latestVersion + ".apk");
                update.addProperty("desc", "");
                return wrap("update", update);
            }
            case "/error/app/upload":
                return new JsonPrimitive("");
            default:
                return userCall(api, d, user(d));
        }
    }

    private JsonElement userCall(String api, JsonObject d, JsonObject user) throws Refused {
        int uid = user.get("id").getAsInt();
        switch (api) {
            // ---- the user
            case "/personuser/info": {
                JsonObject info = copy(user, "id", "tel", "email", "headimag", "nickName");
                return wrap("info", info);
            }
            case "/personuser/modifynickname":
                user.addProperty("nickName", str(d, "name"));
                return new JsonObject();
            case "/personuser/modifyheadimg":
                user.addProperty("headimag", str(d, "headimgurl"));
                return new JsonObject();
            case "/personuser/modifypw":
                if (!str(user, "password").equals(str(d, "cpassword"))) {
                    throw new Refused(-211, "password error");
                }
                user.addProperty("password", str(d, "npassword"));
                return new JsonObject();
            case "/personuser/modifyphone":
            case "/personuser/modifyemail": {
                String key = api.endsWith("phone") ? "phone" : "email";
                checkCode(str(d, key), "3", str(d, "smscode"));
                if (byKey(users, api.endsWith("phone") ? "tel" : "email", str(d, key)) != null) {
                    throw new Refused(-209, "account already registered");
                }
                user.addProperty(api.endsWith("phone") ? "tel" : "email", str(d, key));
                return new JsonObject();
            }
            case "/third/thridpartylogin/info": {
                // 1 where the user bound a WeChat, QQ or Sina account (none can be: those apps are not installed)
                JsonObject bound = new JsonObject();
                for (String k : new String[] {"wx", "qq", "sina"}) {
                    bound.addProperty(k, num(user, k));
                }
                return bound;
            }
            case "/personuser/logout":
            case "/personuser/cancel/logout":
                // the account is signed out: its token is refused from now on
                user.remove("token");
                return new JsonObject();
            case "/personuser/productlist": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : products) {
                    list.add(productOnWire(p));
                }
                return wrap("productList", array(list));
            }
            case "/personuser/get/product/info":
                return wrap("product", productOnWire(product(num(d, "productId"))));
            // ---- families
            case "/family/create": {
                JsonObject f = new JsonObject();
                f.addProperty("fId", ids.incrementAndGet());
                f.addProperty("familyName", str(d, "familyName"));
                f.addProperty("familyImage", str(d, "familyImage"));
                f.addProperty("fUserId", uid);
                f.addProperty("isDefault", 0);
                families.add(f);
                addDefaultRoom(f);
                return wrap("fId", f.get("fId"));
            }
            case "/family/selectlist":
                return wrap("list", array(familiesOf(uid)));
            case "/family/modify": {
                JsonObject f = family(uid, num(d, "fId"));
                if (d.has("familyName")) {
                    f.addProperty("familyName", str(d, "familyName"));
                }
                if (d.has("familyImage")) {
                    f.addProperty("familyImage", str(d, "familyImage"));
                }
                return new JsonObject();
            }
            case "/family/delete":
                families.remove(family(uid, num(d, "fId")));
                return new JsonObject();
            // ---- rooms
            case "/room/v1/create": {
                JsonObject f = d.has("fId") ? family(uid, num(d, "fId")) : defaultFamily(uid);
                JsonObject r = new JsonObject();
                r.addProperty("id", ids.incrementAndGet());
                r.addProperty("fId", f.get("fId").getAsInt());
                r.addProperty("name", str(d, "roomName"));
                r.addProperty("roomImage", str(d, "roomImage"));
                r.addProperty("isDefault", 0);
                rooms.add(r);
                return r;
            }
            case "/room/v1/getroom": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : rooms) {
                    int fId = r.get("fId").getAsInt();
                    if ((d.has("fId") ? fId == num(d, "fId") : true) && familiesOf(uid).contains(byId(families, "fId", fId))) {
                        list.add(r);
                    }
                }
                return wrap("roominfo", array(list));
            }
            case "/room/v1/modify": {
                JsonObject r = room(uid, num(d, "rId"));
                r.addProperty("name", str(d, "roomName"));
                if (d.has("roomImage")) {
                    r.addProperty("roomImage", str(d, "roomImage"));
                }
                return new JsonObject();
            }
            case "/room/v1/delete":
                rooms.remove(room(uid, num(d, "rId")));
                return new JsonObject();
            case "/room/v1/modifydevice": {
                JsonObject r = room(uid, num(d, "rId"));
                JsonObject dev = subDevice(device(uid, str(d, "iotId")), str(d, "subsetId"));
                dev.addProperty("rId", r.get("id").getAsInt());
                dev.addProperty("roomName", str(r, "name"));
                dev.addProperty("fId", r.get("fId").getAsInt());
                return new JsonObject();
            }
            case "/room/v1/devicelist": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject dev : devicesOf(uid)) {
                    if (num(dev, "rId") == num(d, "rId")) {
                        list.add(dev);
                    }
                }
                return wrap("list", array(withSubDevices(list)));
            }
            // ---- devices
            case "/device/v1/listinfo": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject dev : devicesOf(uid)) {
                    // a device another user shares with this one comes flagged 1
                    JsonObject seen = num(dev, "fUserId") == uid ? dev : dev.deepCopy();
                    if (seen != dev) {
                        seen.addProperty("flag", 1);
                    }
                    list.add(seen);
                }
                return wrap("listinfo", array(withSubDevices(list)));
            }
            case "/device/singleinfo":
                return wrap("singleinfo", device(uid, str(d, "iotId")));
            case "/device/singleinfo/subset":
                for (JsonObject sub : withSubDevices(Collections.singletonList(device(uid, str(d, "iotId"))))) {
                    if (str(sub, "subsetId").equals(str(d, "subsetId"))) {
                        return sub;
                    }
                }
                throw new Refused(-360, "device not found");
            case "/device/get/info":
                return device(uid, str(d, "iotId"));
            case "/device/modifyinfo":
            case "/device/modify/image": {
                JsonObject dev = subDevice(device(uid, str(d, "iotId")), str(d, "subIotId"));
                for (String k : new String[]{"displayName", "imgUrl", "location"}) {
                    if (d.has(k)) {
                        dev.add(k, d.get(k));
                    }
                }
                if (!str(dev, "subsetId").isEmpty() && d.has("displayName")) {
                    // a gateway's sub-device is listed under its subsetName
                    dev.add("subsetName", d.get("displayName"));
                }
                return new JsonObject();
            }
            case "/personuser/devicebind":
            case "/personuser/mac/bind": {
                JsonObject dev = api.endsWith("devicebind") ? byKey(devices, "iotId", str(d, "iotId")) : deviceByMac(str(d, "mac"));
                if (dev == null || (d.has("iotToken") && !str(dev, "iotToken").equals(str(d, "iotToken")))) {
                    throw new Refused(-300, "device not found");
                }
                if (dev.has("fUserId") && num(dev, "fUserId") != uid) {
                    throw new Refused(-301, "device bound by another user");
                }
                JsonObject f = defaultFamily(uid);
                dev.addProperty("fUserId", uid);
                dev.addProperty("bindUser", account(user));
                dev.addProperty("fId", f.get("fId").getAsInt());
                dev.addProperty("familyName", str(f, "familyName"));
                JsonObject info = new JsonObject();
                info.add("singleinfo", dev);
                info.addProperty("displayName", str(dev, "displayName"));
                info.addProperty("bindUser", account(user));
                return info;
            }
            case "/personuser/unbinddevice": {
                JsonObject dev = device(uid, str(d, "iotId"));
                for (String k : new String[]{"fUserId", "bindUser", "fId", "rId", "roomName", "familyName"}) {
                    dev.remove(k);
                }
                shares.removeIf(s -> str(s, "iotid").equals(str(dev, "iotId")));
                return new JsonObject();
            }
            case "/data/single":
            case "/data/dp/single":
                return subDevice(device(uid, str(d, "iotId")), str(d, "subIotId")).get("dataMap");
            case "/data/device/date":
            case "/data/device/all": {
                JsonObject dev = subDevice(device(uid, str(d, "iotId")), str(d, "subIotId"));
                JsonArray values = new JsonArray();
                String from = str(d, "startDate");
                String to = str(d, "endDare");
                for (JsonElement e : dev.has("history") ? dev.getAsJsonArray("history") : new JsonArray()) {
                    JsonObject h = e.getAsJsonObject();
                    String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(h.get("time").getAsLong()));
                    if (str(h, "key").equals(str(d, "key")) && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                        values.add(h.get("time").getAsLong() / 1000 + ":" + str(h, "value"));
                    }
                }
                return wrap("data", values);
            }
            case "/device/otastatus/query": {
                JsonObject dev = device(uid, str(d, "iotId"));
                JsonObject ota = new JsonObject();
                ota.addProperty("ota", dev.has("version") ? str(dev, "version") : "1.0.0");
                ota.addProperty("otaDesc", "the newest version");
                return ota;
            }
            case "/device/ota":
                device(uid, str(d, "iotId")).addProperty("version", str(d, "version"));
                return new JsonObject();
            // ---- timers and delays (a delay is a timer with circle 128)
            case "/device/set/timing":
            case "/device/modify/timing": {
                device(uid, str(d, "iotId"));
                JsonObject t = d.has("timingRuleId") ? byId(timers, "timingRuleId", num(d, "timingRuleId")) : null;
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("timingRuleId", ids.incrementAndGet());
                    timers.add(t);
                }
                for (String k : new String[]{"iotId", "subIotId", "zone", "time", "circle", "timeInterval", "dpKey", "dpValue", "silentFlag"}) {
                    if (d.has(k)) {
                        t.add(k, d.get(k));
                    }
                }
                t.addProperty("status", 1);
                return new JsonObject();
            }
            case "/device/get/timing": {
                device(uid, str(d, "iotId"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : timers) {
                    if (str(t, "iotId").equals(str(d, "iotId"))) {
                        list.add(t);
                    }
                }
                return wrap("timingList", array(list));
            }
            case "/device/del/timing":
                timers.remove(byId(timers, "timingRuleId", num(d, "timingRuleId")));
                return new JsonObject();
            // ---- scene rules and linkages
            case "/m2m/v1/create/multi/rule": {
                JsonObject r = new JsonObject();
                r.addProperty("ruleId", ids.incrementAndGet());
                copyInto(d, r, "ruleName", "ruleType", "condoper", "familyId", "frequencyFlag", "dataSource");
                r.addProperty("status", 1);
                r.addProperty("userId", uid);
                JsonObject condition = new JsonObject();
                condition.add("condoper", d.get("condoper"));
                condition.add("condList", new JsonArray());
                r.add("condition", condition);
                r.add("action", new JsonArray());
                rules.add(r);
                return wrap("ruleId", r.get("ruleId"));
            }
            case "/m2m/v1/add/multi/rule/condition": {
                JsonObject c = new JsonObject();
                c.addProperty("condId", ids.incrementAndGet());
                copyInto(d, c, "condName", "productId", "iotId", "cronZone", "cronTime", "cronCircle");
                c.add("condInfo", d.get("condition"));
                c.add("dpName", d.get("dpname"));
                JsonObject conditions = rule(uid, num(d, "ruleId")).getAsJsonObject("condition");
                // the rule's conditions are device conditions (1) or timing conditions (2)
                conditions.addProperty("condType", d.has("iotId") ? 1 : 2);
                conditions.getAsJsonArray("condList").add(c);
                return wrap("condId", c.get("condId"));
            }
            case "/m2m/v1/add/multi/rule/action": {
                JsonObject a = new JsonObject();
                a.addProperty("actionId", ids.incrementAndGet());
                copyInto(d, a, "actionName", "actionType", "productId");
                a.add("actionAccount", d.get("iotId"));
                a.add("actionInfo", d.get("action"));
                a.add("dpName", d.get("dpname"));
                rule(uid, num(d, "ruleId")).getAsJsonArray("action").add(a);
                return wrap("actionId", a.get("actionId"));
            }
            case "/m2m/v1/get/multi/rule/list":
            case "/m2m/v1/get/multi/rule/fid/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : rules) {
                    if (num(r, "userId") == uid && (!d.has("familyId") || num(r, "familyId") == num(d, "familyId"))) {
                        list.add(r);
                    }
                }
                return wrap("list", array(list));
            }
            case "/m2m/v1/change/multi/rule/status":
            case "/m2m/v1/modify/multi/rule/status":
                for (JsonElement e : d.getAsJsonArray("rule")) {
                    rule(uid, num(e.getAsJsonObject(), "ruleId")).add("status", e.getAsJsonObject().get("status"));
                }
                return new JsonObject();
            case "/m2m/v1/modify/multi/rule/name":
                for (JsonElement e : d.getAsJsonArray("rule")) {
                    rule(uid, num(e.getAsJsonObject(), "id")).add("ruleName", e.getAsJsonObject().get("name"));
                }
                return new JsonObject();
            case "/m2m/v1/del/multi/rule":
                for (JsonElement e : d.getAsJsonArray(d.has("ids") ? "ids" : "ruleIds")) {
                    rules.remove(rule(uid, e.getAsInt()));
                }
                return new JsonObject();
            case "/m2m/v1/load/multi/manual/rule":
                runRule(uid, rule(uid, num(d, "ruleId")));
                return new JsonObject();
            case "/m2m/v1/get/multi/common/rule": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : d.getAsJsonArray("ruleIds")) {
                    list.add(rule(uid, e.getAsInt()));
                }
                return wrap("list", array(list));
            }
            case "/m2m/v1/modify/multi/rule/cond/relation":
                for (JsonElement e : d.getAsJsonArray("rule")) {
                    JsonObject r = rule(uid, num(e.getAsJsonObject(), "ruleId"));
                    r.add("condoper", e.getAsJsonObject().get("condoper"));
                    r.getAsJsonObject("condition").add("condoper", e.getAsJsonObject().get("condoper"));
                }
                return new JsonObject();
            case "/m2m/v1/modify/multi/rule/condition":
            case "/m2m/v1/del/multi/rule/condition": {
                JsonArray conds = rule(uid, num(d, "ruleId")).getAsJsonObject("condition").getAsJsonArray("condList");
                JsonObject c = part(conds, "condId", num(d, "condId"));
                if (api.endsWith("/del/multi/rule/condition")) {
                    conds.remove(c);
                } else {
                    copyInto(d, c, "condName", "productId", "iotId", "cronZone", "cronTime", "cronCircle");
                    if (d.has("condition")) c.add("condInfo", d.get("condition"));
                    if (d.has("dpname")) c.add("dpName", d.get("dpname"));
                }
                return new JsonObject();
            }
            case "/m2m/v1/modify/multi/rule/action":
            case "/m2m/v1/del/multi/rule/action": {
                JsonArray actions = rule(uid, num(d, "ruleId")).getAsJsonArray("action");
                JsonObject a = part(actions, "actionId", num(d, "actionId"));
                if (api.endsWith("/del/multi/rule/action")) {
                    actions.remove(a);
                } else {
                    copyInto(d, a, "actionName", "actionType", "productId");
                    if (d.has("iotId")) a.add("actionAccount", d.get("iotId"));
                    if (d.has("action")) a.add("actionInfo", d.get("action"));
                    if (d.has("dpname")) a.add("dpName", d.get("dpname"));
                }
                return new JsonObject();
            }
            // a delayed action: cronTime seconds after the scene runs, its triggers and rule switches
            case "/m2m/v1/add/multi/rule/delay/action":
            case "/m2m/v1/modify/multi/rule/delay/action":
            case "/m2m/v1/del/multi/rule/delay/action": {
                JsonObject r = rule(uid, num(d, "ruleId"));
                if (!r.has("delayAction")) r.add("delayAction", new JsonArray());
                JsonArray delays = r.getAsJsonArray("delayAction");
                JsonObject a;
                if (api.contains("/add/")) {
                    a = new JsonObject();
                    a.addProperty("actionId", ids.incrementAndGet());
                    a.addProperty("actionValid", 1);
                    delays.add(a);
                } else {
                    a = part(delays, "actionId", num(d, "actionId"));
                    if (api.contains("/del/")) {
                        delays.remove(a);
                        return new JsonObject();
                    }
                }
                copyInto(d, a, "cronZone", "cronTime", "triggerList", "ruleList");
                return wrap("actionId", a.get("actionId"));
            }
            case "/m2m/slinkagerule": {
                JsonObject l = d.deepCopy();
                l.remove("userToken");
                l.addProperty("id", ids.incrementAndGet());
                l.addProperty("userId", uid);
                linkages.add(l);
                return new JsonObject();
            }
            case "/m2m/linkagelist": {
                // the linkages from sIotId (sSubIotId) to dIotId (dSubIotId), condition and action as "key=value"
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject l : linkages) {
                    if (num(l, "userId") == uid && str(l, "siotid").equals(str(d, "sIotId")) && str(l, "sSubIotId").equals(str(d, "sSubIotId"))
                            && str(l, "diotid").equals(str(d, "dIotId")) && str(l, "dSubIotId").equals(str(d, "dSubIotId"))) {
                        JsonObject out = copy(l, "id", "title");
                        out.addProperty("condition", keyValue(l.getAsJsonObject("condition")));
                        out.addProperty("action", keyValue(l.getAsJsonObject("action")));
                        list.add(out);
                    }
                }
                return wrap("list", array(list));
            }
            case "/m2m/dellinkage":
                linkages.remove(byId(linkages, "id", num(d, "triggerId")));
                return new JsonObject();
            // ---- shares
            case "/share/device/valideuser":
            case "/share/device/email/valideuser": {
                JsonObject dev = device(uid, str(d, "iotId"));
                JsonObject to = d.has("tel") ? byKey(users, "tel", str(d, "tel")) : byKey(users, "email", str(d, "email"));
                if (to == null) {
                    throw new Refused(d.has("tel") ? -210 : -214, "account not registered");
                }
                for (JsonObject sh : shares) {
                    if (num(sh, "shareType") == 1 && num(sh, "tid") == num(to, "id") && str(sh, "iotid").equals(str(dev, "iotId"))) {
                        // shared with this user already: no user info
                        return new JsonObject();
                    }
                }
                return wrap("info", copy(to, "id", "tel", "email", "headimag", "nickName"));
            }
            case "/share/device/single": {
                // whom the user shared this device with
                JsonObject dev = device(uid, str(d, "iotId"));
                JsonArray list = new JsonArray();
                for (JsonObject sh : shares) {
                    if (num(sh, "shareType") == 1 && num(sh, "fid") == uid && str(sh, "iotid").equals(str(dev, "iotId"))) {
                        JsonObject info = new JsonObject();
                        info.addProperty("tid", num(sh, "tid"));
                        info.addProperty("sharedUserName", str(sh, "tName").isEmpty() ? str(sh, "tTel") + str(sh, "tEmail") : str(sh, "tName"));
                        info.addProperty("headimag", "");
                        info.addProperty("time", sh.get("time").getAsLong());
                        JsonObject status = new JsonObject();
                        status.addProperty("fUserId", uid);
                        status.addProperty("fStatus", num(sh, "fstatus"));
                        status.addProperty("tStatus", num(sh, "tstatus"));
                        info.add("statusInfo", status);
                        list.add(info);
                    }
                }
                return list;
            }
            case "/share/device/add":
            case "/share/device/email/add": {
                JsonObject dev = device(uid, str(d, "iotId"));
                JsonObject to = d.has("tel") ? byKey(users, "tel", str(d, "tel")) : byKey(users, "email", str(d, "email"));
                if (to == null) {
                    throw new Refused(d.has("tel") ? -210 : -214, "account not registered");
                }
                share(1, user, to, str(dev, "iotId"), str(dev, "displayName"), 0);
                return new JsonObject();
            }
            case "/share/v1/family/tel/add":
            case "/share/v1/family/email/add": {
                JsonObject f = family(uid, num(d, "fId"));
                JsonObject to = d.has("tel") ? byKey(users, "tel", str(d, "tel")) : byKey(users, "email", str(d, "email"));
                if (to == null) {
                    throw new Refused(d.has("tel") ? -210 : -214, "account not registered");
                }
                // a family share carries the family's id in iotid (ShareMessage.getFamilyId)
                share(2, user, to, str(f, "fId"), str(f, "familyName"), f.get("fId").getAsInt());
                return wrap("tUserId", to.get("id"));
            }
            case "/share/message": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : shares) {
                    if (num(s, "fid") == uid || num(s, "tid") == uid) {
                        list.add(s);
                    }
                }
                return wrap("message", array(list));
            }
            case "/share/device/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject dev : devicesOf(uid)) {
                    if (num(dev, "fUserId") == uid) {
                        list.add(dev);
                    }
                }
                return wrap("shareList", array(list));
            }
            case "/share/device/v2/deletemessage": {
                for (JsonElement e : d.getAsJsonArray("list")) {
                    JsonObject m = byId(shares, "id", e.getAsInt());
                    if (m != null && (num(m, "tid") == uid || num(m, "fid") == uid)) {
                        shares.remove(m);
                    }
                }
                return new JsonObject();
            }
            case "/share/v1/family/delete": {
                int other = num(d, "fUserId");
                shares.removeIf(m -> num(m, "familyId") == num(d, "fId")
                        && (num(m, "tid") == uid && num(m, "fid") == other || num(m, "fid") == uid && num(m, "tid") == other));
                return new JsonObject();
            }
            case "/family/sharelist": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : shares) {
                    if (num(s, "familyId") == num(d, "fId") && num(s, "shareType") == 2) {
                        JsonObject m = s.deepCopy();
                        m.addProperty("headimag", str(byId(users, "id", num(s, "tid")), "headimag"));
                        list.add(m);
                    }
                }
                return wrap("shareSingle", array(list));
            }
            case "/share/device/accept":
            case "/share/v1/family/accept":
            case "/share/device/cancel":
            case "/share/v1/family/cancel":
            case "/share/device/delete": {
                JsonObject s = findShare(uid, d);
                if (api.endsWith("delete")) {
                    shares.remove(s);
                } else {
                    // the app's numbers: tstatus 2 accepted, 3 refused; fstatus 2 the sharer cancelled
                    s.addProperty(num(s, "tid") == uid ? "tstatus" : "fstatus", api.endsWith("accept") ? 2 : num(s, "tid") == uid ? 3 : 2);
                }
                return new JsonObject();
            }
            // ---- messages and feedback
            case "/notice/message/center":
            case "/notice/v1/message/center": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : messages) {
                    if (num(m, "userId") == uid) {
                        list.add(m);
                    }
                }
                return wrap("noticeCenter", array(list));
            }
            case "/feedback/get/fbtype": {
                JsonArray types = new JsonArray();
                String[] names = {"Device", "App", "Other"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", i + 1);
                    t.addProperty("name", names[i]);
                    types.add(t);
                }
                return wrap("feedbackType", types);
            }
            case "/feedback/save": {
                JsonObject f = d.deepCopy();
                f.remove("userToken");
                f.addProperty("id", ids.incrementAndGet());
                feedbacks.add(f);
                return new JsonObject();
            }
            case "/feedback/get/common":
                return wrap("commFeedback", array(feedbacks));
            case "/notice/bind/jg":
                user.addProperty("registrationId", str(d, "registrationId"));
                return new JsonObject();
            case "/notice/unbind/jg":
                user.remove("registrationId");
                return new JsonObject();
            default:
                throw new Refused(-404, "not supported by the cloud stand-in: " + api);
        }
    }

    // ---- users and codes

    /** A code the app's own API sends (by SMS), which the platform checks as it checks its own. */
    void sendCode(String account, String type) {
        try {
            issueCode(account, type);
        } catch (Refused e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private JsonObject issueCode(String account, String type) throws Refused {
        if (account.isEmpty()) {
            throw new Refused(-102, "account is empty");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + account, code);
        lastCode = code;
        // the text message or e-mail that would carry the code
        System.out.println("[cloud stand-in] verification code for " + account + ": " + code);
        return new JsonObject();
    }

    private void checkCode(String account, String type, String code) throws Refused {
        if (code.isEmpty() || !code.equals(codes.get(type + ":" + account))) {
            throw new Refused(-213, "verification code error");
        }
        codes.remove(type + ":" + account);
    }

    private JsonObject register(String key, String account, JsonObject d) throws Refused {
        checkCode(account, "1", str(d, "smscode"));
        if (byKey(users, key, account) != null) {
            throw new Refused(-209, "account already registered");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", ids.incrementAndGet());
        u.addProperty(key, account);
        u.addProperty("password", str(d, "password"));
        u.addProperty("nickName", account);
        users.add(u);
        JsonObject f = new JsonObject();
        f.addProperty("fId", ids.incrementAndGet());
        f.addProperty("familyName", "My home");
        f.addProperty("fUserId", u.get("id").getAsInt());
        f.addProperty("isDefault", 1);
        families.add(f);
        addDefaultRoom(f);
        return signIn(u);
    }

    /** A new family starts with one default room, as the app's room lists expect. */
    private void addDefaultRoom(JsonObject f) {
        JsonObject r = new JsonObject();
        r.addProperty("id", ids.incrementAndGet());
        r.addProperty("fId", f.get("fId").getAsInt());
        r.addProperty("name", "默认房间");
        r.addProperty("roomImage", "");
        r.addProperty("isDefault", 1);
        rooms.add(r);
    }

    private JsonObject login(String key, String account, String password, int unknown) throws Refused {
        JsonObject u = byKey(users, key, account);
        if (u == null) {
            throw new Refused(unknown, "account not registered");
        }
        if (!str(u, "password").equals(password)) {
            throw new Refused(-211, "password error");
        }
        return signIn(u);
    }

    private JsonObject signIn(JsonObject u) {
        u.addProperty("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        JsonObject s = new JsonObject();
        s.addProperty("userId", u.get("id").getAsString());
        s.addProperty("userToken", str(u, "token"));
        return s;
    }

    private JsonObject user(JsonObject d) throws Refused {
        JsonObject u = byId(users, "id", num(d, "userId"));
        if (u == null || !u.has("token") || !str(u, "token").equals(str(d, "userToken"))) {
            throw new Refused(-220, "token invalid");
        }
        return u;
    }

    private static String account(JsonObject user) {
        return user.has("tel") ? str(user, "tel") : str(user, "email");
    }

    // ---- families, rooms, devices, rules

    private List<JsonObject> familiesOf(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : families) {
            if (num(f, "fUserId") == uid || sharedWith(uid, 2, "familyId", num(f, "fId"))) {
                list.add(f);
            }
        }
        return list;
    }

    private JsonObject family(int uid, int fId) throws Refused {
        JsonObject f = byId(families, "fId", fId);
        if (f == null || !familiesOf(uid).contains(f)) {
            throw new Refused(-340, "family not found");
        }
        return f;
    }

    private JsonObject defaultFamily(int uid) throws Refused {
        for (JsonObject f : familiesOf(uid)) {
            if (num(f, "fUserId") == uid && num(f, "isDefault") == 1) {
                return f;
            }
        }
        throw new Refused(-340, "family not found");
    }

    private JsonObject room(int uid, int rId) throws Refused {
        JsonObject r = byId(rooms, "id", rId);
        if (r == null) {
            throw new Refused(-345, "room not found");
        }
        family(uid, num(r, "fId"));
        return r;
    }

    private List<JsonObject> devicesOf(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dev : devices) {
            if (num(dev, "fUserId") == uid && dev.has("fUserId") || sharedWith(uid, 1, "iotid", str(dev, "iotId"))
                    || dev.has("fId") && sharedWith(uid, 2, "familyId", num(dev, "fId"))) {
                list.add(dev);
            }
        }
        return list;
    }

    private JsonObject device(int uid, String iotId) throws Refused {
        for (JsonObject dev : devicesOf(uid)) {
            if (str(dev, "iotId").equals(iotId)) {
                return dev;
            }
        }
        throw new Refused(-360, "device not found");
    }

    /** The device (a gateway) with that MAC. */
    synchronized JsonObject gatewayByMac(String mac) {
        return deviceByMac(mac);
    }

    /** The device registered last with that MAC, in any case, with or without colons (a device reset and registered again is a new one). */
    private JsonObject deviceByMac(String mac) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (str(devices.get(i), "deviceMac").replace(":", "").equalsIgnoreCase(mac.replace(":", ""))) {
                return devices.get(i);
            }
        }
        return null;
    }

    /** The condition, action or delayed action of a rule with that id. */
    private static JsonObject part(JsonArray parts, String key, int id) throws Refused {
        for (JsonElement e : parts) {
            if (num(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(-390, key + " not found");
    }

    private JsonObject rule(int uid, int ruleId) throws Refused {
        JsonObject r = byId(rules, "ruleId", ruleId);
        if (r == null || num(r, "userId") != uid) {
            throw new Refused(-390, "rule not found");
        }
        return r;
    }

    /** A scene: each control action ("key=value" on its device, a sub-device by its subIotId) sets that data point. */
    private void runRule(int uid, JsonObject rule) throws Refused {
        for (JsonElement e : rule.getAsJsonArray("action")) {
            JsonObject a = e.getAsJsonObject();
            String[] kv = str(a, "actionInfo").split("=", 2);
            if (kv.length == 2) {
                JsonObject points = new JsonObject();
                points.addProperty(kv[0], kv[1]);
                setPoints(sceneDevice(uid, str(a, "actionAccount")), points);
            }
        }
    }

    /** The device a scene names by its iotId, or the gateway's sub-device by its subIotId. */
    private JsonObject sceneDevice(int uid, String id) throws Refused {
        for (JsonObject dev : devicesOf(uid)) {
            for (JsonElement sub : dev.has("subsets") ? dev.getAsJsonArray("subsets") : new JsonArray()) {
                if (str(sub.getAsJsonObject(), "subIotId").equals(id)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return device(uid, id);
    }

    /**
     * The automatic scenes (ruleType 3) that are on and have a condition on a data point of this
     * device that it just reported run when their conditions hold, as the platform runs them: so a
     * sensor's detection, or a scene switch's key press (switch_N=2), runs its scene each time; so
     * do its linkages (a sticker switch's key bound to a device). Scenes and linkages set off no
     * others while they run.
     */
    private void runAutomaticRules(JsonObject device, JsonObject points) {
        if (triggering) {
            return;
        }
        triggering = true;
        try {
            for (JsonObject r : new ArrayList<>(rules)) {
                if (num(r, "ruleType") == 3 && num(r, "status") == 1 && met(r, device, points)) {
                    try {
                        runRule(num(r, "userId"), r);
                    } catch (Refused e) {
                        System.out.println("[cloud stand-in] scene " + str(r, "ruleName") + ": " + e.getMessage());
                    }
                }
            }
            // a linkage from this device (a sticker switch's key) whose condition it just met sets its action on the target
            for (JsonObject l : new ArrayList<>(linkages)) {
                JsonObject c = l.getAsJsonObject("condition"), a = l.getAsJsonObject("action"), act = new JsonObject();
                if (str(l, "siotid").equals(str(device, "iotId")) && str(l, "sSubIotId").equals(str(device, "subIotId")) && points.has(str(c, "key"))
                        && holds(keyValue(c), device.getAsJsonObject("dataMap"))) {
                    act.addProperty(str(a, "key"), str(a, "value"));
                    try {
                        setPoints(sceneDevice(num(l, "userId"), str(l, str(l, "dSubIotId").isEmpty() ? "diotid" : "dSubIotId")), act);
                    } catch (Refused e) {
                        System.out.println("[cloud stand-in] linkage " + str(l, "id") + ": " + e.getMessage());
                    }
                }
            }
        } finally {
            triggering = false;
        }
    }

    /**
     * Whether a rule has a condition on one of the points of the device and its device conditions
     * hold (all of them, any with condoper 2).
     */
    private boolean met(JsonObject rule, JsonObject device, JsonObject points) {
        JsonObject condition = rule.getAsJsonObject("condition");
        boolean any = num(condition, "condoper") == 2, named = false, all = true, one = false;
        for (JsonElement e : condition.getAsJsonArray("condList")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("iotId")) continue;
            JsonObject dev;
            try {
                dev = sceneDevice(num(rule, "userId"), str(c, "iotId"));
            } catch (Refused gone) {
                return false;
            }
            for (String part : str(c, "condInfo").split("[&|]")) {
                java.util.regex.Matcher m = COMPARISON.matcher(part);
                named |= dev == device && m.matches() && points.has(m.group(1));
            }
            boolean holds = holds(str(c, "condInfo"), dev.getAsJsonObject("dataMap"));
            all &= holds;
            one |= holds;
        }
        return named && (any ? one : all);
    }

    private static final java.util.regex.Pattern COMPARISON = java.util.regex.Pattern.compile("(.+?)(>=|<=|!=|=|>|<)(.*)");

    /** A condition ("temp>20&temp<30", "switch=1", "a=1|a=2") on a device's values. */
    private static boolean holds(String info, JsonObject values) {
        boolean or = info.contains("|");
        for (String part : info.split(or ? "\\|" : "&")) {
            java.util.regex.Matcher m = COMPARISON.matcher(part);
            boolean holds = m.matches() && values.has(m.group(1)) && compares(str(values, m.group(1)), m.group(2), m.group(3));
            if (holds == or) return holds;
        }
        return !or;
    }

    private static boolean compares(String value, String symbol, String to) {
        int c;
        try {
            c = Double.compare(Double.parseDouble(value), Double.parseDouble(to));
        } catch (NumberFormatException e) {
            c = value.compareTo(to);
        }
        switch (symbol) {
            case "=": return c == 0;
            case "!=": return c != 0;
            case ">": return c > 0;
            case "<": return c < 0;
            case ">=": return c >= 0;
            default: return c <= 0;
        }
    }

    private void share(int type, JsonObject from, JsonObject to, String iotId, String name, int familyId) {
        JsonObject s = new JsonObject();
        s.addProperty("id", ids.incrementAndGet());
        s.addProperty("shareType", type);
        s.addProperty("iotid", iotId);
        s.addProperty("familyId", familyId);
        s.addProperty("deviceName", name);
        s.addProperty("fid", from.get("id").getAsInt());
        s.addProperty("fName", str(from, "nickName"));
        s.addProperty("fTel", str(from, "tel"));
        s.addProperty("fEmail", str(from, "email"));
        s.addProperty("tid", to.get("id").getAsInt());
        s.addProperty("tName", str(to, "nickName"));
        s.addProperty("tTel", str(to, "tel"));
        s.addProperty("tEmail", str(to, "email"));
        // fstatus 1 shared (2 cancelled by the sharer); tstatus 1 waiting, 2 accepted, 3 refused
        s.addProperty("fstatus", 1);
        s.addProperty("tstatus", 1);
        s.addProperty("time", System.currentTimeMillis());
        shares.add(s);
        message(to.get("id").getAsInt(), "Share", str(from, "nickName") + " shares " + name + " with you");
    }

    /** The share a call names: by message id, by device and the other side, or by family and member. */
    private JsonObject findShare(int uid, JsonObject d) throws Refused {
        for (JsonObject s : shares) {
            boolean mine = num(s, "tid") == uid || num(s, "fid") == uid;
            boolean named = d.has("msgId") ? num(s, "id") == num(d, "msgId")
                    : d.has("iotId") ? str(s, "iotid").equals(str(d, "iotId"))
                    && (d.has("fUserId") ? num(s, "fid") == num(d, "fUserId") : num(s, "tid") == num(d, "tUserId"))
                    : num(s, "familyId") == num(d, "fId") && num(s, "tid") == num(d, "tUserId");
            if (mine && named) {
                return s;
            }
        }
        throw new Refused(-330, "share not found");
    }

    private boolean sharedWith(int uid, int type, String key, Object value) {
        for (JsonObject s : shares) {
            if (num(s, "tid") == uid && num(s, "shareType") == type && num(s, "fstatus") == 1 && num(s, "tstatus") == 2
                    && s.get(key).getAsString().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private void message(int uid, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ids.incrementAndGet());
        m.addProperty("userId", uid);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis());
        messages.add(m);
    }

    /** Sets data points of a device and publishes its new state to every user of it. */
    private void setPoints(JsonObject device, JsonObject points) {
        points = LockStandIn.answer(device, CentralAirStandIn.answer(device, FeederStandIn.answer(device, points)));
        IrRemoteStandIn.heard(str(device, "iotId"), points);
        for (Map.Entry<String, JsonElement> e : points.entrySet()) {
            // a switch key told 2 turns over (what a sticker switch's key bound to it asks)
            if (e.getKey().matches("switch|onoff_\\d") && e.getValue().isJsonPrimitive() && "2".equals(e.getValue().getAsString())) {
                e.setValue(new JsonPrimitive("1".equals(str(device.getAsJsonObject("dataMap"), e.getKey())) ? "0" : "1"));
            }
        }
        if (points.has("PermitJoin") && "1".equals(points.get("PermitJoin").getAsString()) && !pairing.isEmpty()) {
            permitJoin(device);
        }
        JsonObject map = device.getAsJsonObject("dataMap");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : points.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            map.addProperty(e.getKey(), v);
            if (!device.has("history")) {
                device.add("history", new JsonArray());
            }
            JsonObject h = new JsonObject();
            h.addProperty("key", e.getKey());
            h.addProperty("value", v);
            h.addProperty("time", System.currentTimeMillis());
            device.getAsJsonArray("history").add(h);
            JsonObject kv = new JsonObject();
            kv.addProperty("k", e.getKey());
            kv.addProperty("v", v);
            kv.addProperty("t", 3);
            list.add(kv);
        }
        for (JsonObject u : users) {
            int uid = u.get("id").getAsInt();
            if (devicesOf(uid).contains(device.has("subsetId") ? byKey(devices, "iotId", str(device, "iotId")) : device)) {
                publish(uid, device, OP_DP, sequence.incrementAndGet(), list);
                AppApiStandIn.pointsChanged(uid, device, points);
            }
        }
        if (!str(device, "subsetId").isEmpty()) {
            // the gateway tells its LAN too
            GatewayStandIn.pointsChanged(str(byKey(devices, "iotId", str(device, "iotId")), "deviceMac"), str(device, "subsetId"), points.deepCopy());
        }
        runAutomaticRules(device, points);
    }

    /** A device reports a binary data point of its own (e.g. an IR code it learned): Base64, type 6. */
    public synchronized void reportBinary(String iotId, String key, byte[] value) {
        JsonObject device = byKey(devices, "iotId", iotId);
        String v = Base64.getEncoder().encodeToString(value);
        device.getAsJsonObject("dataMap").addProperty(key, v);
        JsonObject kv = new JsonObject();
        kv.addProperty("k", key);
        kv.addProperty("v", v);
        kv.addProperty("t", 6);
        JsonArray list = new JsonArray();
        list.add(kv);
        for (JsonObject u : users) {
            int uid = u.get("id").getAsInt();
            if (devicesOf(uid).contains(device)) {
                publish(uid, device, OP_DP, sequence.incrementAndGet(), list);
            }
        }
    }

    // ------------------------------------------------------------------ MQTT and dispatch

    private void startBroker() throws Exception {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "disabled");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("ssl_port", String.valueOf(mqttPort));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("data_path", System.getProperty("java.io.tmpdir"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(Base64.getDecoder().decode(BROKER_KEY)), "standin".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "cloud-stand-in";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                byte[] payload = new byte[msg.getPayload().readableBytes()];
                msg.getPayload().getBytes(msg.getPayload().readerIndex(), payload);
                String topic = msg.getTopicName();
                publisher.execute(() -> onPhoneMessage(topic, payload));
                super.onPublish(msg);
            }
        }), () -> {
            try {
                return SslContextBuilder.forServer(kmf).sslProvider(SslProvider.JDK).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, null, null);
    }

    /** A frame a phone sent on "phone/p/&lt;userId&gt;/&lt;productId&gt;": a command sets the device's data points. */
    private void onPhoneMessage(String topic, byte[] frame) {
        String[] parts = topic.split("/");
        if (parts.length != 4 || !"phone".equals(parts[0]) || !"p".equals(parts[1])) {
            return;
        }
        MessageData m = MessageCodec.getInstance().getMessageData(frame, frame.length);
        if (m.getOpcode() != OP_COMMAND) {
            return;
        }
        JsonObject body = JsonParser.parseString(m.getData()).getAsJsonObject();
        JsonObject req = body.getAsJsonObject("req");
        synchronized (this) {
            JsonObject device;
            int uid;
            try {
                JsonObject d = new JsonObject();
                d.add("userId", req.get("phone_id"));
                d.add("userToken", req.get("token"));
                uid = user(d).get("id").getAsInt();
                device = device(uid, str(req, "iot_id"));
            } catch (Refused r) {
                JsonObject res = new JsonObject();
                res.add("iot_id", req.get("iot_id"));
                sendFrame(num(req, "phone_id"), Integer.parseInt(parts[3]), OP_COMMAND, m.getSequence(), r.errno == -220 ? 4 : 10,
                        wrap("res", res).toString());
                return;
            }
            JsonObject points = new JsonObject();
            for (JsonElement e : body.getAsJsonArray("data")) {
                points.add(str(e.getAsJsonObject(), "k"), e.getAsJsonObject().get("v"));
            }
            JsonObject target = subDevice(device, str(req, "subid"));
            publish(uid, target, OP_COMMAND, m.getSequence(), new JsonArray());
            setPoints(target, points);
        }
    }

    private void publish(int uid, JsonObject device, int opcode, int seq, JsonArray data) {
        JsonObject res = new JsonObject();
        res.addProperty("iot_id", str(device, "iotId"));
        res.addProperty("product_id", num(device, "productId"));
        if (device.has("subsetId")) {
            res.addProperty("subid", str(device, "subsetId"));
        }
        JsonObject body = wrap("res", res);
        body.add("data", data);
        sendFrame(uid, num(device, "productId"), opcode, seq, 0, body.toString());
    }

    private void sendFrame(int uid, int productId, int opcode, int seq, int errcode, String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = MessageCodec.getInstance().packageMessageData(data, data.length, opcode, seq, errcode);
        ByteBuf buf = Unpooled.wrappedBuffer(frame);
        publisher.execute(() -> broker.internalPublish(MqttMessageBuilders.publish()
                .topicName("phone/s/" + uid + "/" + productId).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(buf).build(), "cloud-stand-in"));
    }

    /** The dispatch server: any access request is answered with the broker's address. */
    private void serveDispatch() {
        while (!dispatch.isClosed()) {
            try (Socket s = dispatch.accept()) {
                s.getInputStream().read(new byte[100]);
                s.getOutputStream().write(("127.0.0.1:" + mqttPort).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // a phone that went away; wait for the next
            }
        }
    }

    // ------------------------------------------------------------------ files

    private void handleFile(HttpExchange ex, String path, byte[] body) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = files.get(path);
            if (file == null) {
                reply(ex, 404, "text/plain", new byte[0]);
            } else {
                reply(ex, 200, "application/octet-stream", file);
            }
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        JsonArray saved = new JsonArray();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("filename=\"");
            int start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0) {
                continue;
            }
            String fileName = part.substring(name + 10, part.indexOf('"', name + 10));
            String stored = "/Upload/" + ids.incrementAndGet() + "_" + URLDecoder.decode(fileName, "UTF-8");
            files.put(stored, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject f = new JsonObject();
            f.addProperty("savePath", fileUrl() + stored);
            saved.add(f);
        }
        JsonObject out = new JsonObject();
        if (path.startsWith("/Home/Upload/uploadApp")) {
            out.add("data", saved);
        } else {
            out.add("data", wrap("result", saved));
        }
        replyJson(ex, out);
    }

    // ------------------------------------------------------------------ helpers

    private void addProduct(int id, String key, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", id);
        p.addProperty("productKey", key);
        p.addProperty("productName", name);
        products.add(p);
    }

    /**
     * A product as the product calls send it: the key (hex) travels as the Base64 of its bytes
     * encrypted with AES/CBC under the key the SDK decodes it with (ProductKeyUtils).
     */
    private static JsonObject productOnWire(JsonObject product) throws Refused {
        if (product == null) {
            throw new Refused(-370, "product not found");
        }
        try {
            String hex = str(product, "productKey");
            byte[] raw = new byte[hex.length() / 2];
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] key = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            JsonObject p = product.deepCopy();
            p.addProperty("productKey", Base64.getEncoder().encodeToString(cipher.doFinal(raw)));
            return p;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject product(int productId) {
        return byId(products, "productId", productId);
    }

    private static JsonObject byId(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject byKey(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        copyInto(from, o, keys);
        return o;
    }

    private static void copyInto(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k));
            }
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Answers 200 with the JSON; the other stand-ins on this server answer through it too. */
    static void replyJson(HttpExchange ex, JsonElement json) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
