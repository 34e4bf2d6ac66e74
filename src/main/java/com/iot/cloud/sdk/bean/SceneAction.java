/*
 * Models one scene action that is a rule switch, a delay or a device command, chosen by
 * actionType, and carries it through a Parcel or Java serialization. setSwitchData and
 * setCommandData fill the fields for their type and also build actionInfo as "key=value" text. For
 * commands, parseKeyAndValue then splits that text into keyAndValue. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, and keyAndValue travels as a nested Parcelable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 任务行为类
 */
public class SceneAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 6699499981387621633L;

    public int actionId;
    public int actionType;// 4：规则启停 5: 延时 8：控制命令
    public String actionName;
    public int productId; // 产品id
    public String dpName; // 点位名字
    public String actionAccount; // 执行账号
    public String actionInfo; // 操作内容
    public int ruleId; // 规则id 当类型为4的时候生效
    public int actionValid; // 当前行动是否生效
    public int ruleStatus; // 规则启停
    public KeyAndValue keyAndValue;  // 控制命令的key和value

    public static final int TYPE_RULE_SWITCH = 4;
    public static final int TYPE_COMMAND = 8;
    public static final int TYPE_DELAY = 5;

    public SceneAction(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
     * must be made on the other too, or every later field is misread. keyAndValue comes straight
     * from the Parcel and is not rebuilt from actionInfo.
     */
    protected SceneAction(Parcel in) {
        actionId = in.readInt();
        actionType = in.readInt();
        actionName = in.readString();
        productId = in.readInt();
        dpName = in.readString();
        actionAccount = in.readString();
        actionInfo = in.readString();
        ruleId = in.readInt();
        actionValid = in.readInt();
        ruleStatus = in.readInt();
        keyAndValue = in.readParcelable(KeyAndValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeInt(actionType);
        dest.writeString(actionName);
        dest.writeInt(productId);
        dest.writeString(dpName);
        dest.writeString(actionAccount);
        dest.writeString(actionInfo);
        dest.writeInt(ruleId);
        dest.writeInt(actionValid);
        dest.writeInt(ruleStatus);
        // A null keyAndValue is written as null and read back as null by readParcelable.
        dest.writeParcelable(this.keyAndValue, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SceneAction> CREATOR = new Creator<SceneAction>() {
        @Override
        public SceneAction createFromParcel(Parcel in) {
            return new SceneAction(in);
        }

        @Override
        public SceneAction[] newArray(int size) {
            return new SceneAction[size];
        }
    };

    /**
     * actionInfo格式 key=value
     */
    public void parseKeyAndValue() {
        // Only command actions with text in actionInfo are parsed. For switch or delay actions, or
        // an empty actionInfo, keyAndValue is left as it was.
        if (!TextUtils.isEmpty(actionInfo) && actionType == TYPE_COMMAND) {
            try {
                // Splitting at the first '=' only, so "a=b=c" gives key a and value b=c, and "a="
                // gives an empty value. Without any '=' there is no second part: the index error
                // is caught and keyAndValue keeps its old value.
                String[] split = actionInfo.split("=", 2);
                KeyAndValue value = new KeyAndValue();
                value.key = split[0];
                value.value = split[1];
                keyAndValue = value;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Example: setSwitchData(12, 1) stores actionInfo "12=1". parseKeyAndValue is not run, and it
     * would do nothing here because the type is not TYPE_COMMAND.
     */
    public void setSwitchData(int ruleId, int ruleStatus) {
        actionType = TYPE_RULE_SWITCH;
        this.ruleId = ruleId; // 规则id
        this.ruleStatus = ruleStatus; // 规则开关
        // ruleId=ruleStatus
        this.actionInfo = (ruleId + "") + "=" + ruleStatus;
    }


    public void setCommandData(int productId, String iotId, String key, String value, String dpName) {
        actionType = TYPE_COMMAND;
        this.productId = productId;
        this.actionAccount = iotId;
        // key=value
        this.actionInfo = key + "=" + value;
        this.dpName = dpName;
        // Parses at once so keyAndValue matches actionInfo. For example, key "power" and value "1"
        // give actionInfo "power=1" and keyAndValue power/1. A value that contains '=' stays whole
        // because the split stops at the first '='.
        parseKeyAndValue();
    }
    /**
     * The device id is kept in actionAccount, which setCommandData fills from its iotId argument.
     */
    public String getDeviceId() {
        return actionAccount;
    }

    /**
     * 返回原始的actionInfo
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
}
