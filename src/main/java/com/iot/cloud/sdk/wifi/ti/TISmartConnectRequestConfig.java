/*
 * Runs TI SmartConfig provisioning alongside mDNS discovery of the provisioned device.
 * setDeviceWifiConfig stores the network address and WifiManager and builds the SmartConfig
 * sender; start then transmits and begins mDNS discovery bound to that address, and stop ends
 * both. The listener set through setiFindDevice is shared by the sender and the mDNS helper and is
 * captured when the sender is built, so it must be set before setDeviceWifiConfig.
 */
package com.iot.cloud.sdk.wifi.ti;

import android.net.wifi.WifiManager;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.wifi.ti.config.MDnsHelper;
import com.iot.cloud.sdk.wifi.ti.config.SmartConfig;

import java.net.InetAddress;

public class TISmartConnectRequestConfig {
    private static final String TAG="TISmartConnectRequestConfig";

    private SmartConfig smartConfig;
    private MDnsHelper mDnsHelper = new MDnsHelper();

    private SmartConfigListener smartConfigListener;
    private InetAddress ipAddress;
    private WifiManager wifiManager;

    public void setiFindDevice(SmartConfigListener iFindDevice) {
        this.smartConfigListener = iFindDevice;
    }

    public void setDeviceWifiConfig(String prefix, String ssid, String bssid, InetAddress inetAddress, WifiManager wifiManager) {
        ipAddress = inetAddress;
        this.wifiManager = wifiManager;
        byte token = (byte) 3;
        byte[] encodedToken = new byte[1];
        encodedToken[0] = token;

        // Reset first so a failed construction leaves null; start and stop then throw inside their
        // try blocks and only log.
        smartConfig = null;
        try {
            smartConfig = new SmartConfig(smartConfigListener, encodedToken,
                    ssid, null, bssid, prefix, (byte) 0, "");
        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
            e.printStackTrace();
        }
    }


    public void start() {
        try {
            smartConfig.startTransmitting();
            // init runs on every start, creating a fresh multicast lock before startDiscovery uses
            // it.
            mDnsHelper.init(wifiManager, smartConfigListener);
            mDnsHelper.startDiscovery(ipAddress);
        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            smartConfig.stopTransmitting();
            mDnsHelper.stopDiscovery();
        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
            e.printStackTrace();
        }
    }
}
