/*
 * Links app code to cloud devices. Each controller is identified by product id, iotId and an
 * optional sub-id, and joins a shared static list when it is built. It sends outgoing
 * CloudMessages through the SDK context and routes incoming ones to its listeners. Incoming
 * intents pass through onReceive onto a background receive thread. There, dispatch sends global
 * messages to one static listener and checks the rest against every registered controller, and
 * listener calls are then posted to the main thread. Commands sent with a callback wait in a
 * per-instance pending list until a matching reply arrives. onDestroy unregisters the controller,
 * cancels its queued callbacks and releases its pending messages.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.DeviceOnlineInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceController {
    /**
     * Every live controller, added by the constructor and removed by onDestroy. It is a
     * copy-on-write list, so dispatch on the receive thread can iterate it while instances are
     * added or removed on other threads.
     */
    private static final CopyOnWriteArrayList<DeviceController> instances;
    /**
     * Static listeners are shared by all controllers. They are volatile so the runnables posted to
     * the main thread read the latest value, whichever thread set it.
     */
    private static volatile ErrorListener allErrorListener;
    private static volatile AllDeviceOnlineListener allDeviceOnlineListener;
    private static volatile OnAllDPUpdateListener allDPUpdateListener;
    private static volatile GlobalListener globalListener;
    /**
     * Runs GlobalListener callbacks on the main looper through a separate Handler, so
     * removeCallbacksAndMessages on mainHandler never removes them.
     */
    private static Handler globalHandler;
    private static final HandlerThread workerThread;
    private static final HandlerThread receiveThread;
    private static final Handler workerHandler;
    private static final Handler receiveHandler;
    private static final Handler mainHandler;
    private int productId;
    private String iotId;
    private String subid;
    /**
     * Per-instance listeners are read inside the posted runnables when those runnables run. A null
     * listener at that moment means the event is silently dropped.
     */
    private volatile CommandListener commandListener;
    private volatile PushListener pushListener;
    private volatile BinaryPushListener binaryPushListener;
    private volatile DPUpdateListener dpUpdateListener;
    /**
     * Deprecated config listeners still receive replies of the matching config types.
     */
    @Deprecated
    private volatile GetConfigListener getConfigListener;
    @Deprecated
    private volatile SetConfigListener setConfigListener;
    private volatile ErrorListener errorListener;
    private volatile OTAListener otaListener;

    /**
     * Outgoing commands awaiting a reply. destroyPendingMessages sets this to null; after that,
     * completePending returns at once and sendCommand no longer caches.
     */
    private CopyOnWriteArrayList<CloudMessage> pendingMessages;

    static {
        // Both handler threads are started before their loopers are read, since getLooper returns
        // null for a thread that was never started. mainHandler and globalHandler both post to the
        // UI thread.
        instances = new CopyOnWriteArrayList();
        globalHandler = new Handler(Looper.getMainLooper());
        workerThread = new HandlerThread("device_controller");
        workerThread.start();
        receiveThread = new HandlerThread("device_controller");
        receiveThread.start();

        workerHandler = new Handler(workerThread.getLooper());
        receiveHandler = new Handler(receiveThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The controller joins instances immediately, so it can match messages before any listener is
     * set. Such messages are dropped unless a listener exists when the posted runnable runs.
     */
    public DeviceController(int productId, String iotId, String subid) {
        pendingMessages = new CopyOnWriteArrayList<>();
        this.productId = productId;
        this.iotId = iotId;
        this.subid = subid;
        instances.add(this);
        LogUtils.e("添加了DeviceController" + instances.size());
    }

    public DeviceController(int productId, String iotId) {
        // An empty sub-id makes matchesDevice accept messages with any sub-id under this iotId.
        this(productId, iotId, "");
    }

    /**
     * 通过CloudDevice获得productID  iotId sudid
     * @param device
     */
    public DeviceController(CloudDevice device) {
        this(device.productId, device.getIotId(), device.getSubsetId());
    }

    /**
     * 对象销毁
     */
    public void onDestroy() {
        // Listeners are cleared first, so runnables already queued on other handlers, or already
        // running, find null and skip the call.
        this.commandListener = null;
        this.dpUpdateListener = null;
        this.pushListener = null;

        this.getConfigListener = null;
        this.setConfigListener = null;
        this.errorListener = null;
        this.binaryPushListener = null;
        this.otaListener = null;
        removeInstance();
    }

    private void removeInstance() {
        if(mainHandler != null) {
            // Cancels every runnable queued through postForInstance, because each carries this
            // controller as its token. Pending-command callbacks that were queued but have not run
            // are dropped, including their destroy step.
            mainHandler.removeCallbacksAndMessages(this);
        }
        CopyOnWriteArrayList instances = DeviceController.instances;
        instances.remove(this);
        LogUtils.e("删除了DeviceController" + instances.size());
        // Releasing pending messages last also disables further caching in sendCommand and further
        // matching in completePending.
        destroyPendingMessages();
    }

    private void postForInstance(Runnable runnable) {
        // Posting at the current uptime behaves as an immediate post but attaches this controller
        // as the token. That token is what lets removeInstance cancel all of this instance's work
        // in one call.
        mainHandler.postAtTime(runnable, this, SystemClock.uptimeMillis());
    }

    private void destroyPendingMessages() {
        // Reads the field once into a local before the null check, then nulls the field after
        // destroying each cached command.
        List<CloudMessage> pendingMessages = this.pendingMessages;

        if(pendingMessages != null) {
            for (CloudMessage pendingMessage : pendingMessages) {
                pendingMessage.destroy();
            }
        }
        this.pendingMessages = null;
    }

    /**
     * Entry point for broadcast intents. It reads the Parcelable extra "message", ignores null or
     * invalid messages, and hands valid ones to the receive thread so matching runs off the
     * caller's thread. Exceptions raised while reading the extra are printed and swallowed.
     */
    public static void onReceive(Intent intent) {
        if(intent != null) {
            try {
                final CloudMessage message = intent.getParcelableExtra("message");
                if (message != null && message.isValid()) {

                    receiveHandler.post(new Runnable() {
                        public void run() {
                            DeviceController.dispatch(message);
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /************************收到云端消息分发**********************************/
    /**
     * 分发
     * @param message
     */
    private static void dispatch(final CloudMessage message) {
        // An error message goes to the static error listener and then continues through normal
        // routing, so a matching instance may report it as well.
        if(message.isErrorMessage()) {
            notifyError(message);
        }
        if (message.isGlobalMessage()) {
            handleGlobal(message);
        } else {
            // Every matching controller receives the message, so two controllers for the same
            // device both get callbacks.
            for (DeviceController instance : instances) {
                if (instance.matchesDevice(message)) {
                    instance.handleInstanceMessage(message);
                }
            }

            // DP and online notifications also reach the static listeners whether or not any
            // instance matched. Matching runs first, so productId may already have been
            // overwritten.
            switch (message.getType()) {
                case CloudMessageType.TYPE_DP_REV: {
                    handleAllDPUpdate(message);
                    break;
                }
                case CloudMessageType.TYPE_DEV_ON_LINE: {
                    handleOnlineInfo(message);
                    break;
                }
            }
        }
    }

    private static void notifyError(final CloudMessage message) {
        mainHandler.post(new Runnable() {
            public void run() {
                ErrorListener errorListener = DeviceController.allErrorListener;
                if (errorListener != null) {
                    errorListener.onError(message);
                }
            }
        });
    }

    /**
     * 消息类型为上下线消息
     * @param message
     */
    private static void handleOnlineInfo(CloudMessage message) {
        // A message without an online-info list produces no callback.
        if (message == null || message.mDeviceOnlineInfoList == null)
            return;

        List<DeviceOnlineInfo> deviceOnlineInfoList = message.mDeviceOnlineInfoList;
        final List<CloudDeviceStatus> onlineList =  new ArrayList<>();
        final List<CloudDeviceStatus> subDeviceCreatedList =  new ArrayList<>();
        // Entries flagged as newly created sub-devices are separated from plain status entries.
        // For example, three entries with one flagged give a two-item onStatus list and one
        // sub-device query.
        for (int i = 0; i < deviceOnlineInfoList.size(); i++) {
            DeviceOnlineInfo deviceOnlineInfo = deviceOnlineInfoList.get(i);
            if(deviceOnlineInfo.isSubDeviceCreated()) {
                subDeviceCreatedList.add(new CloudDeviceStatus(deviceOnlineInfo));
            }else {
                onlineList.add(new CloudDeviceStatus(deviceOnlineInfo));
            }
        }
        mainHandler.post(new Runnable() {
            public void run() {
                // The listener is read when the runnable runs, not when the message arrived. Empty
                // lists are not reported.
                AllDeviceOnlineListener listener = DeviceController.allDeviceOnlineListener;
                if (listener != null) {
                    if(onlineList.size() > 0) {
                        listener.onStatus(onlineList);
                    }

                    if(subDeviceCreatedList.size() > 0) {
                        for (final CloudDeviceStatus status : subDeviceCreatedList) {
                            // Each created sub-device is fetched through the device manager and
                            // reported on success. Query errors are ignored, so the listener gets
                            // nothing for a sub-device whose query fails.
                            IotCloudSDK.getDeviceManager()
                                    .querySubdevice(status.iotId, status.subsetId, new ICallback<CloudDevice>() {
                                        @Override
                                        public void onSuccess(CloudDevice bean) {
                                            listener.onSubDeviceCreated(bean);
                                        }
                                        @Override
                                        public void onError(ErrorMessage errorMessage) {
                                        }
                                    });
                        }

                    }
                }
            }
        });

    }

    /**
     * 处理云端通知的DP更新
     * @param message
     */
    private static void handleAllDPUpdate(final CloudMessage message) {
        // A null list means there was no data or a conversion failed, and in that case the static
        // listener is not called.
        final List<MessageData> dataList = toMessageDataList(message);
        if (dataList == null)
            return;

        mainHandler.post(new Runnable() {
            public void run() {
                OnAllDPUpdateListener listener = allDPUpdateListener;
                if (listener != null)
                    listener.onDPUpdate(dataList, message.iotId, message.subid, message.productId);
            }
        });
    }

    private void handleInstanceMessage(CloudMessage message) {
        // Pending commands are resolved first, even for error replies, so a command callback is
        // posted ahead of any listener call below on the same handler.
        completePending(message);

        // A nonzero error code on any other type goes only to the instance error listener.
        // TYPE_CMD_REV and TYPE_COMMAND are exempt: their outcome reaches the caller only through
        // completePending's callback, and neither type has a case in the switch below.
        if ((message.getErrorMessage().getCode() != 0)
                && (message.getType() != CloudMessageType.TYPE_CMD_REV)
                && (message.getType() != CloudMessageType.TYPE_COMMAND)) {
            handleError(message);
            return;
        }

        // Types without a case here get no listener call.
        switch (message.getType()) {
            case CloudMessageType.TYPE_PUSH_REV: {
                handlePush(message);
                break;
            }
            case CloudMessageType.TYPE_OLD_CMD_REV: {
                handleCommand(message);
                break;
            }
            case CloudMessageType.TYPE_OTA_SUC_REV: {
                handleOTA(message);
                break;
            }
            case CloudMessageType.TYPE_GET_CONFIG_REV: {
                handleGetConfig(message);
                break;
            }
            case CloudMessageType.TYPE_SET_CONFIG_REV: {
                handleSetConfig(message);
                break;
            }
            case CloudMessageType.TYPE_PUSH_BINARY_REV: {
                handleBinaryPush(message);
                break;
            }
            case CloudMessageType.TYPE_DP_REV: {
                handleDPUpdate(message);
                break;
            }
        }
    }

    private void handleBinaryPush(final CloudMessage message) {
        // A binary push with no payload is dropped before anything is posted.
        if(message == null || message.binaryData == null) return;

        postForInstance(new Runnable() {

            public void run() {
                BinaryPushListener ls = binaryPushListener;
                if (ls != null) {
                    LogUtils.e(instances.size()+"回调了binarypush" + message.getSequence());
                    ls.onBinaryPush(message);
                }else {
                    LogUtils.e("listener为空");
                }
            }
        });
    }

    private void handleDPUpdate(final CloudMessage message) {
        final List<MessageData> dataList = toMessageDataList(message);
        if (dataList == null)
            return;

        postForInstance(new Runnable() {
            public void run() {
                DPUpdateListener ls = dpUpdateListener;
                if (ls != null)
                    ls.onDPUpdate(dataList);
            }
        });
    }

    /**
     * Converts each SendMessageData to MessageData in order. It returns null for a null message, a
     * null or empty list, or any conversion that throws, so partial results are never delivered.
     */
    private static List<MessageData> toMessageDataList(CloudMessage message) {
        if(message == null) return null;
        List<MessageData> dataList = null;
        try {
            if (message.sendMessageDataList == null || message.sendMessageDataList.size() == 0) {
                return null;
            }
            dataList = new ArrayList<MessageData>(message.sendMessageDataList.size());
            for (MessageData.SendMessageData data : message.sendMessageDataList) {
                dataList.add(data.toMessageData());
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataList;
    }

    /**
     * OTA results go to the instance OTA listener unchanged.
     */
    private void handleOTA(final CloudMessage message) {
        postForInstance(new Runnable() {
            public void run() {
                OTAListener ls = otaListener;
                if (ls != null)
                    ls.onDeviceOTA(message);
            }
        });
    }

    private void completePending(CloudMessage message) {
        CopyOnWriteArrayList<CloudMessage> pendingMessages = this.pendingMessages;
        if(pendingMessages == null) return;

        // A pending entry matches when its type equals the reply's type, or when it recognises the
        // reply as its response. Iterating a copy-on-write snapshot lets removal happen inside the
        // loop without ConcurrentModificationException.
        for (CloudMessage pendingMessage : pendingMessages) {
            if ((pendingMessage.getType() == message.getType()) || (pendingMessage.isRsponseMessage(message))) {

                // Completion depends on the result of this remove call. When it returns true, the
                // pending entry takes the reply's error; its callback is then posted, or, if it
                // has none, it is destroyed at once.
                if(this.pendingMessages.remove(message)){
                    pendingMessage.setErrorMessage(message.getErrorMessage());
                    if(pendingMessage.callback != null) {
                        invokeCallback(pendingMessage);
                    }else {
                        pendingMessage.destroy();
                    }
                }
            }
        }
    }

    private void invokeCallback(final CloudMessage message) {
        postForInstance(new Runnable() {
            public void run() {
                ISDKCallback callback = message.callback;
                if(callback != null) {
                    // An error code of 0 means success, and any other code is passed to onError.
                    // The message is destroyed after the callback either way.
                    if (message.getErrorMessage().getCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(message.getErrorMessage());
                    }
                }
                message.destroy();
            }
        });
    }

    @Deprecated
    private void handleSetConfig(final CloudMessage message) {
        // Deprecated config replies are forwarded unchanged.
        postForInstance(new Runnable() {
            public void run() {
                SetConfigListener listener = setConfigListener;
                if (listener != null)
                    listener.onSetConfig(message);
            }
        });
    }

    @Deprecated
    private void handleGetConfig(final CloudMessage message) {
        postForInstance(new Runnable() {
            public void run() {
                GetConfigListener listener = getConfigListener;
                if (listener != null)
                    listener.onGetConfig(message);
            }
        });
    }

    private void handlePush(final CloudMessage message) {
        // Text pushes are forwarded as the whole CloudMessage.
        postForInstance(new Runnable() {
            @Override
            public void run() {
                PushListener listener = DeviceController.this.pushListener;
                if (listener != null) {
                    listener.onPush(message);
                }
            }
        });
    }

    @Deprecated
    private void handleCommand(final CloudMessage message) {
        postForInstance(new Runnable() {
            @Override
            public void run() {
                CommandListener listener = DeviceController.this.commandListener;
                if (listener != null) {
                    listener.onCommand(message);
                }
            }
        });
    }

    private void handleError(final CloudMessage message) {
        postForInstance(new Runnable() {
            @Override
            public void run() {
                ErrorListener listener = DeviceController.this.errorListener;
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    private static void handleGlobal(final CloudMessage message) {
        // Global messages use globalHandler, so a controller's onDestroy does not cancel them.
        globalHandler.post(new Runnable() {
            @Override
            public void run() {
                GlobalListener listener = DeviceController.globalListener;
                if (listener != null) {
                    listener.onMessage(message);
                }
            }
        });
    }

    private boolean matchesDevice(CloudMessage message) {
        // An error message without an iotId matches the first controller checked and is stamped
        // with that controller's iotId and productId. The message object is shared, so later
        // controllers in the same loop skip this branch and are compared against the stamped
        // iotId.
        if ((message.isErrorMessage()) && (TextUtils.isEmpty(message.iotId))) {
            message.iotId = this.iotId;
            message.productId = this.productId;
            return true;
        }
        // A controller without an iotId matches nothing else.
        if (StringUtils.isEmpty(this.iotId)) {
            return false;
        }
        if (!this.iotId.equals(message.iotId)) {
            return false;
        }
        // An empty controller subid accepts any message subid; otherwise the two must be equal.
        // For example, subid "" matches a message subid "2", but subid "1" does not. On a match,
        // the controller's productId overwrites the message's.
        if (TextUtils.isEmpty(this.subid)) {
            message.productId = this.productId;
            return true;
        } else if (this.subid.equals(message.subid)) {
            message.productId = this.productId;
            return true;
        } else {
            return false;
        }
    }

    /************************setListener**********************************/
    /**
     * 绑定全局监听
     * @param listener
     */
    public static void bindGlobalMessage(GlobalListener listener) {
        // There is one static global listener. Setting it replaces the previous one, and setting
        // null stops delivery.
        globalListener = listener;
    }

    @Deprecated
    public void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    @Deprecated
    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    public void setBinaryPushListener(BinaryPushListener listener) {
        this.binaryPushListener = listener;
    }

    public void setDPUPdateListener(DPUpdateListener listener) {
        this.dpUpdateListener = listener;
    }

    public static void setDeviceOnlineListener(AllDeviceOnlineListener listener) {
        allDeviceOnlineListener = listener;
    }

    public static OnAllDPUpdateListener getOnAllDPUpdateListener() {
        return allDPUpdateListener;
    }

    /**
     * Replaces the single static DP listener for all devices.
     */
    public static void setOnAllDPUpdateListener(OnAllDPUpdateListener allDPUpdateListener) {
        DeviceController.allDPUpdateListener = allDPUpdateListener;
    }

    public static void setOnAllErrorListener(ErrorListener listener) {
        allErrorListener = listener;
    }

    public void setOTAListener(OTAListener listener) {
        this.otaListener = listener;
    }

    @Deprecated
    public void setGetConfigListener(GetConfigListener getConfigListener) {
        this.getConfigListener = getConfigListener;
    }

    @Deprecated
    public void setSetConfigListener(SetConfigListener setConfigListener) {
        this.setConfigListener = setConfigListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /************************invoke**********************************/
    /**
     * 自定义控制命令
     * @param name
     * @param value
     */
    @Deprecated
    public void sendCommand(String name, float value) {
        sendCommand(name, String.valueOf(value));
    }

    @Deprecated
    public void sendCommand(String name, int value) {
        sendCommand(name, String.valueOf(value));
    }

    @Deprecated
    public void sendCommand(String name, String value) {
        Context context = IotCloudSDK.getContext();
        // Formats the payload as name=value. For example, ("power", 1) sends "power=1" and
        // ("power", 1.5f) sends "power=1.5".
        value = name + "=" + value;
        // Unlike push and pushBinary, this call attaches no subid; the same holds for getConfig,
        // setConfig and sendOTACommand.
        CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_OLD_CMD, value).send(context);
    }

    /**
     * 推送
     * @param data 内容
     */
    @Deprecated
    public void push(String data) {
        LogUtils.e("push调用前");
        Context context = IotCloudSDK.getContext();
        CloudMessage message = CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_PUSH, data);
        message.subid = this.subid;
        message.send(context);
        LogUtils.e("push调用后");
    }

    /**
     * 二进制数据推送
     * @param pushData 数据，为空时抛出NullPointerException
     */
    public void pushBinary(byte[] pushData) {
        // An empty array is rejected with NullPointerException, just like null.
        if (pushData == null || pushData.length <= 0) {
            throw new NullPointerException("data is null");
        }
        Context context = IotCloudSDK.getContext();
        CloudMessage message = CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_PUSH_BINARY);
        message.subid = this.subid;
        message.binaryData = pushData;
        message.send(context);
    }

    @Deprecated
    public void getConfig(String name) {
        Context context = IotCloudSDK.getContext();
        CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_GET_CONFIG, name).send(context);
    }

    @Deprecated
    public void setConfig(String property) {
        Context context = IotCloudSDK.getContext();
        CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_SET_CONFIG, property).send(context);
    }

    /**
     * 发送OTA请求
     */
    public void sendOTACommand() {
        Context context = IotCloudSDK.getContext();
        CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_OTA, "").send(context);
    }

    /**
     * 开始共享
     * @param shareId 共享Id
     */
    @Deprecated
    public void sendShare(int shareId) {
        Context context = IotCloudSDK.getContext();
        // The share id goes where other calls pass iotId, and the share type is fixed at 1.
        CloudMessage.create(this.productId, String.valueOf(shareId), CloudMessageType.TYPE_SHARE, String.valueOf(1)).send(context);
    }

    public void sendShare(int shareId, int shareType) {
        // A shareType outside 0 to 2 falls back to 1. For example, 5 or -1 sends "1", while 2
        // sends "2".
        if(shareType < 0 || shareType > 2) {
            shareType = 1;
        }
        Context context = IotCloudSDK.getContext();
        CloudMessage.create(this.productId, String.valueOf(shareId), CloudMessageType.TYPE_SHARE, String.valueOf(shareType)).send(context);
    }

    public void sendCommand(MessageData.Builder builder, ISDKCallback callback) {
        LogUtils.e("发送命令前");

        // Without a callback, nothing is sent at all.
        if(callback == null) {
            return;
        }

        // An empty builder fails synchronously on the caller's thread, whereas replies arrive
        // later through the main thread.
        if(builder.getDataSize() == 0) {
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE,"request parameter error"));
            return;
        }

        CopyOnWriteArrayList<CloudMessage> cache = pendingMessages;
        List<MessageData.SendMessageData> sendMessageDataList = builder.build();

        Context context = IotCloudSDK.getContext();
        CloudMessage cloudPending = CloudMessage.create(this.productId, this.iotId, CloudMessageType.TYPE_COMMAND, "");
        cloudPending.sendMessageDataList = sendMessageDataList;
        cloudPending.callback = callback;
        cloudPending.subid = this.subid;
        // The entry is cached before sending, so a quick reply can find it. After onDestroy the
        // cache is null, and the command is sent but not tracked here.
        if(cache != null) {
            cache.add(cloudPending);
        }
        cloudPending.send(context, 10000L);
        LogUtils.e("发送命令后");
    }
/************************Listener**********************************/
    @Deprecated
    public interface CommandListener {
        void onCommand(CloudMessage message);
    }

    public interface PushListener {
        void onPush(CloudMessage message);
    }

    public interface BinaryPushListener {
        void onBinaryPush(CloudMessage message);
    }

    public interface DPUpdateListener {
        void onDPUpdate(List<MessageData> datas);
    }

    /**
     * onStatus receives only entries not flagged as sub-device creation. onSubDeviceCreated
     * receives each sub-device whose query succeeded.
     */
    public interface AllDeviceOnlineListener {
        void onStatus(List<CloudDeviceStatus> list);
        void onSubDeviceCreated(CloudDevice bean);
    }

    /**
     * iotId, subid and productId come from the message after matching, so productId may be the
     * matching controller's value.
     */
    public interface OnAllDPUpdateListener {
        void onDPUpdate(List<MessageData> datas, String iotId, String subid, int productId);
    }

    @Deprecated
    public interface SetConfigListener {
      void onSetConfig(CloudMessage messages);
    }
    @Deprecated
    public interface GetConfigListener {
      void onGetConfig(CloudMessage messages);
    }

    public interface GlobalListener {
        void onMessage(CloudMessage message);
    }

    /**
     * Used both as the single static error listener and as each controller's own error listener.
     */
    public interface ErrorListener {
      void onError(CloudMessage messages);
    }

    public interface OTAListener {
      void onDeviceOTA(CloudMessage messages);
    }

}
