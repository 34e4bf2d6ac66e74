package com.iot.cloud.sdk.wifi.hf;

import android.content.Context;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.iot.cloud.sdk.callback.SmartConfigListener;

/**
 * Wi-Fi configuration by Hi-Flying SmartLink: reports "completed" when a device linked, "timeout"
 * when none did, and an error's text when the link could not start. type is the SmartLink mix type.
 */
public class HFSmartConnectConfig {

    private final Context context;
    private final int type;
    private final SmartConfigListener listener;

    public HFSmartConnectConfig(Context context, int type, SmartConfigListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void startConnect(String ssid, String password) {
        MulticastSmartLinker linker = MulticastSmartLinker.getInstance();
        linker.setMixType(type);
        linker.setOnSmartLinkListener(new OnSmartLinkListener() {
            private volatile boolean linked;

            @Override
            public void onLinked(SmartLinkedModule module) {
                linked = true;
            }

            @Override
            public void onCompleted() {
                listener.foundNewDevice(linked ? "completed" : "timeout");
            }

            @Override
            public void onTimeOut() {
                listener.foundNewDevice("timeout");
            }
        });
        try {
            linker.start(context, password, ssid);
        } catch (Exception e) {
            listener.foundNewDevice(String.valueOf(e.getMessage()));
        }
    }

    public void stopConntect() {
        MulticastSmartLinker.getInstance().stop();
    }
}
