/*
 * Holds one device trigger condition of a scene: the gateway and device identity, the attribute
 * and value to match, minimum and maximum bounds, and a text for the command. Like the action rule
 * it can be serialized, parceled or cloned. writeToParcel and the Parcel constructor must list the
 * thirteen fields in one shared order.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LanDevConditionRule implements Serializable,Parcelable,Cloneable {

    private String gatewayMac;//网关MAC
    private String id;//唯一id
    private String devType;//设备类型
    private String attr;//设备属性
    private String value;//设备状态值
    /**
     * Bounds are kept as strings, so any numeric comparison needs the caller to parse them first.
     */
    private String minValue;//设备小值
    private String maxValue;//设备大值
    private String devName;//设备名称
    private String state;//设备状态
    private int productId;//产品id
    private String subsetType;//设备小类
    private int positionid;//设备位置
    /**
     * Written last in the Parcel, after positionid, and read back last too.
     */
    private String valueChar;//命令对应描述

    public String getGatewayMac() {
        return gatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSubsetType() {
        return subsetType;
    }

    public void setSubsetType(String subsetType) {
        this.subsetType = subsetType;
    }

    public int getPositionid() {
        return positionid;
    }

    public void setPositionid(int positionid) {
        this.positionid = positionid;
    }

    public String getValueChar() {
        return valueChar;
    }

    public void setValueChar(String valueChar) {
        this.valueChar = valueChar;
    }


    @Override
    public String toString() {
        // Unlike the action rule, the int fields and valueChar print without quotes, so a null
        // valueChar shows as null.
        return "LanDevConditionRule{" +
                "gatewayMac='" + gatewayMac + '\'' +
                ", id='" + id + '\'' +
                ", devType='" + devType + '\'' +
                ", attr='" + attr + '\'' +
                ", value='" + value + '\'' +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", devName='" + devName + '\'' +
                ", state='" + state + '\'' +
                ", productId=" + productId +
                ", subsetType='" + subsetType + '\'' +
                ", positionid=" + positionid +
                ", valueChar=" + valueChar +
                '}';
    }

    /**
     * Shallow copy from Object.clone; every field is a string or int, so the copy can be edited
     * without touching the original. The catch does not fire because the class implements
     * Cloneable, so null is not returned.
     */
    @Override
    public Object clone() {
        LanDevConditionRule copy=null;
        try{
            copy=(LanDevConditionRule)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same sequence as the Parcel constructor below, gatewayMac through valueChar, with
        // writeInt for productId and positionid. A mismatch in order or type would make every
        // later read land on the wrong field.
        dest.writeString(this.gatewayMac);
        dest.writeString(this.id);
        dest.writeString(this.devType);
        dest.writeString(this.attr);
        dest.writeString(this.value);
        dest.writeString(this.minValue);
        dest.writeString(this.maxValue);
        dest.writeString(this.devName);
        dest.writeString(this.state);
        dest.writeInt(this.productId);
        dest.writeString(this.subsetType);
        dest.writeInt(this.positionid);
        dest.writeString(this.valueChar);
    }
    /**
     * Starts with all strings null and both ints 0.
     */
    public LanDevConditionRule() {
    }
    protected LanDevConditionRule(Parcel in) {
        this.gatewayMac = in.readString();
        this.id = in.readString();
        this.devType = in.readString();
        this.attr = in.readString();
        this.value = in.readString();
        this.minValue = in.readString();
        this.maxValue = in.readString();
        this.devName = in.readString();
        this.state = in.readString();
        this.productId = in.readInt();
        this.subsetType = in.readString();
        this.positionid = in.readInt();
        this.valueChar = in.readString();
    }
    /**
     * Required by Parcelable under exactly this name; createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<LanDevConditionRule> CREATOR = new Creator<LanDevConditionRule>() {
        @Override
        public LanDevConditionRule createFromParcel(Parcel source) {
            return new LanDevConditionRule(source);
        }

        @Override
        public LanDevConditionRule[] newArray(int size) {
            return new LanDevConditionRule[size];
        }
    };
}
