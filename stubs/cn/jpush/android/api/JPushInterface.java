// Stand-in for JPush (cn.jpush.android.api): push cannot be had here. The service never registers, so
// there is no registration id ("") and tag requests go nowhere.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** "" while the device has no registration, which here is always. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
