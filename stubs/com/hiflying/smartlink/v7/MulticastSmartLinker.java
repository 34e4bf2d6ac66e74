// Stand-in for Hi-Flying's SmartLink library (com.hiflying.smartlink.v7.MulticastSmartLinker). No
// module listens here, so this plays the one module in pairing mode: given the router's name and
// key it links and answers with its MAC (system property standin.device.mac, else the gateway
// stand-in's), then
// completes; with an empty router name nothing links and the timeout is reported. Callbacks come
// on the main thread, as the library's do.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
        if (TextUtils.isEmpty(ssid)) {
            handler.postDelayed(() -> {
                if (running) {
                    running = false;
                    if (l != null) l.onTimeOut();
                }
            }, timeoutPeriod);
            return;
        }
        String mac = System.getProperty("standin.device.mac", standin.GatewayStandIn.MAC).replace(":", "").toUpperCase();
        handler.post(() -> {
            if (!running) return;
            running = false;
            if (l != null) {
                l.onLinked(new SmartLinkedModule(mac, "127.0.0.1"));
                l.onCompleted();
            }
        });
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }
}
