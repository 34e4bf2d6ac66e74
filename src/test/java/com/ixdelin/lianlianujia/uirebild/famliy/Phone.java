package com.ixdelin.lianlianujia.uirebild.famliy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;


import java.net.InetAddress;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** For the family tests (not a test): the phone as a user has it when adding devices. */
public final class Phone {
    private Phone() {
    }

    /** Location allowed and on, the phone joined to the Wi-Fi network ssid with the address ip, and that network in range. */
    public static void onWifi(String ssid, String ip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        ScanResult home = new ScanResult();
        home.SSID = ssid;
        home.BSSID = "02:00:00:00:00:01";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
    }
}
