package io.fogcloud.easylink.api;

import android.content.Context;

import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

/**
 * Stand-in for MXCHIP's EasyLink library (io.fogcloud.easylink.api.EasyLink). There is no Wi-Fi
 * radio here, so this plays the one device in pairing mode: given a router name it answers as
 * configured (code 1) a second later, on another thread; an empty router name reaches no device (a failure).
 */
public class EasyLink {

    public EasyLink(Context context) {
    }

    public void startEasyLink(final EasyLinkParams params, final EasyLinkCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                if (params.ssid == null || params.ssid.isEmpty()) {
                    callback.onFailure(-1, "no device answered");
                } else {
                    callback.onSuccess(1, "device configured");
                }
            }
        }, "easylink").start();
    }

    public void stopEasyLink(EasyLinkCallBack callback) {
        callback.onSuccess(0, "stopped");
    }
}
