package standin;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the pet feeder (product 1086106942) behind the cloud stand-in: told to give a
 * meal ("extra_meal" = portions), it gives it and logs it as the device does, in "feed_log2": the
 * hour, the minute and the portions as one number (hour &lt;&lt; 24 | minute &lt;&lt; 16 | portions).
 */
final class FeederStandIn {
    static final int FEEDER = 1086106942;

    private FeederStandIn() {
    }

    /** The points the feeder reports on coming on line: every day's plan switched on and empty. */
    static Map<String, String> onLine() {
        Map<String, String> plans = new HashMap<>();
        for (int day = 1; day <= 7; day++) {
            plans.put("feed_set_" + day, "AQ==");
        }
        return plans;
    }

    /** The points a device takes when points are set on it: those, and what the feeder logs. */
    static JsonObject answer(JsonObject device, JsonObject points) {
        if (!device.has("productId") || device.get("productId").getAsInt() != FEEDER || !points.has("extra_meal")) {
            return points;
        }
        int portions = points.get("extra_meal").getAsInt();
        if (portions <= 0 || portions > 255) {
            return points;
        }
        Calendar now = Calendar.getInstance();
        JsonObject out = points.deepCopy();
        out.addProperty("feed_log2", String.valueOf(now.get(Calendar.HOUR_OF_DAY) << 24 | now.get(Calendar.MINUTE) << 16 | portions));
        return out;
    }
}
