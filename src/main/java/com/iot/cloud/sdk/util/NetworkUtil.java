package com.iot.cloud.sdk.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** The phone's Wi-Fi addresses: the router's and its own. */
public class NetworkUtil {

    public static String getGateway(Context context) {
        DhcpInfo info = wifi(context).getDhcpInfo();
        return info == null ? null : toAddress(info.gateway).getHostAddress();
    }

    public static InetAddress getDeviceIpAddress(Context context) {
        return toAddress(wifi(context).getConnectionInfo().getIpAddress());
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static InetAddress toAddress(int ip) {
        byte[] b = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            return InetAddress.getByAddress(b);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
