/*
 * Provisions a device onto Wi-Fi through EasyLink with the given SSID and password, while also
 * handing the service type "_easylink._tcp.local." and a callback to the object in miCODevice.
 * Outcomes reach the SmartConfigListener as foundNewDevice strings. "onComplete" comes from a
 * non-zero EasyLink success, or from a non-empty device report on the fourth or a later
 * onDevicesFind call. FAIL_CODE comes from an EasyLink failure. startConnect must run before
 * stopConntect or the callbacks, since it creates miCODevice.
 */
package com.iot.cloud.sdk.wifi.mico;

import android.content.Context;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.wifi.WifiConfig;

import io.fogcloud.a.a.a;
import io.fogcloud.a.b.c;
import io.fogcloud.easylink.api.EasyLink;
import io.fogcloud.easylink.helper.EasyLinkCallBack;
import io.fogcloud.easylink.helper.EasyLinkParams;

import org.json.JSONArray;

public class MicoEasyLinkSmartConfig implements EasyLinkCallBack {
    public static final String FAIL_CODE = "onError";
    private Context context;
    private SmartConfigListener listener;
    private EasyLink elink;
    private a miCODevice;
    /**
     * Counts onDevicesFind calls on this instance, whether the list is empty or not; it starts at
     * zero and startConnect does not reset it.
     */
    private int flag = 0;

    public MicoEasyLinkSmartConfig(Context context, SmartConfigListener listener) {
        this.context = context;
        this.listener = listener;
        elink = new EasyLink(context);
    }

    public void startConnect(String ssid, String password) {
        EasyLinkParams params = new EasyLinkParams();
        params.ssid = ssid;
        params.password = password;
        params.isSendIP = false;
        params.runSecond = WifiConfig.MicoSmartLinkTime;
        // This object is the EasyLink callback, so the onSuccess and onFailure below receive the
        // outcome of this run.
        elink.startEasyLink(params, this);

        miCODevice = new a(context);
        miCODevice.a("_easylink._tcp.local.", new c() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                stopConntect();
            }

            @Override
            public void onDevicesFind(int code, JSONArray jsonArray) {
                super.onDevicesFind(code, jsonArray);
                boolean isSuc = jsonArray.length() > 0;
                // The first three reports are skipped: with flag at 0, 1 and 2 nothing happens,
                // and the first non-empty list arriving once flag is 3 stops both paths and
                // reports success.
                if (isSuc && flag > 2) {
                    stopConntect();
                    listener.foundNewDevice("onComplete");
                }
                ++flag;
            }
        });
    }

    public void stopConntect() {
        try {
            // Stopping gets its own empty callback, so its outcome does not reach this class's
            // onSuccess or onFailure.
            elink.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
            miCODevice.a(new c() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int code, String message) {
        LogUtils.d("TAG", code + message);
        // A zero code ends here without reporting anything to the listener.
        if (0 == code)
            return;
        miCODevice.a(new c(){});
        listener.foundNewDevice("onComplete");
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.d("TAG", code + message);
        miCODevice.a(new c(){});
        listener.foundNewDevice(FAIL_CODE);
    }

}
