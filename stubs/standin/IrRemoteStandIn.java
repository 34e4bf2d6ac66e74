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
 * wrong). It also keeps a small code library (the library calls find*): remote types (did and
 * table), three brands, two code sets (models) of each brand per type, and each set's keys (kv =
 * did + 1, + 3, ...) with their codes; an air conditioner's code is its 14-byte state frame.
 */
public final class IrRemoteStandIn {
    /** The housekeepers (iotId) told to learn (STUDY 1) and not told to stop. */
    private static final List<String> learning = new ArrayList<>();
    private static final List<JsonObject> remotes = new ArrayList<>();
    private static int nextRemote = 1;
    private static long nextKey = 1;
    /** The last state the app stored for each air-conditioner remote (did), as it sent it. */
    private static final Map<String, JsonObject> airStatus = new HashMap<>();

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
            case "/findAllName":
                out = library(types());
                break;
            case "/findMainBrainBrand":
                out = library(brands(table(json(body))));
                break;
            case "/findMainBrainFastBrand":
                out = library(brands(tableOf(Integer.parseInt(q.getOrDefault("aid", "0")))));
                break;
            case "/findMainBrainBrand2":
            case "/findMainModelBrand":
            case "/findMainFastBrand":
            case "/findMainBrandOne": {
                JsonObject b = json(body);
                String brand = str(b, "brandEn");
                JsonArray sets = new JsonArray();
                for (JsonObject set : codeSets(table(b))) {
                    if (path.equals("/findMainBrandOne") ? str(set, "id").equals(str(b, "id"))
                            : path.equals("/findMainModelBrand") || brand.equals(str(set, "brandEn"))
                            && (!path.equals("/findMainFastBrand") || set.get("deviceKey").toString().contains(String.valueOf(b.get("code"))))) {
                        sets.add(path.equals("/findMainBrandOne") ? set.get("deviceKey") : set);
                    }
                }
                out = library(path.equals("/findMainBrandOne") && sets.size() > 0 ? sets.get(0) : sets);
                break;
            }
            case "/getAirStatusByDid":
            case "/updateAirStatusByDid": {
                JsonObject b = json(body);
                String did = str(b, "did");
                if (path.startsWith("/update")) {
                    b.remove("timestamp");
                    b.remove("sign");
                    airStatus.put(did, b);
                }
                JsonObject res = new JsonObject();
                res.addProperty("errno", 100);
                res.addProperty("errmsg", "success");
                JsonObject status = airStatus.containsKey(did) ? airStatus.get(did).deepCopy() : new JsonObject();
                status.addProperty("did", did.isEmpty() ? 0 : Integer.parseInt(did));
                JsonObject data = new JsonObject();
                data.add("airStatus", status);
                JsonObject o = new JsonObject();
                o.add("res", res);
                o.add("data", data);
                out = o;
                break;
            }
            case "/updateETKey":
            case "/updateDevice2":
                out = updateKey(json(body));
                break;
            default:
                return false;
        }
        CloudStandIn.replyJson(ex, out);
        return true;
    }

    /** did, table, name of each remote type (10001: a custom remote, keys learned). */
    private static final String[][] TYPES = {{"10001", "custom", "自定义"}, {"49152", "arc_table", "空调"}, {"8192", "tv_table", "电视"},
            {"16384", "tvbox_table", "机顶盒"}, {"8448", "iptv_table", "IPTV"}, {"24576", "dvd_table", "DVD"},
            {"10496", "ado_table", "音响"}, {"32768", "fan_table", "风扇"}, {"9984", "air_table", "空气净化器"},
            {"12032", "water_table", "热水器"}, {"12544", "sweeper_table", "扫地机"}, {"40960", "pjt_table", "投影仪"},
            {"8960", "slr_table", "相机"}};
    private static final String[][] BRANDS = {{"格力", "GREE", "geli"}, {"海信", "HISENSE", "haixin"}, {"美的", "MIDEA", "meidi"}};

    private static JsonObject library(JsonElement data) {
        JsonObject o = code("success");
        o.add("data", data);
        return o;
    }

    private static JsonArray types() {
        JsonArray list = new JsonArray();
        for (String[] t : TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(t[0]));
            o.addProperty("name", t[1]);
            o.addProperty("chinese", t[2]);
            o.addProperty("imgAddress", "");
            list.add(o);
        }
        return list;
    }

    private static int table(JsonObject b) {
        for (int t = 1; t < TYPES.length; t++) {
            if (TYPES[t][1].equals(str(b, "tableName")) || TYPES[t][0].equals(str(b, "did"))) return t;
        }
        return -1;
    }

    private static int tableOf(int did) {
        JsonObject b = new JsonObject();
        b.addProperty("did", did);
        return table(b);
    }

    private static JsonObject brand(int t, int b, int model) {
        JsonObject o = new JsonObject();
        o.addProperty("id", model == 0 ? b + 1 : t * 100 + b * 10 + model);
        o.addProperty("brandCn", BRANDS[b][0]);
        o.addProperty("brandEn", BRANDS[b][1]);
        o.addProperty("pinyin", BRANDS[b][2]);
        o.addProperty("model", model == 0 ? "" : BRANDS[b][1] + "-" + model);
        return o;
    }

    private static JsonArray brands(int t) {
        JsonArray list = new JsonArray();
        for (int b = 0; t >= 0 && b < BRANDS.length; b++) list.add(brand(t, b, 0));
        return list;
    }

    /** Every code set (model) of the type's table, with its keys. */
    private static List<JsonObject> codeSets(int t) {
        List<JsonObject> sets = new ArrayList<>();
        for (int b = 0; t >= 0 && b < BRANDS.length; b++) {
            for (int model = 1; model <= 2; model++) {
                JsonObject set = brand(t, b, model);
                int did = Integer.parseInt(TYPES[t][0]);
                JsonArray keys = new JsonArray();
                for (int k = 0; k < 24; k++) {
                    JsonObject key = new JsonObject();
                    key.addProperty("name", "K" + (k + 1));
                    key.addProperty("kv", did + 1 + 2 * k);
                    byte[] code = did == 49152
                            ? new byte[]{(byte) (0x30 + b), (byte) model, 0, 0, 26, 1, 0, 0, 0, (byte) (k + 1), 2, 0, 0, 0}
                            : new byte[]{(byte) (did >> 8), (byte) (0x30 + b), (byte) model, (byte) (k + 1)};
                    int sum = 0;
                    for (int i = 0; i < code.length - 1; i++) sum += code[i];
                    if (did == 49152) code[code.length - 1] = (byte) sum;
                    key.add("code", new com.google.gson.Gson().toJsonTree(code));
                    keys.add(key);
                }
                set.add("deviceKey", keys);
                sets.add(set);
            }
        }
        return sets;
    }

    /**
     * A command reached the housekeeper iotId: STUDY 1 starts learning, 0 stops it. With
     * -Dstandin.ir.remote=HEX (a run), a second later the user presses a key of another remote (the
     * code in hex digits) at it.
     */
    static synchronized void heard(String iotId, JsonObject points) {
        if (points.has("STUDY")) {
            learning.remove(iotId);
            if (points.get("STUDY").getAsString().equals("1")) {
                learning.add(iotId);
                String key = System.getProperty("standin.ir.remote", "");
                if (!key.isEmpty()) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                        byte[] code = new byte[key.length() / 2];
                        for (int i = 0; i < code.length; i++) code[i] = (byte) Integer.parseInt(key.substring(2 * i, 2 * i + 2), 16);
                        remotePressed(code);
                    }).start();
                }
            }
        }
    }

    /**
     * A remote control is pointed at the housekeepers and one of its keys pressed, sending code:
     * each one that is learning reports the code it heard (CODE_DATA) and stops learning.
     */
    public static void remotePressed(byte[] code) {
        List<String> heard;
        synchronized (IrRemoteStandIn.class) {
            heard = new ArrayList<>(learning);
            learning.clear();
        }
        for (String iotId : heard) CloudStandIn.get().reportBinary(iotId, "CODE_DATA", code);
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
