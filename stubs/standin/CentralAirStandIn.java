package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

/**
 * Stand-in for a central air-conditioning controller (gateway sub-device type 174) and its indoor
 * units (sub-devices "&lt;controller&gt;_&lt;n&gt;"), and for the app's API that lists the units
 * (central/air/find). Each unit's state is "aircontorl", two hex digits a field: address (4),
 * power (00 off, 01 on), wind, mode, set temperature, room temperature, spare. A command of four
 * bytes (power 60 off / 61 on, wind, mode, temperature; FF leaves a field) is applied to it.
 */
final class CentralAirStandIn {
    static final String TYPE = "174";

    private CentralAirStandIn() {
    }

    /**
     * A controller that joined the gateway finds its indoor units on its bus and reports them as
     * the gateway's sub-devices "&lt;controller&gt;_1" and "_2" (室内机1, 室内机2): off, mode 02,
     * set to 24 degrees, the room at 23.
     */
    static void joined(CloudStandIn cloud, String gatewayIotId, String subsetId, String subsetType) {
        if (TYPE.equals(subsetType) && !subsetId.contains("_")) {
            for (int n = 1; n <= 2; n++) {
                cloud.addSubDevice(gatewayIotId, subsetId + "_" + n, TYPE, "室内机" + n,
                        Collections.singletonMap("aircontorl", String.format("01%02X000002181700", n)));
            }
        }
    }

    /** The points a unit takes when a command is set on it: its state with the command applied. */
    static JsonObject answer(JsonObject device, JsonObject points) {
        if (!device.has("subsetId") || !str(device, "subsetId").contains("_") || !points.has("aircontorl")) {
            return points;
        }
        String command = points.get("aircontorl").getAsString().toUpperCase(Locale.ROOT);
        String state = str(device.getAsJsonObject("dataMap"), "aircontorl");
        if (command.length() != 8 || state.length() < 16) {
            return points;
        }
        StringBuilder s = new StringBuilder(state);
        String power = command.substring(0, 2);
        if (power.equals("60") || power.equals("61")) {
            s.replace(4, 6, power.equals("61") ? "01" : "00");
        }
        for (int field = 1; field < 4; field++) {
            String v = command.substring(2 * field, 2 * field + 2);
            if (!v.equals("FF")) {
                s.replace(4 + 2 * field, 6 + 2 * field, v);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("aircontorl", s.toString());
        return out;
    }

    /** central/air/find: the indoor units of the controller subDeviceId on the gateway pMac. */
    static boolean answer(CloudStandIn cloud, HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.endsWith("/central/air/find")) {
            return false;
        }
        JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject res = new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray units = new JsonArray();
        JsonObject gateway = cloud.gatewayByMac(str(req, "pMac"));
        if (gateway == null) {
            res.addProperty("errno", -360);
            res.addProperty("errmsg", "device not found");
        } else {
            String controller = str(req, "subDeviceId");
            for (JsonElement e : gateway.has("subsets") ? gateway.getAsJsonArray("subsets") : new JsonArray()) {
                JsonObject sub = e.getAsJsonObject();
                if (str(sub, "subsetId").startsWith(controller + "_")) {
                    JsonObject unit = new JsonObject();
                    unit.addProperty("iotId", str(sub, "subIotId"));
                    unit.addProperty("pIotId", str(gateway, "iotId"));
                    unit.addProperty("pMac", str(gateway, "deviceMac"));
                    unit.add("productId", gateway.get("productId"));
                    unit.addProperty("subDeviceId", str(sub, "subsetId"));
                    unit.addProperty("subDeviceName", str(sub, "subsetName"));
                    unit.addProperty("subDeviceType", Integer.parseInt(TYPE));
                    unit.addProperty("online", "1");
                    unit.addProperty("aircontorl", str(sub.getAsJsonObject("dataMap"), "aircontorl"));
                    units.add(unit);
                }
            }
            res.addProperty("errno", 100);
            res.addProperty("errmsg", "success");
        }
        data.add("subDeviceList", units);
        JsonObject out = new JsonObject();
        out.add("res", res);
        out.add("data", data);
        CloudStandIn.replyJson(ex, out);
        return true;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
