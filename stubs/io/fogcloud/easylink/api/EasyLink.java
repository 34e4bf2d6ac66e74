package io.fogcloud.easylink.api;

import android.content.Context;

import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

/**
 * Stand-in for MXCHIP's EasyLink library (io.fogcloud.easylink.api.EasyLink). No radio sends here:
 * the router's name and key reach the Wi-Fi device in pairing mode (standin.WifiDeviceStandIn); once
 * it joined, the send is reported done (code 1) a second later, on another thread; when no device
 * joins (none waits, or the name or key is not the network's) it is a failure.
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
                if (standin.WifiDeviceStandIn.join(params.ssid, params.password) == null) {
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
