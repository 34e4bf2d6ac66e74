/*
 * Starts LTLink provisioning with the given password and, when the QCSmartLinkTime delay ends,
 * stops the link and reports SUCCESS_CODE to the listener. The delayed handler message 0 also
 * marks a run as in progress, so overlapping calls are ignored.
 */
package com.iot.cloud.sdk.wifi.qualcomm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.wifi.WifiConfig;
import com.longthink.api.LTLink;

public class QualcommSmartConfig {
    public static final String SUCCESS_CODE = "complete";
    private Context mContext;
    private SmartConfigListener listener;
    private LTLink mLink;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                mLink.stopLink();
                mLink = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.foundNewDevice(SUCCESS_CODE);
            }
        }
    };

    public QualcommSmartConfig(Context context, SmartConfigListener listener) {
        this.mContext = context;
        this.listener = listener;
        mLink = LTLink.getInstance();
    }

    public void startConnect(String ssid, String password) {
        if (mHandler.hasMessages(0)) {
            return ;
        }
        try {
            // The timeout path nulls mLink but keeps the handler, so a run started after a timeout
            // fetches the instance again here.
            if (mLink == null) {
                mLink = LTLink.getInstance();
            }
            mLink.setDelay(15, 100);
            mLink.startGuidance(mContext);
            mLink.startLink(null, password, null, mContext);
            mHandler.sendEmptyMessageDelayed(0, WifiConfig.QCSmartLinkTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopConntect() {
        try {
            // Unlike the timeout path, this also nulls mHandler. startConnect must not be called
            // afterwards, since its hasMessages check sits outside the try and would throw to the
            // caller.
            mLink.stopLink();
            mLink = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
