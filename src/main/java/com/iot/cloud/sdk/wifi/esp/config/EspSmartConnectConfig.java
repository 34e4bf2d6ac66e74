package com.iot.cloud.sdk.wifi.esp.config;

import android.content.Context;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;

import java.util.List;

/**
 * Wi-Fi configuration by EspTouch: the router's name and key go out, and the first device that
 * answers is reported by its MAC; "Esp wifi联网失败!" when none does.
 */
public class EspSmartConnectConfig {

    private static final String FAIL = "Esp wifi联网失败!";

    private final Context context;
    private IEspWifiCallbackListener listener;
    private volatile EsptouchTask task;

    public EspSmartConnectConfig(Context context) {
        this.context = context;
    }

    public void setIEspWifiCallbackListener(IEspWifiCallbackListener listener) {
        this.listener = listener;
    }

    /** isHidden and count are the EspTouch options ("no"/"yes" and the number of devices wanted). */
    public void startDeviceWifiConfig(final String ssid, final String password, final String bssid,
                                      final String isHidden, final String count) {
        final IEspWifiCallbackListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                EsptouchTask t = new EsptouchTask(ssid.getBytes(), bssid == null ? new byte[6] : parseBssid(bssid),
                        password.getBytes(), context);
                task = t;
                List<IEsptouchResult> results = t.executeForResults(Integer.parseInt(count));
                if (l != null) {
                    l.requestDeviceInitialInfo(results == null || results.isEmpty() ? FAIL : results.get(0).getBssid());
                }
            }
        }, "esp-config").start();
    }

    private static byte[] parseBssid(String bssid) {
        String[] parts = bssid.split(":");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }

    public void stop() {
        EsptouchTask t = task;
        if (t != null) {
            t.interrupt();
        }
    }
}
