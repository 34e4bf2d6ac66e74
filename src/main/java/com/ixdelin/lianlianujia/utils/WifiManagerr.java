/*
 * Every method makes one query to a system service of the application context. Each one treats a
 * null service or null info as "off", "not connected" or "no address" and does not fail.
 */
package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The phone's Wi-Fi: on/off, connected or not, and its IPv4 address ("" when none). */
public class WifiManagerr {

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void openWifi(Context context) {
        WifiManager wm = wifi(context);
        // Switches only when the state differs, so repeated calls do nothing.
        if (wm != null && !wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
    }

    public static void closeWifi(Context context) {
        WifiManager wm = wifi(context);
        if (wm != null && wm.isWifiEnabled()) {
            wm.setWifiEnabled(false);
        }
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or missing Wi-Fi network info counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static String getIp(Context context) {
        WifiManager wm = wifi(context);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // An address of 0 means no IPv4 address is assigned, so it maps to the empty string.
        if (info == null || info.getIpAddress() == 0) {
            return "";
        }
        int ip = info.getIpAddress();
        // The int holds the address low byte first, so 0x0100A8C0 gives 192.168.0.1. The masks
        // keep the sign of a high byte out of the result.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
