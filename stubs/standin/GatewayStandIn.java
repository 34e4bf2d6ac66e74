package standin;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the LAN gateway (a device, not rebuilt): a plain gateway on 127.0.0.1, the same
 * gateway (MAC) that registers with the platform (CloudStandIn): its sub-devices are those that
 * joined it there, with their data points there; a LAN control sets them there, and a change
 * there is told on the LAN topics. Its rooms (none at first) are kept in memory. It runs its own
 * MQTT broker (moquette) as the gateway does, answers the LAN search over UDP (the JSON search, cmdId 160, and the SDK's "Find Ixdelin gateway"),
 * takes Wi-Fi settings over TCP (cmdId 162), and answers what the app publishes on its two LAN
 * topics: "gatewayComd" (the app's sub-device list, control and LAN scenes) and "gatewayData" (the
 * gateway SDK's rooms, devices, control, scenes and IFTTT rules). start writes the setting
 * (Constans.GATEWAY_SETTINGS) that points the app at it.
 */
public final class GatewayStandIn {

    /** The gateway's MAC as it reports it. */
    public static final String MAC = "A4C1380F22B6";
    /** The id the gateway gives the app for its LAN commands. */
    public static final String HHU_ID = "HHU-0F22B6";
    /** Where the app listens for the answer to its JSON search. */
    private static final int SEARCH_REPLY_PORT = 9625;

    private static GatewayStandIn instance;

    private final Gson gson = new Gson();
    private final List<Room> rooms = new ArrayList<>();
    /** The room each sub-device is in on the LAN side, by its zigbee id (none: 0). */
    private final Map<String, Integer> roomIds = new HashMap<>();
    private final List<JsonObject> lanScenes = new ArrayList<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final List<JsonObject> ifttts = new ArrayList<>();
    private int nextRoomId = 1, nextSceneId = 1, nextIftttId = 1;
    private String gatewayTime = "";
    private String wifiSsid = "";
    private MqttClient mqtt;
    private int mqttPort, udpPort, tcpPort;
    /** Answers one message after the other, in the order they came. */
    private final ExecutorService answers = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gateway-answer");
        t.setDaemon(true);
        return t;
    });

    private static final class Room {
        int roomId;
        String roomName;

        Room(int roomId, String roomName) {
            this.roomId = roomId;
            this.roomName = roomName;
        }
    }

    /**
     * A sub-device: its zigbee id (the platform's subsetId), the app's type number, the SDK's type
     * name, and its state under its LAN names, with the platform's name of each (points).
     */
    private static final class Sub {
        String id, type, sdkType, name, gatewayIotId;
        int roomId;
        int keys;
        Map<String, String> status = new LinkedHashMap<>();
        Map<String, String> points = new HashMap<>();

        Sub(String id, String type, String name, int roomId, String gatewayIotId) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.roomId = roomId;
            this.gatewayIotId = gatewayIotId;
        }
    }

    /** What a sensor senses, as the platform names it; on the LAN it is the sensor's sceStatus. */
    private static final List<String> SENSED = Arrays.asList("magnet", "motion", "smoke", "natgas", "weather", "button");

    private GatewayStandIn() {
    }

    /**
     * Starts the gateway once, and on every call writes the setting that points the app at it (a
     * new application under test starts with empty settings).
     */
    public static synchronized void start(Context context) {
        if (instance == null) {
            GatewayStandIn gateway = new GatewayStandIn();
            try {
                gateway.mqttPort = freePort();
                Properties props = new Properties();
                props.setProperty("host", "127.0.0.1");
                props.setProperty("port", String.valueOf(gateway.mqttPort));
                props.setProperty("websocket_port", "disabled");
                props.setProperty("allow_anonymous", "true");
                props.setProperty("persistence_enabled", "false");
                props.setProperty("telemetry_enabled", "false");
                new Server().startServer(new MemoryConfig(props));

                DatagramSocket udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
                ServerSocket tcp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
                gateway.udpPort = udp.getLocalPort();
                gateway.tcpPort = tcp.getLocalPort();
                daemon("gateway-udp", () -> gateway.serveUdp(udp));
                daemon("gateway-tcp", () -> gateway.serveTcp(tcp));
                gateway.connect(gateway.mqttPort);
            } catch (IOException | MqttException e) {
                throw new IllegalStateException("gateway stand-in did not start", e);
            }
            instance = gateway;
        }
        context.getSharedPreferences(Constans.GATEWAY_SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("host", "127.0.0.1")
                .putInt("udpPort", instance.udpPort)
                .putInt("tcpPort", instance.tcpPort)
                .putInt("mqttPort", instance.mqttPort)
                .commit();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ------------------------------------------------------------------ search and Wi-Fi

    private void serveUdp(DatagramSocket socket) {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
                InetAddress from = p.getAddress();
                if (text.startsWith("{")) {
                    JsonObject req = JsonParser.parseString(text).getAsJsonObject();
                    if (req.has("cmdId") && req.get("cmdId").getAsInt() == 160) {
                        JsonObject back = new JsonObject();
                        back.addProperty("msgType", "shankeHakeMsg");
                        back.addProperty("cmd", "findGatewayResponse");
                        back.addProperty("cmdId", 161);
                        back.addProperty("macId", MAC);
                        back.addProperty("hhuId", HHU_ID);
                        byte[] out = back.toString().getBytes(StandardCharsets.UTF_8);
                        // The app opens its answer port right after sending, so the answer waits
                        // a moment, and is sent again once.
                        daemon("gateway-search-answer", () -> {
                            try {
                                for (long delay : new long[]{300, 1200}) {
                                    Thread.sleep(delay);
                                    socket.send(new DatagramPacket(out, out.length, from, SEARCH_REPLY_PORT));
                                }
                            } catch (Exception e) {
                                // The app stopped listening.
                            }
                        });
                    }
                } else if (text.startsWith("Find")) {
                    JsonObject back = new JsonObject();
                    back.addProperty("macId", MAC);
                    back.addProperty("deviceType", "gateway");
                    byte[] out = back.toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, from, p.getPort()));
                }
            } catch (Exception e) {
                // A datagram that is not a search is dropped.
            }
        }
    }

    private void serveTcp(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                daemon("gateway-tcp-conn", () -> serveTcpConnection(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveTcpConnection(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                JsonObject req = JsonParser.parseString(new String(buf, 0, n, StandardCharsets.UTF_8).trim()).getAsJsonObject();
                if (req.has("cmdId") && req.get("cmdId").getAsInt() == 162) {
                    wifiSsid = str(req, "ssid");
                    JsonObject back = new JsonObject();
                    back.addProperty("msgType", "shankeHakeMsg");
                    back.addProperty("cmd", "setNetwoketResponse");
                    back.addProperty("cmdId", 163);
                    back.addProperty("macId", MAC);
                    back.addProperty("reResponse", wifiSsid.isEmpty() ? 1 : 0);
                    out.write(back.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    // On the user's network (joined only with its key, standin.HomeWifi) the gateway registers with the platform.
                    if (HomeWifi.ssid().equals(wifiSsid) && HomeWifi.key().equals(str(req, "wifiPasswd"))) CloudStandIn.get().register(1001696948, "网关", MAC.toLowerCase(), null);
                }
            }
        } catch (Exception e) {
            // The connection ends; the app reconnects when it needs to.
        }
    }

    // ------------------------------------------------------------------ MQTT

    private void connect(int port) throws MqttException {
        mqtt = new MqttClient("tcp://127.0.0.1:" + port, "gateway-" + MAC, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        mqtt.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                // Answers are published from another thread: Paho does not allow publishing and
                // waiting from inside its callback.
                answers.execute(() -> answer(topic, payload));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        mqtt.connect(options);
        mqtt.subscribe(new String[]{"gatewayComd", "gatewayData"}, new int[]{1, 1});
    }

    private void answer(String topic, String payload) {
        try {
            JsonObject req = JsonParser.parseString(payload).getAsJsonObject();
            if ("gatewayComd".equals(topic)) {
                answerComd(req);
            } else {
                answerData(req);
            }
        } catch (Exception e) {
            // A message the gateway cannot read gets no answer.
        }
    }

    private void publish(String topic, JsonObject msg) {
        try {
            mqtt.publish(topic, msg.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            // The app is gone; nothing to answer.
        }
    }

    // ------------------------------------------------------------------ "gatewayComd"

    /** Answers a command of the app's LAN protocol (cmdId strings, data lists, answers on hhuMac). */
    private void answerComd(JsonObject req) {
        String cmdId = str(req, "cmdId");
        String replyTopic = str(req, "hhuMac");
        JsonArray data = req.has("data") && req.get("data").isJsonArray() ? req.getAsJsonArray("data") : new JsonArray();
        JsonArray out = new JsonArray();
        switch (cmdId) {
            case "2": // gateway information
                JsonObject info = new JsonObject();
                info.addProperty("v", "1.0");
                info.addProperty("gatewayTime", gatewayTime);
                info.addProperty("ssid", wifiSsid);
                out.add(info);
                publish(replyTopic, comd("3", req, out));
                break;
            case "4": // set the gateway's time
                if (data.size() > 0) {
                    gatewayTime = str(data.get(0).getAsJsonObject(), "gatewayTime");
                }
                publish(replyTopic, comd("5", req, out));
                break;
            case "6": // allow new sub-devices to join
                publish(replyTopic, comd("7", req, out));
                break;
            case "8": // sub-device list
                for (Sub sub : subs()) {
                    out.add(subJson(sub));
                }
                publish(replyTopic, comd("9", req, out));
                break;
            case "12": // LAN scene list
                for (JsonObject scene : lanScenes) {
                    out.add(scene);
                }
                publish(replyTopic, comd("13", req, out));
                break;
            case "22": // device control
                for (JsonElement e : data) {
                    JsonObject c = e.getAsJsonObject();
                    setAttr(str(c, "id"), str(c, "attr"), str(c, "value"));
                }
                publish(replyTopic, comd("23", req, out));
                break;
            case "24": // remove a sub-device
                for (JsonElement e : data) {
                    Sub sub = sub(str(e.getAsJsonObject(), "id"));
                    if (sub != null) {
                        CloudStandIn.get().removeSubDevice(sub.gatewayIotId, sub.id);
                    }
                }
                publish(replyTopic, comd("25", req, out));
                break;
            case "30": // add a LAN scene
                JsonObject rule = data.get(0).getAsJsonObject();
                rule.addProperty("sceneId", String.valueOf(nextSceneId++));
                lanScenes.add(rule);
                sceneAnswer("31", req, "0", str(rule, "sceneId"));
                break;
            case "32": // change a LAN scene
                JsonObject changed = data.get(0).getAsJsonObject();
                JsonObject known = lanScene(str(changed, "sceneId"));
                if (known != null) {
                    lanScenes.set(lanScenes.indexOf(known), changed);
                }
                sceneAnswer("33", req, known != null ? "0" : "1", str(changed, "sceneId"));
                break;
            case "34": // run a LAN scene
                String runId = str(data.get(0).getAsJsonObject(), "sceneId");
                JsonObject run = lanScene(runId);
                if (run != null && run.has("actionList") && run.get("actionList").isJsonArray()) {
                    for (JsonElement e : run.getAsJsonArray("actionList")) {
                        JsonObject a = e.getAsJsonObject();
                        setAttr(str(a, "id"), str(a, "attr"), str(a, "value"));
                    }
                }
                sceneAnswer("35", req, run != null ? "0" : "1", runId);
                break;
            case "36": // remove a LAN scene
                String removeId = str(data.get(0).getAsJsonObject(), "sceneId");
                JsonObject removed = lanScene(removeId);
                lanScenes.remove(removed);
                sceneAnswer("37", req, removed != null ? "0" : "1", removeId);
                break;
            case "38": // turn a LAN scene on or off
                JsonObject en = data.get(0).getAsJsonObject();
                JsonObject target = lanScene(str(en, "sceneId"));
                if (target != null) {
                    target.addProperty("sceneEnable", str(en, "sceneEnable"));
                }
                sceneAnswer("39", req, target != null ? "0" : "1", str(en, "sceneId"));
                break;
            default:
                break;
        }
    }

    private JsonObject comd(String cmdId, JsonObject req, JsonArray data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cmdId", cmdId);
        msg.addProperty("token", str(req, "token"));
        msg.addProperty("macId", MAC);
        msg.addProperty("hhuId", str(req, "hhuId"));
        msg.add("data", data);
        return msg;
    }

    private void sceneAnswer(String cmdId, JsonObject req, String response, String sceneId) {
        JsonArray out = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty("response", response);
        r.addProperty("sceneId", sceneId);
        out.add(r);
        publish("gatewayEventMsg", comd(cmdId, req, out));
    }

    private JsonObject subJson(Sub sub) {
        JsonObject o = new JsonObject();
        o.addProperty("id", sub.id);
        o.addProperty("type", sub.type);
        o.addProperty("online", "1");
        o.addProperty("name", sub.name);
        o.addProperty("v", "1.0");
        o.addProperty("roomId", String.valueOf(sub.roomId));
        o.addProperty("roomName", roomName(sub.roomId));
        JsonObject status = new JsonObject();
        for (Map.Entry<String, String> e : sub.status.entrySet()) {
            status.addProperty(e.getKey(), e.getValue());
        }
        o.add("status", status);
        return o;
    }

    /**
     * Sets one state of a sub-device on the platform, which tells it back (pointsChanged); a scene
     * switch's key N pressed (swStatus N) is reported as the switch reports a press: switch_N 2.
     */
    private void setAttr(String id, String attr, String value) {
        Sub sub = sub(id);
        if (sub != null && attr.equals("swStatus")) {
            CloudStandIn.get().report(sub.gatewayIotId, sub.id, Collections.singletonMap("switch_" + value, "2"));
        } else if (sub != null && sub.points.containsKey(attr)) {
            CloudStandIn.get().report(sub.gatewayIotId, sub.id, Collections.singletonMap(sub.points.get(attr), value));
        }
    }

    /**
     * New data points of the platform's sub-device subsetId of the gateway mac (set from either
     * side): when it is this gateway's, it tells every app on both LAN topics, in turn with its answers.
     */
    public static void pointsChanged(String mac, String subsetId, JsonObject points) {
        GatewayStandIn gateway = instance;
        if (gateway != null && MAC.equalsIgnoreCase(mac)) {
            gateway.answers.execute(() -> {
                for (Map.Entry<String, JsonElement> e : points.entrySet()) {
                    String attr = lanAttr(e.getKey());
                    if (attr != null && e.getValue().isJsonPrimitive()) {
                        gateway.changed(subsetId, attr, e.getValue().getAsString());
                    }
                }
            });
        }
    }

    /** The LAN name of a platform data point: a switch key onoff_N is onOff_N, what a sensor senses sceStatus; else none. */
    private static String lanAttr(String point) {
        return point.matches("onoff_\\d") ? "onOff_" + point.substring(6) : SENSED.contains(point) ? "sceStatus" : null;
    }

    /** Tells every app on both topics that one state of a sub-device changed. */
    private void changed(String id, String attr, String value) {
        Sub sub = sub(id);
        if (sub == null) {
            return;
        }
        JsonArray out = new JsonArray();
        JsonObject change = new JsonObject();
        change.addProperty("id", id);
        change.addProperty("attr", attr);
        change.addProperty(attr, value);
        out.add(change);
        JsonObject notice = new JsonObject();
        notice.addProperty("cmdId", "21");
        notice.addProperty("token", "0");
        notice.addProperty("macId", MAC);
        notice.add("data", out);
        publish("gatewayEventMsg", notice);
        publish("gatewayData", sdkDevices(21, null, sub));
    }

    // ------------------------------------------------------------------ "gatewayData"

    /** Answers a request of the gateway SDK (numeric cmdId, answers on the app's hhuId topic). */
    private void answerData(JsonObject req) {
        int cmdId = req.has("cmdId") ? req.get("cmdId").getAsInt() : -1;
        if (cmdId % 2 != 0) {
            return; // the gateway's own answers and notices
        }
        String replyTopic = str(req, "hhuId");
        JsonObject reply = sdk(cmdId + 1, req);
        switch (cmdId) {
            case 2: // gateway data
            case 4: // set the gateway's time
                JsonArray gw = new JsonArray();
                JsonObject dev = new JsonObject();
                dev.addProperty("deviceKey", 1);
                if (cmdId == 4 && req.has("devices")) {
                    JsonObject state = JsonParser.parseString(str(first(req, "devices"), "deviceState")).getAsJsonObject();
                    gatewayTime = str(state, "gatewayTime");
                }
                JsonObject state = new JsonObject();
                state.addProperty("gatewayTime", gatewayTime);
                state.addProperty("softwareVersion", "1.0");
                dev.addProperty("deviceState", state.toString());
                gw.add(dev);
                reply.add("devices", gw);
                publish(replyTopic, reply);
                break;
            case 6: // allow joining
                publish(replyTopic, reply);
                break;
            case 8: // devices: one message per physical device
                List<Sub> subs = subs();
                if (subs.isEmpty()) {
                    reply.addProperty("sum", 0);
                    publish(replyTopic, reply);
                }
                for (Sub sub : subs) {
                    JsonObject m = sdkDevices(9, req, sub);
                    m.addProperty("sum", subs.size());
                    publish(replyTopic, m);
                }
                break;
            case 10: // rooms: one message per room
                list(replyTopic, req, 11, roomsJson());
                break;
            case 12: // scenes
                list(replyTopic, req, 13, scenes);
                break;
            case 14: // IFTTT rules
                list(replyTopic, req, 15, ifttts);
                break;
            case 16: // Wi-Fi for the gateway
                JsonObject wifi = JsonParser.parseString(str(first(req, "devices"), "wifiInfo")).getAsJsonObject();
                wifiSsid = str(wifi, "ssid");
                reply.addProperty("responseState", wifiSsid.isEmpty() ? 1 : 0);
                publish(replyTopic, reply);
                break;
            case 22: // device control
                Sub target = sub(str(req, "macId"));
                JsonObject control = first(req, "devices");
                int key = control != null && control.has("deviceKey") ? control.get("deviceKey").getAsInt() : 1;
                if (target == null || control == null) {
                    reply.addProperty("responseState", 1);
                    publish(replyTopic, reply);
                    break;
                }
                reply.addProperty("responseState", 0);
                publish(replyTopic, reply);
                applySdkState(target, key, str(control, "deviceState"));
                break;
            case 24: // remove a device
                Sub gone = sub(str(req, "macId"));
                reply.addProperty("responseState", gone != null ? 0 : 1);
                publish(replyTopic, reply);
                if (gone != null) {
                    CloudStandIn.get().removeSubDevice(gone.gatewayIotId, gone.id);
                    publish("gatewayData", sdk(26, req));
                }
                break;
            case 30: // add a room
                Room room = new Room(nextRoomId++, str(req, "roomName"));
                rooms.add(room);
                reply.addProperty("roomId", room.roomId);
                reply.addProperty("responseState", 0);
                publish(replyTopic, reply);
                break;
            case 32: // rename a room
                Room renamed = room(req.get("roomId").getAsInt());
                if (renamed != null) {
                    renamed.roomName = str(req, "roomName");
                }
                reply.addProperty("responseState", renamed != null ? 0 : 1);
                publish(replyTopic, reply);
                break;
            case 34: // remove a room, its devices move to newRoomId
                Room old = room(req.get("roomId").getAsInt());
                if (old != null) {
                    rooms.remove(old);
                    for (Sub sub : subs()) {
                        if (sub.roomId == old.roomId) {
                            roomIds.put(sub.id, req.get("newRoomId").getAsInt());
                        }
                    }
                }
                reply.addProperty("responseState", old != null ? 0 : 1);
                publish(replyTopic, reply);
                break;
            case 40: // add a scene
            case 42: // change a scene
                JsonObject scene = new JsonObject();
                int sceneId = cmdId == 40 ? nextSceneId++ : req.get("sceneId").getAsInt();
                JsonObject known = byId(scenes, "sceneId", sceneId);
                scene.addProperty("sceneId", sceneId);
                scene.addProperty("sceneName", str(req, "sceneName"));
                scene.add("sceneImagePosition", req.has("sceneImagePosition") ? req.get("sceneImagePosition")
                        : known != null ? known.get("sceneImagePosition") : null);
                scene.add("devices", req.has("devices") ? req.get("devices") : new JsonArray());
                if (cmdId == 42 && known == null) {
                    reply.addProperty("responseState", 1);
                } else {
                    if (known != null) {
                        scenes.remove(known);
                    }
                    scenes.add(scene);
                    copy(scene, reply);
                    reply.addProperty("responseState", 0);
                }
                publish(replyTopic, reply);
                break;
            case 44: // run a scene
                JsonObject run = byId(scenes, "sceneId", req.get("sceneId").getAsInt());
                reply.addProperty("responseState", run != null ? 0 : 1);
                publish(replyTopic, reply);
                if (run != null) {
                    for (JsonElement e : run.getAsJsonArray("devices")) {
                        JsonObject d = e.getAsJsonObject();
                        Sub sub = sub(str(d, "deviceMac"));
                        if (sub != null) {
                            applySdkState(sub, d.has("deviceKey") ? d.get("deviceKey").getAsInt() : 1, str(d, "deviceState"));
                        }
                    }
                }
                break;
            case 46: // remove a scene
                JsonObject removed = byId(scenes, "sceneId", req.get("sceneId").getAsInt());
                scenes.remove(removed);
                reply.addProperty("responseState", removed != null ? 0 : 1);
                publish(replyTopic, reply);
                break;
            case 50: // add an IFTTT rule
            case 52: // change an IFTTT rule
                JsonObject rule = new JsonObject();
                int iftttId = cmdId == 50 ? nextIftttId++ : req.get("iftttId").getAsInt();
                JsonObject was = byId(ifttts, "iftttId", iftttId);
                for (String k : new String[]{"iftttName", "iftttLogic", "effectStartTime", "effectStopTime",
                        "effectWeek", "devicesTerms", "devices", "sceneId"}) {
                    if (req.has(k)) {
                        rule.add(k, req.get(k));
                    }
                }
                rule.addProperty("iftttId", iftttId);
                if (cmdId == 52 && was == null) {
                    reply.addProperty("responseState", 1);
                } else {
                    if (was != null) {
                        ifttts.remove(was);
                    }
                    ifttts.add(rule);
                    copy(rule, reply);
                    reply.addProperty("responseState", 0);
                }
                publish(replyTopic, reply);
                break;
            case 54: // remove an IFTTT rule
                JsonObject drop = byId(ifttts, "iftttId", req.get("iftttId").getAsInt());
                ifttts.remove(drop);
                reply.addProperty("responseState", drop != null ? 0 : 1);
                publish(replyTopic, reply);
                break;
            default:
                break;
        }
    }

    /** A reply or notice of the SDK protocol, addressed like the request it answers. */
    private JsonObject sdk(int cmdId, JsonObject req) {
        JsonObject msg = new JsonObject();
        msg.addProperty("macId", req != null && req.has("macId") ? str(req, "macId") : MAC);
        msg.addProperty("netId", "");
        msg.addProperty("hhuId", req != null ? str(req, "hhuId") : "");
        msg.addProperty("msgType", req != null ? str(req, "msgType") : "deviceMsg");
        msg.addProperty("cmdId", cmdId);
        msg.addProperty("deviceType", req != null ? str(req, "deviceType") : "gateway");
        if (req != null) {
            // the answer names what the request named
            for (String k : new String[]{"token", "roomId", "newRoomId", "roomName", "sceneId", "sceneName", "iftttId"}) {
                if (req.has(k)) {
                    msg.add(k, req.get(k));
                }
            }
        }
        return msg;
    }

    /** One physical device in the SDK's form: its MAC and type, and one entry per switch key. */
    private JsonObject sdkDevices(int cmdId, JsonObject req, Sub sub) {
        JsonObject msg = sdk(cmdId, req);
        msg.addProperty("macId", sub.id);
        msg.addProperty("deviceType", sub.sdkType);
        msg.addProperty("activeState", req == null ? "active" : "");
        if (req == null) {
            msg.addProperty("msgType", "deviceMsg");
        }
        JsonArray devices = new JsonArray();
        String[] names = sub.name.split(",");
        for (int k = 1; k <= sub.keys; k++) {
            JsonObject d = new JsonObject();
            d.addProperty("deviceKey", k);
            d.addProperty("deviceName", names[Math.min(k - 1, names.length - 1)]);
            d.addProperty("roomId", sub.roomId);
            d.addProperty("deviceState", sdkState(sub, k));
            devices.add(d);
        }
        msg.add("devices", devices);
        return msg;
    }

    private String sdkState(Sub sub, int key) {
        if (sub.sdkType.equals("motion")) {
            return "1".equals(sub.status.get("sceStatus")) ? "motion" : "noMotion";
        }
        return "1".equals(sub.status.get("onOff_" + key)) ? "on" : "off";
    }

    /** Sets a switch key from an SDK state ("on", "off" or "toggle"). */
    private void applySdkState(Sub sub, int key, String state) {
        String attr = "onOff_" + key;
        if (!sub.status.containsKey(attr)) {
            return;
        }
        String value = state.equals("toggle") ? ("1".equals(sub.status.get(attr)) ? "0" : "1")
                : state.equals("on") ? "1" : "0";
        setAttr(sub.id, attr, value);
    }

    private void list(String topic, JsonObject req, int cmdId, List<JsonObject> items) {
        if (items.isEmpty()) {
            JsonObject m = sdk(cmdId, req);
            m.addProperty("sum", 0);
            publish(topic, m);
        }
        for (JsonObject item : items) {
            JsonObject m = sdk(cmdId, req);
            copy(item, m);
            m.addProperty("sum", items.size());
            publish(topic, m);
        }
    }

    private List<JsonObject> roomsJson() {
        List<JsonObject> list = new ArrayList<>();
        for (Room r : rooms) {
            list.add(gson.toJsonTree(r).getAsJsonObject());
        }
        return list;
    }

    // ------------------------------------------------------------------ lookups

    /** The sub-devices that joined this gateway (the one of its MAC bound last) on the platform. */
    private List<Sub> subs() {
        List<Sub> list = new ArrayList<>();
        JsonObject gateway = CloudStandIn.get().gateway(MAC);
        for (JsonElement e : gateway != null && gateway.has("subsets") ? gateway.getAsJsonArray("subsets") : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            Sub sub = new Sub(str(s, "subsetId"), str(s, "subsetType"), str(s, "subsetName"),
                    roomIds.getOrDefault(str(s, "subsetId"), 0), str(gateway, "iotId"));
            for (Map.Entry<String, JsonElement> p : s.getAsJsonObject("dataMap").entrySet()) {
                String attr = lanAttr(p.getKey());
                if (attr != null) {
                    sub.status.put(attr, p.getValue().getAsString());
                    sub.points.put(attr, p.getKey());
                }
            }
            while (sub.status.containsKey("onOff_" + (sub.keys + 1))) {
                sub.keys++;
            }
            sub.sdkType = sub.keys > 0 ? "switch" : "168".equals(sub.type) ? "motion" : sub.type;
            sub.keys = Math.max(1, sub.keys);
            list.add(sub);
        }
        return list;
    }

    private Sub sub(String id) {
        for (Sub s : subs()) {
            if (s.id.equalsIgnoreCase(id)) {
                return s;
            }
        }
        return null;
    }

    private Room room(int id) {
        for (Room r : rooms) {
            if (r.roomId == id) {
                return r;
            }
        }
        return null;
    }

    private String roomName(int id) {
        Room r = room(id);
        return r == null ? "" : r.roomName;
    }

    private JsonObject lanScene(String sceneId) {
        for (JsonObject s : lanScenes) {
            if (str(s, "sceneId").equals(sceneId)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject byId(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject first(JsonObject o, String key) {
        if (o.has(key) && o.get(key).isJsonArray() && o.getAsJsonArray(key).size() > 0) {
            return o.getAsJsonArray(key).get(0).getAsJsonObject();
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue());
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
