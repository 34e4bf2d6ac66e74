package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app server's health and store calls (HealthRecordsApi, ApiService2
 * getStoreProductList), on the cloud stand-in: each user's health roles with their scale and
 * blood-pressure records, kept in memory, and an empty product store. Answers are
 * {code, msg, data}; code 100 is success, 101 a role or record that is not there, 102 a
 * request that lacks what it needs.
 */
final class HealthStandIn {
    private static final JsonArray roles = new JsonArray();
    private static int nextId = 1;

    private HealthStandIn() {
    }

    /** Answers ex when path is a health or store call; false leaves it to the others. */
    static boolean answer(HttpExchange ex, String path, byte[] body) throws IOException {
        if (!path.startsWith("/health/") && !path.equals("/getStoreProductList")) {
            return false;
        }
        JsonObject out = new JsonObject();
        int code = 100;
        String msg = "success";
        JsonElement data = null;
        try {
            JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (HealthStandIn.class) {
                data = call(path, in);
            }
        } catch (Refused r) {
            code = r.code;
            msg = r.getMessage();
        } catch (RuntimeException e) {
            code = 102;
            msg = String.valueOf(e);
        }
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        CloudStandIn.replyJson(ex, out);
        return true;
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String str(JsonObject o, String key) throws Refused {
        if (!o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty()) {
            throw new Refused(102, key + " missing");
        }
        return o.get(key).getAsString();
    }

    private static JsonObject role(String id) throws Refused {
        for (JsonElement e : roles) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(101, "role not found");
    }

    private static JsonElement call(String path, JsonObject d) throws Refused {
        switch (path) {
            case "/health/role/list": {
                String userId = str(d, "userId");
                JsonArray mine = new JsonArray();
                for (JsonElement e : roles) {
                    if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                        mine.add(e);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("healthRoles", mine);
                return data;
            }
            case "/health/role/add": {
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(nextId++));
                for (String k : new String[]{"userId", "roleName", "roleAge", "roleGender", "roleHeight", "roleWeight", "isAthletes"}) {
                    r.addProperty(k, str(d, k));
                }
                r.add("healthBalanceRecords", new JsonArray());
                r.add("healthBloodRecords", new JsonArray());
                roles.add(r);
                return null;
            }
            case "/health/role/modify": {
                JsonObject r = role(str(d, "id"));
                for (String k : d.keySet()) {
                    if (!k.equals("id") && !k.equals("sign") && !k.equals("timestamp")) {
                        r.add(k, d.get(k));
                    }
                }
                return null;
            }
            case "/health/role/delete":
                roles.remove(role(str(d, "id")));
                return null;
            case "/health/blood/add":
            case "/health/balance/add": {
                JsonObject r = role(str(d, "roleId"));
                JsonObject rec = d.deepCopy();
                rec.remove("sign");
                rec.remove("timestamp");
                str(d, "time");
                rec.addProperty("id", String.valueOf(nextId++));
                JsonArray list = r.getAsJsonArray(path.contains("blood") ? "healthBloodRecords" : "healthBalanceRecords");
                JsonArray newest = new JsonArray();
                newest.add(rec);
                newest.addAll(list);
                r.add(path.contains("blood") ? "healthBloodRecords" : "healthBalanceRecords", newest);
                return null;
            }
            case "/health/blood/delete":
            case "/health/balance/delete": {
                String id = str(d, "id");
                String key = path.contains("blood") ? "healthBloodRecords" : "healthBalanceRecords";
                for (JsonElement e : roles) {
                    JsonArray list = e.getAsJsonObject().getAsJsonArray(key);
                    for (JsonElement rec : list) {
                        if (rec.getAsJsonObject().get("id").getAsString().equals(id)) {
                            list.remove(rec);
                            return null;
                        }
                    }
                }
                throw new Refused(101, "record not found");
            }
            case "/getStoreProductList": {
                JsonObject data = new JsonObject();
                data.addProperty("totalPages", 1);
                data.add("productList", new JsonArray());
                return data;
            }
            default:
                throw new Refused(102, "not supported by the health stand-in: " + path);
        }
    }
}
