/*
 * Classifies the device's active connection and reads Wi-Fi details from Android system services.
 * getNetType and isConnected both read the ConnectivityManager's active network and return unknown
 * or false when the context, the manager or the network is missing. getWifiBroadcast builds on
 * getSelfIpInWifi: it takes the Wi-Fi IPv4 address as text, scans the device's interfaces for an
 * address equal to it, and returns that interface's broadcast address. No state is kept between
 * calls.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class NetUtil {

	public enum NetType {
		unknown,
		mobile2g,
		mobile3g,
		wifi
	}

    public static NetType getNetType(Context context) {
        if (context == null) return NetType.unknown;
        ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ConnMgr == null) return NetType.unknown;
        NetworkInfo activeNetworkInfo = ConnMgr.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return NetType.unknown;
        int type = activeNetworkInfo.getType();

        if (type == ConnectivityManager.TYPE_WIFI) return NetType.wifi;
        if (type == ConnectivityManager.TYPE_MOBILE) {
            int subtype = activeNetworkInfo.getSubtype();
            // Only the listed subtypes are told apart. Any other subtype, an LTE link for example,
            // reaches default and is reported as mobile2g. Types that are neither Wi-Fi nor
            // mobile, such as Ethernet, fall through to unknown.
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_1xRTT: return NetType.mobile2g;
                case TelephonyManager.NETWORK_TYPE_CDMA: return NetType.mobile2g;
                case TelephonyManager.NETWORK_TYPE_EDGE: return NetType.mobile2g;
                case TelephonyManager.NETWORK_TYPE_EVDO_0: return NetType.mobile3g;
                case TelephonyManager.NETWORK_TYPE_EVDO_A: return NetType.mobile3g;
                case TelephonyManager.NETWORK_TYPE_GPRS: return NetType.mobile2g;
                case TelephonyManager.NETWORK_TYPE_HSDPA: return NetType.mobile3g;
                case TelephonyManager.NETWORK_TYPE_HSPA: return NetType.mobile3g;
                case TelephonyManager.NETWORK_TYPE_HSUPA: return NetType.mobile3g;
                case TelephonyManager.NETWORK_TYPE_UMTS: return NetType.mobile3g;
                default:
                    return NetType.mobile2g;
            }
        }
        return NetType.unknown;
    }

    public static boolean isConnected(Context context) {
        boolean res = false;
        if (context == null) return res;
        ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ConnMgr == null) return res;
        NetworkInfo activeNetworkInfo = ConnMgr.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            res = activeNetworkInfo.isConnected();
        }
        return res;
    }

    /**
     * 获取广播地址
     * @param context
     */

    public static String getWifiBroadcast(Context context){

        // Any exception from enumeration or formatting is printed and gives null, the same result
        // as no Wi-Fi IP or no matching interface.
        try {
            String localIP = getSelfIpInWifi(context);
            if(localIP == null)return null;

            // This sets a process-wide system property before enumerating. It is never reset, so
            // it stays set for the rest of the process.
            System.setProperty("java.net.preferIPv4Stack","true");
            for (Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces(); niEnum.hasMoreElements();){
                NetworkInterface ni = niEnum.nextElement();
                if (!ni.isLoopback()){
                    for (InterfaceAddress interfaceAddress : ni.getInterfaceAddresses()){
                        InetAddress b = interfaceAddress.getBroadcast();
                        if(b!=null){
                            String broadcast = b.toString();
                            if(broadcast.length() > 1){
                                broadcast = broadcast.substring(1);
                                if(Patterns.IP_ADDRESS.matcher(broadcast).matches()){

                                    // Only four-byte IPv4 interface addresses are compared, so
                                    // IPv6 entries are skipped.
                                    byte[] addrBytes=interfaceAddress.getAddress() == null ? null : interfaceAddress.getAddress().getAddress();
                                    if(addrBytes != null && addrBytes.length==4)
                                    {
                                        // Masking with 0xff maps Java's signed bytes to 0..255, so
                                        // byte -64 becomes 192. This makes the text match the
                                        // format built by getSelfIpInWifi.
                                        String addr = String.format("%d.%d.%d.%d",addrBytes[0]&0xff,addrBytes[1]&0xff,addrBytes[2]&0xff,addrBytes[3]&0xff);
                                        if(localIP.equals(addr))return broadcast;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();

    }

    public static String getSelfIpInWifi(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The method returns null only when no network of any type is active and connected. The
        // active network need not be Wi-Fi for the method to go on and ask WifiManager.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!isConnected) {
            return null;
        }
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        if(ipAddress !=0){
            return String.format("%d.%d.%d.%d",ipAddress & 0xff,(ipAddress >> 8) & 0xff,(ipAddress >> 16) & 0xff,(ipAddress >> 24) & 0xff);
        }
        return null;
    }
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
        if(wifiManager == null)return null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo == null)return null;
        String ssid = wifiInfo.getSSID();
        if( ssid == null) return null;
        int len = ssid.length();
        // getSSID may return the name wrapped in double quotes. Only a matching pair is stripped,
        // so "\"Home\"" becomes "Home" and an unquoted name is returned unchanged.
        if(ssid.startsWith("\"") && ssid.endsWith("\"")){
            ssid=ssid.substring(1, len-1);
        }
        return ssid;
    }
}
