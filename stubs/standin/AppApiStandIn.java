package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's own HTTP API (the base URL Constants2.API_URL points at the cloud
 * stand-in): the personal-centre calls of PersonalrRequestApi (feedback, version check, user info)
 * and the message-centre, verification-code and account calls of ApiService2. Users are the cloud stand-in's; the
 * device and alarm messages are recorded when a device's data points change (a key naming an
 * alarm or defence gives an alarm message, msgType 2, any other a device message, msgType 3).
 */
final class AppApiStandIn {
    /** The newest app version the server offers (the build's own version: nothing newer). */
    static String latestVersion = "2.93";

    private static final List<JsonObject> records = new ArrayList<>();
    private static final List<JsonObject> feedbacks = new ArrayList<>();
    private static int nextId = 1;

    private AppApiStandIn() {
    }

    /** Answers ex when path is one of the app's calls; false leaves it to the cloud stand-in. */
    static boolean answer(CloudStandIn cloud, HttpExchange ex, String path, byte[] body) throws IOException {
        JsonObject in;
        try {
            in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        if ("/v2/feedback/save".equals(path) && !isAppSign(in)) {
            return false;
        }
        JsonElement data;
        int errno = 100;
        String errmsg = "success";
        synchronized (cloud) {
            try {
                data = call(cloud, path, in);
            } catch (IllegalArgumentException e) {
                data = new JsonObject();
                errno = -210;
                errmsg = e.getMessage();
            }
        }
        if (data == null) {
            return false;
        }
        JsonObject res = new JsonObject();
        res.addProperty("errno", errno);
        res.addProperty("errmsg", errmsg);
        JsonObject out = new JsonObject();
        out.add("res", res);
        out.add("data", data);
        CloudStandIn.replyJson(ex, out);
        return true;
    }

    /** Records a message for uid when the data points of one of its devices change. */
    static synchronized void pointsChanged(int uid, JsonObject device, JsonObject points) {
        for (String key : points.keySet()) {
            String k = key.toLowerCase(Locale.ROOT);
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId++);
            r.addProperty("uid", uid);
            r.addProperty("iotId", str(device, "iotId"));
            r.addProperty("productId", num(device, "productId"));
            r.addProperty("equipmentName", str(device, "displayName"));
            r.addProperty("msgType", k.contains("alarm") || k.contains("defence") ? 2 : 3);
            r.addProperty("msg", key + ": " + (points.get(key).isJsonPrimitive() ? points.get(key).getAsString() : points.get(key).toString()));
            r.addProperty("shareTime", String.valueOf(System.currentTimeMillis()));
            r.addProperty("isRead", 0);
            records.add(r);
        }
    }

    private static JsonElement call(CloudStandIn cloud, String path, JsonObject d) {
        if (path.endsWith("/getBanner")) {
            // The home tab's banners: this stand-in keeps none, so the list is empty.
            JsonObject banners = new JsonObject();
            banners.add("banner", new JsonArray());
            return banners;
        }
        switch (path) {
            case "/v2/feedback/get/type": {
                JsonArray types = new JsonArray();
                String[] names = {"功能异常", "产品建议", "其他"};
                for (int i = 0; i < names.length; i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("fbTypeId", i + 1);
                    t.addProperty("fbTypeName", names[i]);
                    types.add(t);
                }
                JsonObject data = new JsonObject();
                data.add("feedbackType", types);
                return data;
            }
            case "/v2/feedback/save": {
                JsonObject f = d.getAsJsonObject("data").deepCopy();
                f.addProperty("fbId", nextId++);
                feedbacks.add(f);
                return new JsonObject();
            }
            case "/app/version": {
                JsonObject data = new JsonObject();
                data.addProperty("versionName", latestVersion);
                data.addProperty("content", "");
                data.addProperty("downloadUrl", cloud.fileUrl() + "/app-" + latestVersion + ".apk");
                return data;
            }
            case "/v2/personuser/find":
                return userInfo(user(cloud, num(d, "userId")));
            case "/v2/personuser/update": {
                JsonObject user = user(cloud, num(d, "userId"));
                if (num(d, "sex") != 0) {
                    user.addProperty("sex", num(d, "sex"));
                }
                for (String key : new String[]{"country", "province", "city"}) {
                    if (d.has(key)) {
                        user.add(key, d.get(key));
                    }
                }
                return new JsonObject();
            }
            case "/modifyPhone": {
                JsonObject user = user(cloud, num(d, "userId"));
                cloud.users.remove(user);
                records.removeIf(r -> num(r, "uid") == num(user, "id"));
                return new JsonObject();
            }
            case "/getSmscode": {
                String account = str(d.getAsJsonObject("data"), "phone");
                if (account.isEmpty()) {
                    throw new IllegalArgumentException("account is empty");
                }
                // the platform's code: registration ("1") and password reset ("2") check it
                cloud.sendCode(account, str(d.getAsJsonObject("data"), "type"));
                return new JsonObject();
            }
            case "/upLoadFIles": {
                // kept in the cloud stand-in's file store, to be fetched at the path answered
                String stored = "/Upload/" + nextId++ + ".json";
                cloud.files.put(stored, d.toString().getBytes(StandardCharsets.UTF_8));
                JsonObject saved = new JsonObject();
                saved.addProperty("savePath", cloud.fileUrl() + stored);
                return saved;
            }
            case "/getMsgDeviceList":
                return deviceList(num(d, "uid"), 3, "", "", num(d, "pageStart"), num(d, "pageSize"));
            case "/getMsgAlarmList":
                return deviceList(num(d, "uid"), 2, "", "", num(d, "pageStart"), num(d, "pageSize"));
            case "/getEquipmentsByTime":
                return deviceList(num(d, "userId"), num(d, "msgType"), str(d, "startTime"), str(d, "endTime"), num(d, "pageStart"), num(d, "pageSize"));
            case "/getMsgAlarmOrDeviceStatusChangeList":
                return changes(str(d, "iotId"), num(d, "msgType"), str(d, "startTime"), str(d, "endTime"), num(d, "pageStart"), num(d, "pageSize"));
            case "/getMsgAlarmStatusChangeList":
                return changes(str(d, "iotId"), 2, str(d, "startTime"), str(d, "endTime"), num(d, "pageStart"), num(d, "pageSize"));
            case "/getMsgDeviceStatusChangeALLList":
            case "/getMsgAlarmAllStatusChangeList":
                return changes(str(d, "iotId"), path.contains("Alarm") ? 2 : 3, "", "", num(d, "pageStart"), num(d, "pageSize"));
            case "/readAlarm":
                for (JsonElement id : d.getAsJsonArray("ids")) {
                    JsonObject row = byId(id.getAsInt());
                    if (row != null) {
                        markRead(num(row, "uid"), str(row, "iotId"), num(d, "msgType"));
                    }
                }
                return new JsonObject();
            case "/fastReadAlarmList":
                markRead(num(d, "userId"), null, num(d, "msgType"));
                return new JsonObject();
            default:
                return null;
        }
    }

