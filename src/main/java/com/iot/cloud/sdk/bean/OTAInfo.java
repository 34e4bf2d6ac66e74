/*
 * Holds a device's OTA state (iotId, new MCU version, description, timeout) and runs one upgrade
 * attempt at a time. startOTAUpgrade sends the command through the controller, then a main-thread
 * Handler repeatedly reports the device version to the OTA manager until a report succeeds or the
 * timeout runnable fires. A run counter makes callbacks from earlier runs ignore themselves, and
 * stop clears the listener and all queued work. The listener, run counter and handler are
 * transient, so a parcelled or deserialized copy carries data but no running upgrade.
 */
package com.iot.cloud.sdk.bean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.OTAManagerImpl;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.Serializable;

/**
 * OTA信息
 */
public class OTAInfo implements Parcelable,Serializable {
    private static final long serialVersionUID = 2440529546479729054L;
    /**
     * The timeout stays 0 and the listener null until startOTAUpgrade is called.
     */
    public OTAInfo(String iotId, String newMCUVersion) {
        this.iotId = iotId;
        this.newMCUVersion = newMCUVersion;
    }

    /**
     * OTA升级描述
     */
    public String otaDesc;
    /**
     * 硬件的新的MCU版本
     */
    private String newMCUVersion;
    /**
     * 硬件的ID
     */
    private String iotId;
    /**
     * 操作超时时间
     */
    private long mTimeoutMillis;
    /**
     * 操作回调
     */
    private transient volatile OTAListener mListener;
    /**
     * Identifies the current run so that reports from earlier runs are ignored.
     */
    private transient volatile int mRunId;

    /**
     * Drops queued checks and the timeout. A report already in flight may still return: its
     * onError sees no listener and stops retrying, and its onSuccess notifies nobody.
     */
    public void stop() {
        LogUtils.e("调用了stop 方法");
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    //ota处理协议
    public void startOTAUpgrade(DeviceController controller, long timeout, OTAListener listener ) {
        LogUtils.e("进入了startOTAUpgrade");
        // Clearing first keeps the previous run's checks and timeout from firing into this run.
        mHandler.removeCallbacksAndMessages(null);
        mTimeoutMillis = timeout;
        LogUtils.e("设置了超时时间"+mTimeoutMillis);
        // The new run id makes callbacks of reports started before this point return early.
        mRunId++;
        mListener = listener;
        controller.sendOTACommand();
        // First check runs at once; handleMessage ignores msg.what, so any message it gets starts
        // a report.
        mHandler.sendEmptyMessage(MESSAGE_CHECKOTA);
        // Fires after timeout ms unless a successful report cleared it first; for example, with
        // 10000 ms and instant error replies, checks run at about 0, 2, 4, 6 and 8 s before this
        // reports TIMEOUT at 10 s.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing everything here also stops any retry check still queued.
                mHandler.removeCallbacksAndMessages(null);
                OTAListener temp = mListener;
                if(temp!=null){
                    LogUtils.e("OTA 回调失败");
                    temp.onOTAError(ErrorMessage.create(CommonError.TIMEOUT,"timeout"));
                }
                mListener = null;
            }
        }, mTimeoutMillis);
    }

    /**
     * 是否有新版本
     */
    public boolean hasNewVersion() {
        // Null or empty newMCUVersion both give false.
        return !TextUtils.isEmpty(newMCUVersion);
    }

    /**
     * OTA 操作回调
     */
    public interface OTAListener {
        /**
         * 更新成功
         */
        void onOTASuccess();

        /**
         * 更新失败
         */
        void onOTAError(ErrorMessage message);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otaDesc);
        dest.writeString(this.newMCUVersion);
        dest.writeString(this.iotId);
        // The transient listener and run id are not written, so a parcelled copy has no run in
        // progress.
        dest.writeLong(this.mTimeoutMillis);
    }

    public String getNewMCUVersion() {
        return newMCUVersion;
    }

    protected OTAInfo(Parcel in) {
        this.otaDesc = in.readString();
        this.newMCUVersion = in.readString();
        this.iotId = in.readString();
        this.mTimeoutMillis = in.readLong();
    }

    /**
     * Java deserialization skips field initializers, which would leave the transient mHandler
     * null; returning a copy built through the constructor gives it a fresh Handler.
     */
    private Object readResolve() {
        OTAInfo copy = new OTAInfo(iotId, newMCUVersion);
        copy.otaDesc = otaDesc;
        copy.mTimeoutMillis = mTimeoutMillis;
        return copy;
    }


    private static final int DEFAULT_TIMEMILLIS = 2000;
    private static final int MESSAGE_CHECKOTA = 0x00;
    private static final int MESSAGE_TIMEOUT = 0x01;

    @Override
    public String toString() {
        return "OTAInfo{" +
                "newMCUVersion='" + newMCUVersion + '\'' +
                ", iotId='" + iotId + '\'' +
                ", mTimeoutMillis=" + mTimeoutMillis +
                ", mListener=" + mListener +
                '}';
    }

    /**
     * Bound to the main looper, so checks and the timeout runnable run on the main thread.
     */
    private transient Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The run id is captured before the report so its callbacks can tell whether a newer
            // run has started.
            final int runId = mRunId;
            ((OTAManagerImpl)IotCloudSDK.getOTAManager()).reportDeviceVersion(iotId , newMCUVersion , new ISDKCallback() {
                @Override
                public void onSuccess() {
                    if (runId != mRunId) {
                        return;
                    }
                    // Success cancels the timeout and any queued checks, so only one outcome
                    // reaches the listener.
                    mHandler.removeCallbacksAndMessages(null);
                    OTAListener temp = mListener;
                    if(temp!=null){
                        LogUtils.e("ota回调成功");
                        temp.onOTASuccess();
                    }
                    mListener = null;
                }

                @Override
                public void onError(ErrorMessage message) {
                    // 失败后每 2 秒重新检查一次
                    if (runId != mRunId || mListener == null) {
                        return;
                    }
                    // Retries only while this run is current and still has a listener, 2000 ms
                    // after each failed report.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_CHECKOTA, 2000);
                }
            });
        }
    };

    public static final Parcelable.Creator<OTAInfo> CREATOR = new Parcelable.Creator<OTAInfo>() {
        @Override
        public OTAInfo createFromParcel(Parcel source) {
            return new OTAInfo(source);
        }

        @Override
        public OTAInfo[] newArray(int size) {
            return new OTAInfo[size];
        }
    };

}
