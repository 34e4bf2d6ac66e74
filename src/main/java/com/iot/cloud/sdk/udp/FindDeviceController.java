/*
 * Connects a DeviceSearchWorker to an IDeviceListener. The worker calls foundNewDevice once per
 * new device and onEnd when the timeout passes with nothing found, and both forward to the
 * listener. The worker comes from the three-argument constructor or from setDeviceWifiConfig; the
 * deprecated constructor creates none, so starting does nothing until setDeviceWifiConfig is
 * called.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.util.Log;

import com.iot.cloud.sdk.callback.IDeviceListener;

import java.util.List;

import org.json.JSONObject;

public class FindDeviceController {
    private static final String TAG = "FindDeviceController";
    private final Context mContext;
    @Deprecated
    public FindDeviceController( Context context) {
        this.mContext = context;

    }
    public FindDeviceController( Context context,int timeout, List<Integer> productIds) {
        this.mContext = context;
        mFindDeviceUtils = new DeviceSearchWorker(context, this, productIds, timeout );

    }

    /**
     * Has no effect when no worker exists, so call it after the worker is created.
     */
    public void setLocal(boolean local) {
        if (mFindDeviceUtils != null) {
            mFindDeviceUtils.setLocal(local);
        }
    }

    /**
     * Used without a null check, so it must be set before any result arrives.
     */
    private IDeviceListener iFindDevice;

    public void setOnDeviceListener(IDeviceListener findDevice) {
        this.iFindDevice = findDevice;
    }

    /**
     * Replaces the current worker; a previous one that is running is not stopped by this call.
     */
    public void setDeviceWifiConfig(Context context,int timeoutMs,List<Integer> productIds) {
        mFindDeviceUtils = new DeviceSearchWorker(context, this, productIds, timeoutMs);

    }



    private DeviceSearchWorker mFindDeviceUtils;

    public void startSearchDeviceTool() {
        if (mFindDeviceUtils != null) {
            Log.e(TAG, "开始快连...");

            mFindDeviceUtils.start();
        }
    }

    /**
     * The worker is discarded because a stopped worker cannot restart; searching again needs
     * setDeviceWifiConfig first.
     */
    public void stopSearchDeviceTool() {
        if (mFindDeviceUtils != null) {
            Log.e(TAG, "停止快连...");
            mFindDeviceUtils.stop();
            mFindDeviceUtils = null;
        }
    }

    public void onEnd(int i, String st) {
        Log.e(TAG, "搜索结束，没有找到设备");
        iFindDevice.noFindDevice();
    }

    public void foundNewDevice(JSONObject jsonObject) {
        Log.e(TAG, "搜索到设备:" + jsonObject);
        iFindDevice.findDevice(jsonObject.toString());
    }
}
