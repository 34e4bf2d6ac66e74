package com.iot.cloud.sdk.wifi.air_kiss.config;

import com.iot.cloud.sdk.wifi.air_kiss.AirKissConfig;
import com.iot.cloud.sdk.wifi.air_kiss.IAirKissStateListener;

/** AirKiss configuration reported as one text: "success", or what went wrong. */
public class AirKissSmartConnectConfig {

    private final AirKissConfig config;
    private IAirKissWifiCallbackListener listener;

    public AirKissSmartConnectConfig(String ssid, String password) {
        config = new AirKissConfig(ssid, password);
        config.setIAirKissStateListener(new IAirKissStateListener() {
            @Override
            public void linkSuccess() {
                report("success");
            }

            @Override
            public void linkFail(String message) {
                report(message);
            }

            @Override
            public void linkCancel() {
                report("cancel");
            }

            @Override
            public void linkTimeOut() {
                report("timeout");
            }
        });
    }

    private void report(String info) {
        IAirKissWifiCallbackListener l = listener;
        if (l != null) {
            l.requestDeviceInitialInfo(info);
        }
    }

    public void setIAirKissWifiCallbackListener(IAirKissWifiCallbackListener listener) {
        this.listener = listener;
    }

    public void startConnect() {
        config.startConnect();
    }

    public void stop() {
        config.stop();
    }
}
