/*
 * Callers can read scan results and reduce them to one entry per SSID. They can then look up the
 * phone's saved configuration or build a new one for a cipher type, and pass it to addNetWork.
 * Every method gets WifiManager from the application context and returns an empty, null or false
 * result when the service is missing.
 */
package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Wi-Fi scans and network configurations for joining a device's access point. */
public class WifiSupport {

    /**
     * The security kinds that createWifiConfig branches on. WIFICIPHER_INVALID matches no branch,
     * so its configuration carries only the SSID.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static List<ScanResult> getWifiScanResult(Context context) {
        WifiManager wm = wifi(context);
        List<ScanResult> results = wm == null ? null : wm.getScanResults();
        // A missing service or a null scan list yields a new empty list, so callers can iterate
        // without checks.
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    /** One result per SSID, the strongest; results without an SSID are dropped. */
    public static List<ScanResult> noSameName(List<ScanResult> results) {
        // LinkedHashMap keeps SSIDs in the order they were first seen. A stronger duplicate
        // replaces the value without moving its position.
        Map<String, ScanResult> best = new LinkedHashMap<>();
        for (ScanResult r : results) {
            if (TextUtils.isEmpty(r.SSID)) {
                continue;
            }
            ScanResult old = best.get(r.SSID);
            // level is in dBm, so the larger value is the stronger one: -40 beats -70. On an equal
            // level the result seen first stays.
            if (old == null || r.level > old.level) {
                best.put(r.SSID, r);
            }
        }
        return new ArrayList<>(best.values());
    }

    /** The phone's saved configuration of this SSID, or null. */
    public static WifiConfiguration isExsits(String ssid, Context context) {
        WifiManager wm = wifi(context);
        List<WifiConfiguration> configs = wm == null ? null : wm.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are stored wrapped in double quotes, so the plain name is quoted
                // before the compare. The first match wins.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // Marks the network as hidden, so scans probe for it by name.
            config.hiddenSSID = true;
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            // A quoted preSharedKey is read by the platform as an ASCII passphrase, not as a hex
            // key.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }

    /** Adds the configuration and connects to it; false when the phone refused it. */
    public static boolean addNetWork(WifiConfiguration config, Context context) {
        WifiManager wm = wifi(context);
        if (wm == null) {
            return false;
        }
        int netId = wm.addNetwork(config);
        // addNetwork returns -1 when it refuses, and the short-circuit keeps -1 from being
        // enabled. Passing true to enableNetwork also disables the other configured networks so
        // this one is tried.
        return netId != -1 && wm.enableNetwork(netId, true);
    }
}
