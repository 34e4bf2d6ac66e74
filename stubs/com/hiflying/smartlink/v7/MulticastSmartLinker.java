// Stand-in for Hi-Flying's SmartLink library (com.hiflying.smartlink.v7.MulticastSmartLinker). No
// radio sends here: the router's name and key reach the Wi-Fi device in pairing mode
// (standin.WifiDeviceStandIn), which links and answers with its MAC once it joined, then completes;
// when no device joins (none waits, or the name or key is not the network's) the timeout is reported.
// Callbacks come on the main thread, as the library's do.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

public class MulticastSmartLinker {
    private static MulticastSmartLinker instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60 * 1000;
    private boolean running;

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    public void setMixType(int mixType) {
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
    }

    public void start(Context context, String password, String ssid) throws Exception {
        if (running) {
            throw new IllegalStateException("SmartLink is already running");
        }
        running = true;
        final OnSmartLinkListener l = listener;
        String mac = standin.WifiDeviceStandIn.join(ssid, password);
        if (mac == null) {
            handler.postDelayed(() -> {
                if (running) {
                    running = false;
                    if (l != null) l.onTimeOut();
                }
            }, timeoutPeriod);
            return;
        }
        handler.post(() -> {
            if (!running) return;
            running = false;
            if (l != null) {
                l.onLinked(new SmartLinkedModule(mac.toUpperCase(), "127.0.0.1"));
                l.onCompleted();
            }
        });
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }
}
