package com.iot.cloud.sdk.wifi.rda;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RDA touch configuration. There is no Wi-Fi radio here, so this plays the one device in pairing
 * mode: given a router name it answers as configured, with its MAC (system property
 * standin.device.mac, 12 hex digits) on this machine's address; an empty router name reaches no
 * device, and an interrupted task answers cancelled.
 */
public class RdatouchTask implements IRdatouchTask {

    private final String ssid;
    private volatile boolean cancelled;
    private IRdatouchListener listener;

    public RdatouchTask(String ssid, String bssid, String key, boolean hidden, Context context) {
        this.ssid = ssid;
    }

    @Override
    public void interrupt() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public List<IRdatouchResult> executeForResults(int expectedResults) {
        final boolean suc = !cancelled && ssid != null && !ssid.isEmpty();
        IRdatouchResult result = new IRdatouchResult() {
            @Override
            public boolean isSuc() {
                return suc;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }

            @Override
            public String getBssid() {
                return System.getProperty("standin.device.mac", "accf23000001");
            }

            @Override
            public InetAddress getInetAddress() {
                return InetAddress.getLoopbackAddress();
            }
        };
        if (suc && listener != null) {
            listener.onRdatouchResultAdded(result);
        }
        return new ArrayList<>(Collections.singletonList(result));
    }

    @Override
    public IRdatouchResult executeForResult() {
        return executeForResults(1).get(0);
    }

    @Override
    public void setRdatouchListener(IRdatouchListener listener) {
        this.listener = listener;
    }
}
