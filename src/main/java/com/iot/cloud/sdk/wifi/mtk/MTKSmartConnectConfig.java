/*
 * Starts MediaTek smart-connection provisioning through the native IoT manager for an SSID,
 * password and MAC. It first picks an auth-mode byte from the security flags that Android's scan
 * results list for that SSID. A delayed handler message 0 serves both as the in-progress marker
 * and as the end of the run. When it fires, the class stops the native session and reports
 * SUCCESS_CODE whatever the device did. stopConntect clears the manager and the handler, so an
 * instance runs only until it is stopped.
 */
package com.iot.cloud.sdk.wifi.mtk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.WifiConfig;

import java.util.List;

import mediatek.android.IoTManager.IoTManagerNative;

public class MTKSmartConnectConfig {
    public static final String SUCCESS_CODE = "complete";
    private Context context;
    private SmartConfigListener listener;
    private IoTManagerNative iotManager;
    private String mAuthString;
    private Object mAuthMode;
    private WifiManager mWifiManager;
    /**
     * Byte values handed to StartSmartConnection; startConnect only ever picks Open, WPA, WPAPSK,
     * WPA2, WPA2PSK, WPA1WPA2 and WPA1PSKWPA2PSK.
     */
    private byte AuthModeOpen = 0, AuthModeShared = 1, AuthModeAutoSwitch = 2, AuthModeWPA = 3, AuthModeWPAPSK = 4, AuthModeWPANone = 5, AuthModeWPA2 = 6, AuthModeWPA2PSK = 7, AuthModeWPA1WPA2 = 8, AuthModeWPA1PSKWPA2PSK = 9;
    /**
     * Runs on the main thread when the timeout queued by startConnect falls due; it ends the
     * session before telling the listener.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            stopConntect();
            if (listener != null) {
                listener.foundNewDevice(SUCCESS_CODE);
            }
        }
    };

    public MTKSmartConnectConfig(Context context, SmartConfigListener listener) {
        iotManager = new IoTManagerNative();
        iotManager.InitSmartConnection();
        this.context = context;
        this.listener = listener;
    }

    public void startConnect(String ssid, String password, String mac) {
        try {
            // A pending message 0 means a run is still inside its timeout, so a second call is
            // ignored.
            if (mHandler.hasMessages(0)) {
                return ;
            }
            mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> mScanResults = mWifiManager.getScanResults();
            int listSize = mScanResults.size();
            for (int i = 0; i < listSize; i++) {
                ScanResult result = mScanResults.get(i);
                // Matching uses the exact SSID string. The checks below run in priority order, so
                // WEP wins over everything else. A dual-PSK network, e.g. capabilities
                // "[WPA-PSK-CCMP][WPA2-PSK-CCMP]", sets both flags and gets "WPA-PSK WPA2-PSK"
                // rather than WPA2-PSK alone.
                if (result.SSID.equals(ssid)) {
                    boolean isWPA = result.capabilities.contains("WPA-PSK");
                    boolean isWPA2 = result.capabilities.contains("WPA2-PSK");
                    boolean isWPA1W = result.capabilities.contains("WPA-EAP");
                    boolean isWPA2W = result.capabilities.contains("WPA2-EAP");

                    if (result.capabilities.contains("WEP")) {
                        mAuthString = "OPEN-WEP";
                        mAuthMode = AuthModeOpen;
                        break;
                    }
                    if (isWPA && isWPA2) {
                        mAuthString = "WPA-PSK WPA2-PSK";
                        mAuthMode = AuthModeWPA1PSKWPA2PSK;
                        break;
                    }
                    if (isWPA2) {
                        mAuthString = "WPA2-PSK";
                        mAuthMode = AuthModeWPA2PSK;
                        break;
                    }
                    if (isWPA) {
                        mAuthString = "WPA-PSK";
                        mAuthMode = AuthModeWPAPSK;
                        break;
                    }
                    if (isWPA1W && isWPA2W) {
                        mAuthString = "WPA-EAP WPA2-EAP";
                        mAuthMode = AuthModeWPA1WPA2;
                        break;
                    }
                    if (isWPA2W) {
                        mAuthString = "WPA2-EAP";
                        mAuthMode = AuthModeWPA2;
                        break;
                    }
                    if (isWPA1W) {
                        mAuthString = "WPA-EAP";
                        mAuthMode = AuthModeWPA;
                        break;
                    }
                    mAuthString = "OPEN";
                    mAuthMode = AuthModeOpen;
                    // An open match does not end the search, so a later scan entry with the same
                    // SSID and listed security replaces it.
                    continue;
                }
            }
            // The cast unboxes the Byte stored from the mode fields. If no entry matches,
            // mAuthMode keeps what an earlier call set; with none set, the network's security is
            // unknown, so nothing is sent and the listener hears of the failure.
            if (mAuthMode == null) {
                if (listener != null) {
                    listener.foundNewDevice("network not found");
                }
                return;
            }
            iotManager.StartSmartConnection(ssid, password, mac, (Byte) mAuthMode);
            // Queues the timeout that ends the run and reports success through the handler.
            mHandler.sendEmptyMessageDelayed(0, WifiConfig.MTKSmartLinkTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopConntect() {
        try {
            // After this the instance cannot start again, which also holds after the handler's own
            // timeout call. A later startConnect throws on the null handler inside its try and
            // only prints the exception, so use a new instance.
            iotManager.StopSmartConnection();
            iotManager = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
