/*
 * Converts device data points between typed Java values and the string form used on the wire. For
 * outgoing data, Builder collects typed entries, turns int, float and binary values into strings
 * on the first build, and returns SendMessageData copies tagged TYPE_STRING. For incoming data, a
 * SendMessageData's string value is parsed back into an Integer, Long, Float or byte[] by
 * onDPUPdate according to its type code. The typed getters then read that value, and a failed cast
 * yields 0 or null.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.iot.cloud.sdk.util.Base64Utils;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageData implements Serializable {

    private static final long serialVersionUID = 918884316559503026L;

    /**
     * These are the codes stored in type; onDPUPdate converts values for INT, BOOL, ENUM, FLOAT
     * and BINARY and leaves STRING and ERROR values unchanged.
     */
    public static final int TYPE_INT = 0;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_ENUM = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_FLOAT = 4;
    public static final int TYPE_ERROR = 5;
    public static final int TYPE_BINARY = 6;

    @Expose
    @SerializedName("k")
    public String key;

    @Expose
    @SerializedName("v")
    public Object value;

    @SerializedName("t")
    public int type;

    private MessageData() {
    }

    private MessageData(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    private MessageData(String key, Object value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * Copies the string value and parses it at once according to type, so the value is already
     * typed afterwards; for example, TYPE_FLOAT with "2.5" yields a Float 2.5.
     */
    public MessageData(SendMessageData sendMessageData) {
        this.key = sendMessageData.key;
        this.value = sendMessageData.value;
        this.type = sendMessageData.type;
        onDPUPdate();
    }

    /**
     * The unboxing cast succeeds only when value is an Integer; a Long, Float, String or byte[]
     * throws ClassCastException, which is caught and turned into 0.
     */
    public int getIntValue() {
        if (value == null) {
            return 0;
        }
        try {
            return (int) value;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Needs value to be a Long, which formatInt stores only for numbers outside the int range; an
     * Integer parsed from a small number fails the cast and yields 0.
     */
    public long getLongValue() {
        if (value == null) {
            return 0;
        }
        try {
            return (long) value;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Needs a Float, as formatFloat stores on success; its fallback stores Integer 0, which this
     * cast rejects, so that case also returns 0.
     */
    public float getFloatValue() {
        if (value == null) {
            return 0;
        }
        try {
            return (float) value;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getStringValue() {
        if (value == null) {
            return null;
        }
        try {
            return (String) value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getByteArray() {
        if (value == null) {
            return null;
        }
        try {
            return (byte[]) value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts the received string value into the Java type matching {@link #type}.
     */
    public void onDPUPdate() {
        // A null value makes each formatter's toString call throw, and the catch puts 0 or an
        // empty byte array in its place, so after this call the converted types never hold null.
        switch (type) {
            case TYPE_INT:
                formatInt();
                break;
            case TYPE_BOOL:
                formatBool();
                break;
            case TYPE_FLOAT:
                formatFloat();
                break;
            case TYPE_ENUM:
                formatEnum();
                break;
            case TYPE_BINARY:
                formatBinary();
                break;
        }
    }

    /**
     * Decoding goes through Base64Utils; any failure, including a null value, leaves an empty byte
     * array.
     */
    private void formatBinary() {
        try {
            value = Base64Utils.decode(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = new byte[0];
        }
    }

    private void formatEnum() {
        formatBool();
    }

    /**
     * Booleans and enums arrive as integer text, so "1" becomes Integer 1; non-numeric text such
     * as "true" fails to parse and becomes 0.
     */
    private void formatBool() {
        try {
            value = Integer.parseInt(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    private void formatFloat() {
        try {
            value = Float.parseFloat(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    /**
     * Parses as a long first so that large numbers survive: "42" becomes Integer 42, while
     * "3000000000" exceeds Integer.MAX_VALUE (2147483647) and stays a Long.
     */
    private void formatInt() {
        try {
            long temp = Long.parseLong(value.toString());
            if (temp <= Integer.MAX_VALUE && temp >= Integer.MIN_VALUE) {
                value = (int) temp;
            } else {
                value = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    @Override
    public String toString() {
        String tempValue = "";
        try {
            // A null value throws here and is caught, which leaves the printed value empty.
            tempValue = value.toString();

            if (type == TYPE_BINARY) {
                byte[] byteArray = (byte[]) value;
                StringBuilder sb = new StringBuilder();
                for (byte b : byteArray) {
                    // Masking with 0xFF prints a negative byte as its unsigned value instead of a
                    // sign-extended one. Digits are not padded and each byte is followed by a
                    // dash, so {0x0A, (byte) 0xFF} prints as "a-ff-".
                    sb.append(Integer.toHexString(b & 0xFF)).append("-");
                }
                tempValue = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "MessageData{" +
                "key='" + key + '\'' +
                ", value=" + tempValue +
                ", type=" + type +
                '}';
    }

    /**
     * Collects typed entries and turns them into wire-ready SendMessageData. Formatting rewrites
     * each entry's value in place, so it is guarded to run only once.
     */
    public static class Builder {
        private List<MessageData> mList;
        /**
         * Set on the first build so that formatData never runs twice; a second pass would cast an
         * already formatted String to int or float and throw.
         */
        private boolean mIsBuild;

        public Builder() {
            mList = new ArrayList<>(3);
        }

        public int getDataSize() {
            return mList.size();
        }

        /**
         * Entries put after the first build skip formatting and are converted with plain toString.
         * Each call returns a new list, or null when nothing was put.
         */
        public List<SendMessageData> build() {
            if (!mIsBuild) {
                mIsBuild = true;
                formatData();
            }
            return generateSendMessageList();
        }

        private List<MessageData.SendMessageData> generateSendMessageList() {
            if (getDataSize() == 0) {
                return null;
            }

            List<MessageData.SendMessageData> dataList;
            dataList = new ArrayList<>(mList.size());
            for (MessageData data : mList) {
                SendMessageData sendMessageData = new SendMessageData(data);
                // Every entry is tagged TYPE_STRING, whatever type it was put with.
                sendMessageData.type = MessageData.TYPE_STRING;
                dataList.add(sendMessageData);
            }
            return dataList;
        }

        private String generateSendData() {
            if (getDataSize() == 0) {
                return null;
            }

            String sendData;
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            sendData = gson.toJson(mList);
            return sendData;
        }

        private void formatData() {
            for (MessageData data : mList) {

                switch (data.type) {
                    case TYPE_INT:
                        formatIntData(data);
                        break;
                    case TYPE_FLOAT:
                        formatFloatData(data);
                        break;
                    case TYPE_BINARY:
                        formatBinaryData(data);
                        break;
                }
            }
        }

        private void formatBinaryData(MessageData data) {
            byte[] b = (byte[]) data.value;
            try {
                // NO_WRAP keeps the Base64 text on one line with no trailing newline; a failure
                // leaves an empty string.
                data.value = Base64.encodeToString(b, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                data.value = "";
            }
        }

        private void formatFloatData(MessageData data) {
            data.value = String.valueOf((float) data.value);
        }

        private void formatIntData(MessageData data) {
            data.value = String.valueOf((int) data.value);
        }

        public Builder put(String key, int value) {
            MessageData data = new MessageData(key, value, TYPE_INT);
            mList.add(data);
            return this;
        }

        public Builder put(String key, float value) {
            MessageData data = new MessageData(key, value, TYPE_FLOAT);
            mList.add(data);
            return this;
        }

        /**
         * Values that StringUtils.isEmpty reports as empty are dropped silently, so that key is
         * not sent at all.
         */
        public Builder put(String key, String value) {
            if(StringUtils.isEmpty(value)){
                return this;
            }
            MessageData data = new MessageData(key, value, TYPE_STRING);
            mList.add(data);
            return this;
        }

        public Builder put(String key, byte value) {
            byte[] b = new byte[]{value};
            MessageData data = new MessageData(key, b, TYPE_BINARY);
            mList.add(data);
            return this;
        }

        /**
         * Null or zero-length arrays are skipped rather than sent as empty binary.
         */
        public Builder put(String key, byte[] value) {
            if (value == null || value.length == 0) {
                return this;
            }
            MessageData data = new MessageData(key, value, TYPE_BINARY);
            mList.add(data);
            return this;
        }
    }

    /**
     * This is the string-only form of an entry used on the wire. All three fields are exposed to
     * Gson as k, v and t, and it is parcelled in the order key, value, type.
     */
    public static class SendMessageData implements Parcelable, Serializable {
        private static final long serialVersionUID = 8387849573195215632L;

        @Expose
        @SerializedName("k")
        public String key;

        @Expose
        @SerializedName("v")
        public String value;

        @Expose
        @SerializedName("t")
        public int type;

        private SendMessageData() {
        }

        private SendMessageData(String key, String value) {
            this.key = key;
            this.value = value;
        }

        private SendMessageData(String key, String value, int type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }

        /**
         * Needs a non-null value because it calls toString; after Builder formatting, int, float
         * and binary values are already strings.
         */
        private SendMessageData(MessageData messageData) {
            this.key = messageData.key;
            this.value = messageData.value.toString();
            this.type = messageData.type;
        }

        protected SendMessageData(Parcel in) {
            key = in.readString();
            value = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "SendMessageData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", type=" + type +
                    '}';
        }

        public static final Creator<SendMessageData> CREATOR = new Creator<SendMessageData>() {
            @Override
            public SendMessageData createFromParcel(Parcel in) {
                return new SendMessageData(in);
            }

            @Override
            public SendMessageData[] newArray(int size) {
                return new SendMessageData[size];
            }
        };

        /**
         * The MessageData constructor parses value back into the typed form that type names.
         */
        public MessageData toMessageData() {
            return new MessageData(this);
        }
    }
}
