/*
 * Represents one message exchanged with the cloud over MQTT, carrying its opcode, type, sequence
 * number, payload fields and an error status. Static factories look up the opcode from the type
 * through CloudMessageType, then call a constructor that either draws a fresh sequence from a
 * shared counter or keeps a received one. send passes the message to IotCloudSDK. The timed send
 * variants also post delayed events to a main-looper Handler: these resend the message at a fixed
 * interval and, once the timeout elapses, stop resending and broadcast a clone marked with a
 * timeout error. Equality and hashing use the sequence alone, and destroy drops pending events and
 * the callback.
 */
package com.iot.cloud.sdk.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.mqtt.MQTTClientHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 云消息
 */
public class CloudMessage implements Parcelable, Serializable, Cloneable {

    private static final long serialVersionUID = 5526442614788133469L;

    public static final String KEY = "message";

    /**
     * 消息回调
     */
    public ISDKCallback callback;

    /**
     * Handler "what" codes: one ends the send cycle and the other triggers a resend. onTimeout
     * removes both kinds in one call.
     */
    private static final int MESSAGE_TIMEOUT = 0x1001;
    private static final int MESSAGE_REPEAT = 0x1002;

    /**
     * Bound to the main looper, so onTimeout and onRepeat run on the main thread whichever thread
     * called send. The field is transient: every constructor, the Parcel one included, creates a
     * new Handler, but Java deserialization leaves it null.
     */
    private transient Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TIMEOUT:
                    onTimeout();
                    break;
                case MESSAGE_REPEAT:
                    onRepeat();
                    break;
            }
        }
    };

    // mqtt消息
    /**
     * 消息的OPCode
     */
    private int opCode;
    /**
     * 消息的序列号
     */
    private int mSequence;
    /**
     * 消息的类型
     */
    private int mType;

    /**
     * Shared by all instances and threads, and starts at 1, so the first generated sequence is 1.
     */
    private static final AtomicInteger sSequence = new AtomicInteger(1);

    /**
     * 获取消息的序列号
     *
     * @return int
     */
    public static int generateSequence() {
        // getAndIncrement returns the old value atomically, so concurrent callers each get a
        // distinct number below the top of the int range.
        int i = sSequence.getAndIncrement();
        // When the returned value is Integer.MAX_VALUE, the counter has just wrapped to
        // Integer.MIN_VALUE. Setting it back to MAX_VALUE keeps later sequences from turning
        // negative, and later calls keep returning MAX_VALUE.
        if (i >= Integer.MAX_VALUE) {
            sSequence.set(i);
        }
        return i;
    }

    // 下面字段可进行编辑
    /**
     * 消息内容
     */
    public String data;
    /**
     * 二进制数据
     */
    public byte[] binaryData;
    /**
     * 群发消息列表
     */
    public List<MessageData> list;

    /**
     * Written to and read from the parcel, unlike list, which parcelling leaves out.
     */
    public List<MessageData.SendMessageData> sendMessageDataList;
    /**
     * 群发设备在线情况
     */
    public List<DeviceOnlineInfo> mDeviceOnlineInfoList;
    /**
     * 用户名称
     */
    public String subid;
    /**
     * 设备标识
     */
    public String iotId;
    /**
     * 产品ID
     */
    public int productId;

    /**
     * 错误返回类型
     */
    private ErrorMessage mErrorMessage;

    /**
     * 消息过期时间
     */
    public long expire;

    /**
     * 消息超时时间
     */
    private long mTimeoutMillis = 1000 * 10;
    /**
     * 消息重复发送频率
     */
    private long mRepeatTime = 1000 * 3;

    /**
     * Rebuilds a message in exactly the order writeToParcel writes. callback and list are not
     * carried, and the parcelled sequence is kept instead of drawing a new one from the counter.
     */
    protected CloudMessage(Parcel in) {
        opCode = in.readInt();
        mSequence = in.readInt();
        mType = in.readInt();
        data = in.readString();
        binaryData = in.createByteArray();
        sendMessageDataList = in.createTypedArrayList(MessageData.SendMessageData.CREATOR);
        mDeviceOnlineInfoList = in.createTypedArrayList(DeviceOnlineInfo.CREATOR);
        subid = in.readString();
        iotId = in.readString();
        productId = in.readInt();
        mErrorMessage = in.readParcelable(ErrorMessage.class.getClassLoader());
        expire = in.readLong();
        mTimeoutMillis = in.readLong();
        mRepeatTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later field is read from the wrong bytes.
        dest.writeInt(opCode);
        dest.writeInt(mSequence);
        dest.writeInt(mType);
        dest.writeString(data);
        dest.writeByteArray(binaryData);
        dest.writeTypedList(sendMessageDataList);
        dest.writeTypedList(mDeviceOnlineInfoList);
        dest.writeString(subid);
        dest.writeString(iotId);
        dest.writeInt(productId);
        dest.writeParcelable(mErrorMessage, flags);
        dest.writeLong(expire);
        dest.writeLong(mTimeoutMillis);
        dest.writeLong(mRepeatTime);
    }

    /**
     * Builds a message with no data and a fresh sequence. errorMessage is stored as given, and
     * isValid reports false while it is null.
     */
    public CloudMessage(int productId, String iotId, int opCode, int type, ErrorMessage errorMessage) {
        this.mSequence = generateSequence();
        this.opCode = opCode;
        this.productId = productId;
        this.iotId = iotId;
        this.mType = type;
        mErrorMessage = errorMessage;
        formatData();
    }

    /**
     * Keeps the caller's sequence instead of drawing one, so a received message built this way
     * equals the request with that sequence. Its error is always code 0, "success".
     */
    public CloudMessage(int productId, String iotId, int opCode, String data, int type, int sequence) {
        this.mSequence = sequence;
        this.opCode = opCode;
        this.productId = productId;
        this.iotId = iotId;
        this.data = data;
        this.mType = type;
        mErrorMessage = ErrorMessage.create(0, "success");
        formatData();
    }

    public CloudMessage(int productId, String iotId, int opCode, String data, int type) {
        // Delegates with a success error; the target constructor draws a new sequence.
        this(productId, iotId, opCode, data, type, ErrorMessage.create(0, "success"));
    }

    /**
     * Main constructor behind the create factories and createErrorMessage: a fresh sequence and
     * the caller's error. formatData runs last so that it can overwrite data.
     */
    public CloudMessage(int productId, String iotId, int opCode, String data, int type, ErrorMessage errorMessage) {
        this.mSequence = generateSequence();
        this.opCode = opCode;
        this.productId = productId;
        this.iotId = iotId;
        this.data = data;
        this.mType = type;
        mErrorMessage = errorMessage;
        formatData();
    }

    public CloudMessage(int productId, String iotId, int opCode, int type) {
        this(productId, iotId, opCode, type, ErrorMessage.create(0, "success"));
    }

    /**
     * For TYPE_OTA the payload is fixed, so any data given to the constructor is replaced. Other
     * types keep theirs.
     */
    private void formatData() {
        if (mType == CloudMessageType.TYPE_OTA) {
            data = "cmd=ota_update";
        }
    }

    public int getSequence() {
        return mSequence;
    }

    public int getOPCode() {
        return opCode;
    }

    public int getType() {
        return mType;
    }

    /**
     * True only for received OTA responses, share responses and MQTT connection-state messages;
     * every other type gives false.
     */
    public boolean isGlobalMessage() {
        return mType == CloudMessageType.TYPE_OTA_REV || mType == CloudMessageType.TYPE_SHARE_REV || mType == CloudMessageType.TYPE_MQTT;
    }

    /**
     * Code 0 means success. Any other code marks an error, such as the timeout code set by
     * sendTimeoutMessage.
     */
    public boolean isErrorMessage() {
        return mErrorMessage.getCode() != 0;
    }

    /**
     * Removes every pending timeout and repeat event so that neither fires afterwards, then
     * releases the callback and the handler.
     */
    public void destroy() {
        callback = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    public ErrorMessage getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * 发送
     *
     * @param context 上下文信息
     */
    public void send(Context context) {
        // The context argument is not used. Exceptions from IotCloudSDK are printed and swallowed,
        // so the caller gets no sign that the send failed.
        try {
            IotCloudSDK.sendCloudMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送
     *
     * @param context       上下文信息
     * @param timeoutMillis 超时时间
     */
    public void send(Context context, long timeoutMillis) {
        send(context);
        // The first send happens before the timeout is posted, so the timeout is measured from the
        // end of that call.
        mTimeoutMillis = timeoutMillis;
        mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, timeoutMillis);
    }

    /**
     * 发送
     *
     * @param context       上下文信息
     * @param timeoutMillis 超时时间
     * @param repeat        重复发送时间间隔
     */
    public void send(Context context, long timeoutMillis, int repeat) {
        // Example: with timeoutMillis 10000 and repeat 3000, the message is sent at 0 and resent
        // at 3000, 6000 and 9000 ms. The timeout at 10000 removes the repeat due at 12000, giving
        // four sends in all.
        send(context);
        mRepeatTime = repeat;
        mTimeoutMillis = timeoutMillis;
        mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, timeoutMillis);
        mHandler.sendEmptyMessageDelayed(MESSAGE_REPEAT, mRepeatTime);
    }

    private void onTimeout() {
        // Cancels the repeat chain before reporting, so no resend follows a timeout.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        try {
            // A shallow clone is broadcast, so the timeout error lands on the copy and this object
            // keeps its own error. The copy still shares the lists, callback and handler with this
            // object.
            sendTimeoutMessage(clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    private void onRepeat() {
        // Resends, then re-posts itself, looping every mRepeatTime until onTimeout or destroy
        // clears the queue.
        send(IotCloudSDK.getContext());
        mHandler.sendEmptyMessageDelayed(MESSAGE_REPEAT, mRepeatTime);
    }


    /**
     * Sets CommonError.SEND_QLMESSAGE_TIMEOUT on the message and broadcasts it. If there is no
     * MQTT helper, the timeout is dropped without notice.
     */
    private static void sendTimeoutMessage(CloudMessage cloundMessage) {
        cloundMessage.setErrorMessage(ErrorMessage.create(CommonError.SEND_QLMESSAGE_TIMEOUT, "timeout"));
        MQTTClientHelper clientHelper = IotCloudSDK.getMQTTClientHelper();
        if (clientHelper != null)
            clientHelper.sendBroadCast(cloundMessage);
    }

    public static CloudMessage createErrorMessage(ErrorMessage errorMessage) {
        // TYPE_ERROR has no case in type2OPCode, so opCode here is 0. productId is 0, and iotId
        // and data are empty strings.
        int opCode = CloudMessageType.type2OPCode(CloudMessageType.TYPE_ERROR);
        return new CloudMessage(0, "", opCode, "", CloudMessageType.TYPE_ERROR, errorMessage);
    }

    /**
     * For inbound messages: keeps the sender's sequence and starts with a success error.
     */
    public static CloudMessage createRevMessage(int productId, String iotId, int type, String data, int sequence) {
        int opCode = CloudMessageType.type2OPCode(type);
        return new CloudMessage(productId, iotId, opCode, data, type, sequence);
    }

    public static CloudMessage create(int productId, String iotId, int type, String data) {
        // Every create overload looks up the opcode from the type; a type with no mapping gives
        // opcode 0.
        int opCode = CloudMessageType.type2OPCode(type);
        return new CloudMessage(productId, iotId, opCode, data, type);
    }

    public static CloudMessage create(int productId, String iotId, int type) {
        int opCode = CloudMessageType.type2OPCode(type);
        return new CloudMessage(productId, iotId, opCode, type);
    }

    public static CloudMessage create(int productId, String iotId, int type, String data, ErrorMessage errorMessage) {
        int opCode = CloudMessageType.type2OPCode(type);
        return new CloudMessage(productId, iotId, opCode, data, type, errorMessage);
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected CloudMessage clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly. It does not throw here because the class
        // implements Cloneable.
        return (CloudMessage) super.clone();
    }

    @Override
    public String toString() {
        return "CloudMessage{" +
                "callback=" + callback +
                ", mHandler=" + mHandler +
                ", opCode=" + opCode +
                ", mSequence=" + mSequence +
                ", mType=" + mType +
                ", data='" + data + '\'' +
                ", binaryData=" + Arrays.toString(binaryData) +
                ", list=" + list +
                ", sendMessageDataList=" + sendMessageDataList +
                ", mDeviceOnlineInfoList=" + mDeviceOnlineInfoList +
                ", subid='" + subid + '\'' +
                ", iotId='" + iotId + '\'' +
                ", productId=" + productId +
                ", mErrorMessage=" + mErrorMessage +
                ", expire=" + expire +
                ", mTimeoutMillis=" + mTimeoutMillis +
                ", mRepeatTime=" + mRepeatTime +
                '}';
    }

    /**
     * Matches by type only. Each request type accepts one response type, TYPE_PUSH accepts either
     * of two, and any other request type, TYPE_SHARE included, gives false. The sequence is not
     * checked here; equals compares sequences.
     */
    public boolean isRsponseMessage(CloudMessage responseMessage) {
        boolean isResponse = false;
        switch (mType) {
            case CloudMessageType.TYPE_OLD_CMD:
                isResponse = CloudMessageType.TYPE_OLD_CMD_REV == responseMessage.getType();
                break;
            case CloudMessageType.TYPE_GET_CONFIG:
                isResponse = CloudMessageType.TYPE_GET_CONFIG_REV == responseMessage.getType();
                break;
            case CloudMessageType.TYPE_SET_CONFIG:
                isResponse = CloudMessageType.TYPE_SET_CONFIG_REV == responseMessage.getType();
                break;
            case CloudMessageType.TYPE_COMMAND:
                isResponse = CloudMessageType.TYPE_CMD_REV == responseMessage.getType();
                break;
            case CloudMessageType.TYPE_OTA:
                isResponse = CloudMessageType.TYPE_OTA_SUC_REV == responseMessage.getType();
                break;
            case CloudMessageType.TYPE_PUSH:
                isResponse = CloudMessageType.TYPE_PUSH_REV == responseMessage.getType() ||
                        CloudMessageType.TYPE_PUSH_SERVER_REV == responseMessage.getType();

                break;
            default:
                break;
        }
        return isResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudMessage that = (CloudMessage) o;

        // Only the sequence is compared, so messages with different types or payloads are equal
        // when their sequences match. A reply built with a request's sequence therefore finds that
        // request in a hash set or map.
        return mSequence == that.mSequence;
    }

    @Override
    public int hashCode() {
        // Matches equals: the sequence itself is the hash.
        return mSequence;
    }

    public boolean isValid() {
        // Only checks that an error status exists; a message with a non-zero error code still
        // counts as valid.
        return mErrorMessage != null;
    }

    public static final Creator<CloudMessage> CREATOR = new Creator<CloudMessage>() {
        @Override
        public CloudMessage createFromParcel(Parcel in) {
            return new CloudMessage(in);
        }

        @Override
        public CloudMessage[] newArray(int size) {
            return new CloudMessage[size];
        }
    };
}
