package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's infrared-remote API (ApiService2's device calls on the cloud stand-in's
 * server): keeps the remotes each infrared housekeeper (iotId) plays, with their keys and codes,
 * as the app stores them (ETDevice / ETKey JSON). It gives every new remote an id (mID) and every
 * key an id and the remote's id (mDID), and answers as MessagObj ({"code":"success"} or what went
 * wrong). The library of brands and their codes is not kept here.
 */
final class IrRemoteStandIn {
    private static final List<JsonObject> remotes = new ArrayList<>();
    private static int nextRemote = 1;
    private static long nextKey = 1;

    private IrRemoteStandIn() {
    }

    /** Answers ex when path is one of the remote calls; false leaves it to the cloud stand-in. */
    static synchronized boolean answer(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonElement out;
        switch (path) {
            case "/addDevice":
                out = add(json(body));
                break;
            case "/findDevice":
                out = find("iotId", q.get("iotId"));
                break;
            case "/findDeviceByUser":
                out = find("username", q.get("pid"));
                break;
            case "/deleteDevice":
                out = delete(q.get("iotId"), false);
                break;
            case "/deleteAllDevice":
                out = delete(q.get("iotId"), true);
                break;
            case "/updateDevice":
                out = update(json(body));
                break;
            case "/updateETKey":
            case "/updateDevice2":
                out = updateKey(json(body));
                break;
            default:
                return false;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        return true;
    }

    private static JsonObject json(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject add(JsonObject remote) {
        if (str(remote, "iotId").isEmpty()) return code("iotId required");
        if (str(remote, "mName").trim().isEmpty()) return code("name required");
        int id = nextRemote++;
        remote.addProperty("mID", id);
        JsonArray keys = remote.has("mKeyList") && remote.get("mKeyList").isJsonArray() ? remote.getAsJsonArray("mKeyList") : new JsonArray();
        for (JsonElement k : keys) {
            k.getAsJsonObject().addProperty("id", nextKey++);
            k.getAsJsonObject().addProperty("mDID", id);
        }
        remote.add("mKeyList", keys);
        remotes.add(remote);
        return code("success");
    }

    private static JsonArray find(String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject r : remotes) {
            if (value != null && value.equals(str(r, field))) list.add(r.deepCopy());
        }
        return list;
    }

    /** all: every remote of the housekeeper iotId; else the remote whose id is iotId. */
    private static JsonObject delete(String id, boolean all) {
        boolean removed = false;
        for (Iterator<JsonObject> it = remotes.iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (id != null && id.equals(all ? str(r, "iotId") : str(r, "mID"))) {
                it.remove();
                removed = true;
            }
        }
        return code(removed ? "success" : "no such remote");
    }

    private static JsonObject byId(String id) {
        for (JsonObject r : remotes) {
            if (id.equals(str(r, "mID"))) return r;
        }
        return null;
    }

    private static JsonObject update(JsonObject remote) {
        JsonObject old = byId(str(remote, "mID"));
        if (old == null) return code("no such remote");
        if (remote.has("mName") && str(remote, "mName").trim().isEmpty()) return code("name required");
        for (String key : remote.keySet()) {
            if (!key.equals("mID") && !key.equals("mKeyList")) old.add(key, remote.get(key));
        }
        return code("success");
    }

    private static JsonObject updateKey(JsonObject key) {
        String id = str(key, "id");
        for (JsonObject r : remotes) {
            for (JsonElement k : r.getAsJsonArray("mKeyList")) {
                JsonObject old = k.getAsJsonObject();
                if (id.equals(str(old, "id"))) {
                    if (key.has("mName")) old.add("mName", key.get("mName"));
                    if (key.has("mValue")) old.add("mValue", key.get("mValue"));
                    return code("success");
                }
            }
        }
        return code("no such key");
    }
}
