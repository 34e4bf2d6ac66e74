/*
 * Keeps process-wide counters for share, alarm and device messages, and starts the requests that
 * fill or clear them. getShareCount and getAlarmCount send a query and update their field from the
 * callback. readAllAlarmMessage and readAllDeviceMessage ask the server to mark a whole category
 * read and clear the matching counter. readAlarmMessage marks one message read. All state lives on
 * the single instance from getInstance, so every caller reads and writes the same counters and the
 * same readSuccess flag.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.utils;

import android.util.Log;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MessageReadRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    /**
     * Sole instance, created on the first getInstance call.
     */
    private static MessageManager instance;

    /**
     * Number of share messages with status 21, recounted from zero by getShareCount.
     */
    public int shareCount = 0;

    /**
     * Unread alarm total from the server. getAlarmCount sets it, and readAllAlarmMessage clears
     * it.
     */
    public int alarmCount = 0;

    /**
     * Set to 0 when readAllDeviceMessage succeeds. The deviceCount inside getAlarmCount is a
     * separate local, not this field.
     */
    public int deviceCount = 0;

    /**
     * Shared by both read-all methods: each sets it true before sending, and their onError
     * handlers set it false.
     */
    private boolean readSuccess = false;

    private MessageManager() {
    }

    /**
     * Creates the instance on first use, so later callers get the same object and counters.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public int getShareCount() {
        // Reset before the query so onSuccess counts from zero instead of adding to the previous
        // total.
        shareCount = 0;
        try {
            //1.查询用户共享信息
            IotCloudSDK.getDeviceManager().getShareMsgList(new ICallback<List<ShareMessage>>() {
                @Override
                public void onSuccess(List<ShareMessage> shareMessages) {
                    if (shareMessages != null) {
                        for (ShareMessage msg : shareMessages) {
                            // Only messages whose status equals 21 are counted; a null list leaves
                            // the count at 0.
                            if (msg.statusInfo.getStatus() == 21) {
                                shareCount++;
                            }
                        }
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // A failed query leaves the count at 0.
                    shareCount = 0;
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            return shareCount;
        }

    }

    public int getAlarmCount() {

        try {
            // The arguments 2, two empty strings and 1 are passed to getMsgDeviceListByTime as
            // they stand; the answer arrives in the observer below.
            DeviceUtils2.getMsgDeviceListByTime(2, "", "", 1, new CommonObserver<MsgDeviceResultBean>() {
                @Override
                protected void onError(String errorMsg) {
                    LogUtil.e("eesssss" + errorMsg);
                }

                @Override
                protected void onSuccess(MsgDeviceResultBean mMsgDeviceList) {
                    // alarmCount takes the unread total only when the user equipment count is
                    // non-zero; with a count of 0 the previous alarmCount stays.
                    int deviceCount = mMsgDeviceList.getData().getUserEquipmentsCount();
                    if (mMsgDeviceList != null && deviceCount != 0) {
                        alarmCount = mMsgDeviceList.getData().getUnReadTotal();
                    }
                }
            });


        } catch (Exception e) {
            Log.e(LogUtil.TAG, "getAlarmCount: " + e.getMessage());
            e.getStackTrace();
        } finally {
            return alarmCount;
        }

    }


    /**
     * Returns true once the request is sent, before its answer: the caller marks the rows read at
     * once. A failed request is shown as a toast and gives alarmCount back, so it can be tried
     * again. fastReadAlarmList takes 2 here and 3 in readAllDeviceMessage.
     */
    public boolean readAllAlarmMessage() {
        readSuccess = true;
        // Saved so onError can put the count back after finally has set alarmCount to 0. For
        // example, with 5 unread, finally sets 0 and a failed request restores 5.
        final int unread = alarmCount;
        try {
            DeviceUtils2.fastReadAlarmList(2, new CommonObserver() {

                @Override
                protected void onError(String errorMsg) {
                    readSuccess = false;
                    alarmCount = unread;
                    ToastUtils.showToast(errorMsg);
                }

                @Override
                protected void onSuccess(Object o) {
                    LogUtil.e("一键读取安防", o.toString());
                    alarmCount = 0;
                    readSuccess = true;
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // alarmCount is cleared at once for the caller's badge; onError gives it back.
            alarmCount = 0;
            return readSuccess;
        }

    }

    /**
     * 单条标记已读
     *
     * @param msgId       消息id
     * @param msgCategory 消息类型
     */
    public void readAlarmMessage(int msgId, int msgCategory) {
        // A one-element ids list means the server is asked to mark only this message; both
        // callbacks ignore the outcome.
        MessageReadRquestBean mRequst = new MessageReadRquestBean();

        long timestamp = System.currentTimeMillis();
        // The sign is the MD5 of app key + millisecond timestamp + app key, and the same timestamp
        // is sent as a string next to it.
        mRequst.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
        mRequst.setTimestamp(timestamp + "");
        List<Integer> ids = new ArrayList<>();
        ids.add(msgId);
        mRequst.setIds(ids);
        mRequst.setMsgType(msgCategory);

        DeviceUtils2.readMessagAlarm(mRequst, new CommonObserver() {
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void onSuccess(Object o) {

            }
        });

    }
    /**
     * Follows the same pattern as readAllAlarmMessage, with argument 3: true once the request is
     * sent, and a failure shown as a toast. Here deviceCount is cleared only in onSuccess, not in
     * finally.
     */
    public boolean readAllDeviceMessage() {
        readSuccess = true;
        try {
            // No earlier count is saved here, because deviceCount changes only in onSuccess, so a
            // failure has nothing to restore.
            DeviceUtils2.fastReadAlarmList(3, new CommonObserver() {

                @Override
                protected void onError(String errorMsg) {
                    readSuccess = false;
                    ToastUtils.showToast(errorMsg);
                }

                @Override
                protected void onSuccess(Object o) {
                    deviceCount = 0;
                    readSuccess = true;
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            return readSuccess;
        }

    }
}
