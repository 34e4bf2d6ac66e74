package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for a smart lock (gateway sub-device type 113) behind the cloud stand-in. It keeps up
 * to 200 keys, ten to a data point ("lockU_10" holds keys 1-10, "lockU_20" keys 11-20...), each
 * {"root":[{id, name, data}]} where data is the key number (4 hex digits) followed by its
 * permission, state, open type, password, count, start and stop. It answers: addLockU (a new key
 * from "FFFF" + those fields; the reply names it), modLock_N (a key renamed), modLockU (a key's
 * fields changed), delLockU (a key removed; lockAck "00"), openLock (it opens and logs a remote
 * opening), lockState (its state).
 */
final class LockStandIn {
    static final String TYPE = "113";
    private static final int KEYS = 200;

    private LockStandIn() {
    }

    /** The points a lock takes when a command is set on it: its answer and the key lists that changed. */
    static JsonObject answer(JsonObject device, JsonObject points) {
        if (!TYPE.equals(str(device, "subsetType"))) {
            return points;
        }
        JsonObject map = device.getAsJsonObject("dataMap");
        JsonObject out = points.deepCopy();
        if (points.has("addLockU")) {
            String code = points.get("addLockU").getAsString();
            int n = 1;
            while (n <= KEYS && key(bucket(map, n), n) != null) {
                n++;
            }
            if (n > KEYS || code.length() < 4) {
                out.addProperty("lockAck", "01");
                return out;
            }
            JsonArray keys = bucket(map, n);
            JsonObject key = new JsonObject();
            key.addProperty("id", n);
            key.addProperty("name", String.valueOf(n));
            key.addProperty("data", String.format("%04X", n) + code.substring(4));
            keys.add(key);
            JsonObject reply = new JsonObject();
            reply.add("data", key.get("data"));
            reply.add("name", key.get("name"));
            out.addProperty("addLockU", reply.toString());
            out.addProperty(bucketName(n), wrap(keys));
        } else if (points.has("modLock_N")) {
            JsonObject rename = JsonParser.parseString(points.get("modLock_N").getAsString()).getAsJsonObject();
            int n = Integer.parseInt(str(rename, "userId"), 16);
            JsonArray keys = bucket(map, n);
            JsonObject key = key(keys, n);
            if (key != null) {
                key.add("name", rename.get("name"));
                out.addProperty(bucketName(n), wrap(keys));
            }
        } else if (points.has("modLockU")) {
            String data = points.get("modLockU").getAsString();
            int n = Integer.parseInt(data.substring(0, 4), 16);
            JsonArray keys = bucket(map, n);
            JsonObject key = key(keys, n);
            if (key != null) {
                key.addProperty("data", data);
                out.addProperty("modLockU", key.toString());
                out.addProperty(bucketName(n), wrap(keys));
            }
        } else if (points.has("delLockU")) {
            int n = Integer.parseInt(points.get("delLockU").getAsString().substring(0, 4), 16);
            JsonArray keys = bucket(map, n);
            JsonObject key = key(keys, n);
            out.addProperty("lockAck", key == null ? "01" : "00");
            if (key != null) {
                keys.remove(key);
                out.addProperty(bucketName(n), wrap(keys));
            }
        } else if (points.has("openLock")) {
            // told to open from afar (with the password the user gave), it opens and logs the
            // opening: key 0, open type "10" (remote)
            JsonObject open = new JsonObject();
            open.addProperty("id", 0);
            open.addProperty("name", "APP");
            open.addProperty("data", "0000" + "10" + "FFFFFFFF");
            out.addProperty("openLock", open.toString());
        } else if (points.has("lockState")) {
            // asked with "0000", the lock tells its state: closed and locked
            out.addProperty("lockState", "0100");
        }
        return out;
    }

    private static String bucketName(int n) {
        return "lockU_" + ((n - 1) / 10 + 1) * 10;
    }

    /** The keys of n's ten, as the lock's data points hold them. */
    private static JsonArray bucket(JsonObject map, int n) {
        String held = str(map, bucketName(n));
        JsonObject list = held.isEmpty() ? new JsonObject() : JsonParser.parseString(held).getAsJsonObject();
        return list.has("root") ? list.getAsJsonArray("root") : new JsonArray();
    }

    private static JsonObject key(JsonArray keys, int n) {
        for (JsonElement e : keys) {
            if (e.getAsJsonObject().get("id").getAsInt() == n) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String wrap(JsonArray keys) {
        JsonObject list = new JsonObject();
        list.add("root", keys);
        return list.toString();
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