    private static JsonObject user(CloudStandIn cloud, int id) {
        for (JsonObject u : cloud.users) {
            if (num(u, "id") == id) {
                return u;
            }
        }
        throw new IllegalArgumentException("account not registered");
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", num(u, "id"));
        info.addProperty("nickName", str(u, "nickName"));
        info.addProperty("phoneNum", str(u, "tel"));
        info.addProperty("email", str(u, "email"));
        info.addProperty("headimag", str(u, "headimag"));
        info.addProperty("sex", num(u, "sex"));
        for (String key : new String[]{"country", "province", "city"}) {
            if (u.has(key)) {
                info.add(key, u.get(key));
            }
        }
        return info;
    }

    /** One row per device of uid with messages of msgType in the window: its newest message. */
    private static JsonObject deviceList(int uid, int msgType, String start, String end, int page, int size) {
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (num(r, "uid") != uid || num(r, "msgType") != msgType || !inWindow(r, start, end)) {
                continue;
            }
            if (num(r, "isRead") == 0) {
                unread++;
            }
            JsonObject row = null;
            for (JsonObject x : rows) {
                if (str(x, "iotId").equals(str(r, "iotId"))) {
                    row = x;
                }
            }
            if (row == null) {
                row = r.deepCopy();
                row.remove("uid");
                rows.add(row);
            } else if (num(r, "isRead") == 0) {
                row.addProperty("isRead", 0);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userEquipmentsCount", rows.size());
        data.addProperty("unReadTotal", unread);
        data.add("userEquipments", page(rows, page, size));
        return data;
    }

    /** The messages of one device and type in the window, newest first. */
    private static JsonObject changes(String iotId, int msgType, String start, String end, int page, int size) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (str(r, "iotId").equals(iotId) && num(r, "msgType") == msgType && inWindow(r, start, end)) {
                JsonObject c = new JsonObject();
                c.addProperty("msgType", msgType);
                c.addProperty("controlMsg", str(r, "msg"));
                c.addProperty("shareTime", str(r, "shareTime"));
                rows.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgCount", rows.size());
        data.add("msgDetails", page(rows, page, size));
        return data;
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = size <= 0 ? 0 : (Math.max(page, 1) - 1) * size;
        int to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        for (int i = from; i < to; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static void markRead(int uid, String iotId, int msgType) {
        for (JsonObject r : records) {
            if (num(r, "uid") == uid && num(r, "msgType") == msgType && (iotId == null || iotId.equals(str(r, "iotId")))) {
                r.addProperty("isRead", 1);
            }
        }
    }

    private static JsonObject byId(int id) {
        for (Iterator<JsonObject> it = records.iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (num(r, "id") == id) {
                return r;
            }
        }
        return null;
    }

    /** start and end are "yyyy-MM-dd" days (end inclusive); an empty one leaves that side open. */
    private static boolean inWindow(JsonObject r, String start, String end) {
        long t = Long.parseLong(str(r, "shareTime"));
        return (start.isEmpty() || t >= day(start)) && (end.isEmpty() || t < day(end) + 24L * 3600 * 1000);
    }

    private static long day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + text);
        }
    }

    /** The app signs its own calls with the MD5 of appId + tt + appId. */
    private static boolean isAppSign(JsonObject in) {
        if (!in.has("req")) {
            return false;
        }
        JsonObject req = in.getAsJsonObject("req");
        return md5(str(req, "appId") + str(req, "tt") + str(req, "appId")).equalsIgnoreCase(str(req, "sign"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty() ? o.get(key).getAsInt() : 0;
    }
}
