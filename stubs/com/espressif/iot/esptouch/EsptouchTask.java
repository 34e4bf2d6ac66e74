// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch.EsptouchTask). No radio sends
// here: the router's name and key reach the Wi-Fi device in pairing mode (standin.WifiDeviceStandIn),
// which answers with its MAC once it joined. When no device joins (none waits, or the name or key is
// not the network's), the task waits out its time (5 s here) and answers with one failed result (no
// BSSID), as the library does; an interrupted task answers nothing.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private final String apSsid;
    private final String apPassword;
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = new String(apSsid, StandardCharsets.UTF_8);
        this.apPassword = new String(apPassword, StandardCharsets.UTF_8);
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        String mac = standin.WifiDeviceStandIn.join(apSsid, apPassword);
        for (int waited = 0; mac == null && waited < 5000 && !interrupted; waited += 100) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            return results;
        }
        results.add(new IEsptouchResult() {
            @Override
            public String getBssid() {
                return mac;
            }

            @Override
            public String toString() {
                return mac == null ? "no device" : "bssid=" + mac;
            }
        });
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }
}
