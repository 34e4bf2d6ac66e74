/*
 * Wraps a single Wi-Fi provisioning task: startDeviceWifiConfig builds an RdatouchAsyncTask3 from
 * the stored context and listener and runs it, and stop halts whichever task was started last.
 */
package com.iot.cloud.sdk.wifi.rda.config;

import android.content.Context;

import com.iot.cloud.sdk.wifi.rda.RdatouchAsyncTask3;

public class RdaSmartConnectConfig {
    private Context mContext;
    private IRdaWifiCallbackListener mIRdaWifiCallbackListener;

    private RdatouchAsyncTask3 mRdatouchAsyncTask3;

    public RdaSmartConnectConfig() {
    }

    public RdaSmartConnectConfig(Context mContext) {
        this.mContext = mContext;
    }

    public void setIRdaWifiCallbackListener(IRdaWifiCallbackListener listener) {
        this.mIRdaWifiCallbackListener = listener;
    }

    /**
     * Each call creates a new task with the listener held at that moment, so the listener must be
     * set beforehand; the earlier task reference is simply replaced.
     */
    public void startDeviceWifiConfig(String ssid, String password, String bssid, String prefixAlpha, String on_off_time) {
        mRdatouchAsyncTask3 = new RdatouchAsyncTask3(mContext, mIRdaWifiCallbackListener);
        // the task expects bssid before password
        mRdatouchAsyncTask3.execute(ssid, bssid, password, prefixAlpha, on_off_time);
    }

    /**
     * Does nothing before the first start, and any exception thrown by the task's stop is
     * discarded.
     */
    public void stop() {
        try {
            if (mRdatouchAsyncTask3 != null) {
                mRdatouchAsyncTask3.stop();
            }
        } catch (Exception e) {
        }
    }


}
