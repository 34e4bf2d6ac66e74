package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One action of a rule. actionType decides how actionInfo is read: "dpKey=dpValue" for
 * TYPE_COMMAND, "ruleId=status" for TYPE_RULE_SWITCH.
 */
public class MultiM2MAction implements Parcelable, Serializable {

    private static final long serialVersionUID = 6699499981387621633L;

    /**
     * 联动的开启和关闭
     */
    public static final int TYPE_RULE_SWITCH = 4;

    /**
     * 添加一个延迟
     */
    public static final int TYPE_DELAY = 5;

    /**
     * 指令控制
     */
    public static final int TYPE_COMMAND = 8;

    public int actionId;

    /**
     * 4 联动的开启和关闭 5 添加一个延迟 8 指令控制
     */
    public int actionType;

    /**
     * action的名称
     */
    public String actionName;

    /**
     * productId
     */
    public int productId;

    /**
     * 单品对应的设备标记
     */
    public String dpName;

    /**
     * actionAccount == iotId
     * <p>
     * 指令控制:摄像头和单品的唯一标识(iotId)
     */
    public String actionAccount;

    /**
     * 指令控制: 控制的dpkey和dpvalue (与dp无关)
     * <p>
     * 联动开启和关闭 ：ruleId， 0 关 1 开
     * <p>
     * ruleId和0关/1开 中间是 = 分开的
     * <p>
     * <p>
     * dpKey = dpValue
     */
    public String actionInfo;

    /**
     * ruleId
     */
    public int ruleId;


    /**
     * 联动的开启和关闭: 0 关闭，1开启
     */
    public int actionValid;

    /**
     * 联动的开启和关闭的状态 0关 1开
     */
    public int ruleStatus;

    public KeyAndValue keyAndValue;

    public MultiM2MAction(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionId);
        dest.writeInt(this.actionType);
        dest.writeString(this.actionName);
        dest.writeInt(this.productId);
        dest.writeString(this.dpName);
        dest.writeString(this.actionAccount);
        dest.writeString(this.actionInfo);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.actionValid);
        dest.writeInt(this.ruleStatus);
        dest.writeParcelable(this.keyAndValue, flags);
    }

    /**
     * Read order must match writeToParcel field for field, with keyAndValue last.
     */
    protected MultiM2MAction(Parcel in) {
        this.actionId = in.readInt();
        this.actionType = in.readInt();
        this.actionName = in.readString();
        this.productId = in.readInt();
        this.dpName = in.readString();
        this.actionAccount = in.readString();
        this.actionInfo = in.readString();
        this.ruleId = in.readInt();
        this.actionValid = in.readInt();
        this.ruleStatus = in.readInt();
        this.keyAndValue = in.readParcelable(KeyAndValue.class.getClassLoader());
    }

    /**
     * Only command actions are parsed. For example, "power=1" gives key "power" and value "1".
     * Text without "=" throws inside the try; nothing after it gives an empty value. The exception
     * is only logged and keyAndValue keeps its old value. For "a=b=c" the value is just "b".
     */
    public void parseKeyAndValue() {
        if (!TextUtils.isEmpty(actionInfo) && actionType == TYPE_COMMAND) {
            try {
                String[] parts = actionInfo.split("\\=", -1);
                KeyAndValue parsed = new KeyAndValue();
                parsed.key = parts[0];
                parsed.value = parts[1];
                keyAndValue = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds actionInfo in the same "key=value" form; ruleId 12 and status 1 give "12=1".
     * keyAndValue is not parsed because the type is not TYPE_COMMAND.
     */
    public void setSwitchData(int ruleId, int ruleStatus) {
        this.actionType = TYPE_RULE_SWITCH;
        this.ruleId = ruleId;
        this.ruleStatus = ruleStatus;
        actionInfo = ruleId + "=" + ruleStatus;
    }

    /**
     * 设置指令控制
     *
     * @param productId      单品的PID
     * @param iotId          单品的IotId
     * @param controlDpKey   控制的dpKey
     * @param controlDpValue 控制的dpValue
     * @param dpName         单品对应的设备标记
     */
    public void setCommandData(int productId, String iotId, String controlDpKey, String controlDpValue,
                               String dpName) {
        actionType = TYPE_COMMAND;
        this.productId = productId;
        this.actionAccount = iotId;
        actionInfo = controlDpKey + "=" + controlDpValue;
        this.dpName = dpName;
        // Must run after actionType and actionInfo are set, since parsing checks both.
        parseKeyAndValue();
    }

    /**
     * 指令控制有效
     *
     * @return iotId
     */
    public String getDeviceId() {
        return actionAccount;
    }

    /**
     * @return dpKey=dpValue
     */
    public String getOriKeyValue() {
        return actionInfo;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getRuleStatus() {
        return ruleStatus;
    }

    public KeyAndValue getKeyAndValue() {
        return keyAndValue;
    }

    public int getProductId() {
        return productId;
    }

    public String getDPName() {
        return dpName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public static final Parcelable.Creator<MultiM2MAction> CREATOR = new Parcelable.Creator<MultiM2MAction>() {
        @Override
        public MultiM2MAction createFromParcel(Parcel source) {
            return new MultiM2MAction(source);
        }

        @Override
        public MultiM2MAction[] newArray(int size) {
            return new MultiM2MAction[size];
        }
    };
}
