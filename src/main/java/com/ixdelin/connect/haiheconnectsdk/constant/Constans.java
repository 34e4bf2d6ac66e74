package com.ixdelin.connect.haiheconnectsdk.constant;

import android.content.Context;
import android.content.SharedPreferences;

public class Constans {
    static public String serveruri = "";


    public static String ip = "";

    public static String gatewaystaring = "";

    /**
     * The setting that points the LAN code at its gateway: "host" (where the search goes), and the
     * ports "udpPort" (search), "tcpPort" (Wi-Fi distribution) and "mqttPort" (the gateway's broker).
     * Unset, the search is a broadcast and the ports are the gateway's own.
     */
    public static final String GATEWAY_SETTINGS = "lan_gateway";

    public static String gatewayHost(Context context) {
        return gatewayHost(context, "255.255.255.255");
    }

    public static String gatewayHost(Context context, String defaultHost) {
        return settings(context).getString("host", defaultHost);
    }

    public static int gatewayPort(Context context, String key, int defaultPort) {
        return settings(context).getInt(key, defaultPort);
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(GATEWAY_SETTINGS, Context.MODE_PRIVATE);
    }
}
