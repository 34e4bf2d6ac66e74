// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch.EsptouchTask). No device
// listens here, so this plays the one device in pairing mode: it takes the router's name and key
// and answers as a configured device would, with its MAC (system property standin.device.mac,
// 12 hex digits). An empty router name reaches no device, and an interrupted task answers nothing.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private final byte[] apSsid;
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = apSsid;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        if (interrupted || apSsid == null || apSsid.length == 0) {
            return results;
        }
        final String mac = System.getProperty("standin.device.mac", "18fe34a1b2c3").replace(":", "").toLowerCase();
        results.add(new IEsptouchResult() {
            @Override
            public String getBssid() {
                return mac;
            }

            @Override
            public String toString() {
                return "bssid=" + mac;
            }
        });
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }
}
