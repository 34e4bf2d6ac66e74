package com.iot.cloud.sdk.udp;

import android.content.Context;

import com.iot.cloud.sdk.bean.ErrorMessage;

public class APNetWorkController {

    private final Context mContext;

    public APNetWorkController( Context context) {
        this.mContext = context;
    }

    public interface Listener {
        void onSuccess();

        void onError(ErrorMessage err);
    }


    private ApDeviceSearcher mAPNetWorkDeviceUtils;

    /**
     * 通过wifi配网
     *
     * @param ssid    wifi名
     * @param pwd     wifi密码
     * @param timeout 超时时间单位ms
     * @param listener   结束回调
     */
    public void start(String ssid, String pwd, int timeout, Listener listener) {
        stop();
        // Each run reports to a controller of its own, so the "timeout" of the run stopped above
        // reaches its listener and not this one.
        APNetWorkController run = new APNetWorkController(mContext);
        run.mListener = listener;
        mAPNetWorkDeviceUtils = new ApDeviceSearcher(ssid, pwd, mContext, timeout, run);
        mAPNetWorkDeviceUtils.start();
    }


    public void stop() {
        if (mAPNetWorkDeviceUtils != null) {
            mAPNetWorkDeviceUtils.stop();
        }
    }

    private Listener mListener;

    void onSuccess() {
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    void onError(ErrorMessage msg) {
        if (mListener != null) {
            mListener.onError(msg);
        }
    }
}
