/*
 * Holds one device action of a scene: the gateway and device identity, the attribute, the value
 * and the delay field. It can travel through Java serialization or an Android Parcel, or be copied
 * with clone. writeToParcel and the Parcel constructor must handle the eleven fields in the same
 * order and with the same types. CREATOR lets Android rebuild an instance from a Parcel.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LanDevActionRule implements Serializable,Parcelable,Cloneable {

    private String actionTime;//动作延时
    private String gatewayMac;//网关MAC
    private String id;//唯一id
    private String devType;//设备类型
    private String attr;//设备属性
    private String value;//设备状态值
    private String devName;//设备名称
    private String state;
    /**
     * Left at 0 when never set; the same default applies to positionid.
     */
    private int productId;
    private String subsetType;
    private int positionid;//设备位置

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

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

    @Override
    public String toString() {
        // productId and positionid are ints but are printed inside quotes like the string fields.
        return "LanDeviceAction{" +
                "actionTime='" + actionTime + '\'' +
                ", gatewayMac='" + gatewayMac + '\'' +
                ", id='" + id + '\'' +
                ", devType='" + devType + '\'' +
                ", attr='" + attr + '\'' +
                ", value='" + value + '\'' +
                ", devName='" + devName + '\'' +
                ", state='" + state + '\'' +
                ", productId='" + productId + '\'' +
                ", subsetType='" + subsetType + '\'' +
                ", positionid='" + positionid + '\'' +
                '}';
    }

    /**
     * Field-by-field shallow copy from Object.clone; with only strings and ints here, changing a
     * field on the copy leaves the original alone. The catch cannot fire because the class
     * implements Cloneable, so the result is not null.
     */
    @Override
    public Object clone() {
        LanDevActionRule copy=null;
        try{
            copy=(LanDevActionRule)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor reads the same sequence.
        // Adding, removing or reordering a field on one side only shifts every later value.
        // writeString accepts null and readString gives it back as null.
        dest.writeString(this.actionTime);
        dest.writeString(this.gatewayMac);
        dest.writeString(this.id);
        dest.writeString(this.devType);
        dest.writeString(this.attr);
        dest.writeString(this.value);
        dest.writeString(this.devName);
        dest.writeString(this.state);
        dest.writeInt(this.productId);
        dest.writeString(this.subsetType);
        dest.writeInt(this.positionid);

    }
    /**
     * Empty constructor leaving every field null or 0, for building a rule through the setters.
     */
    public LanDevActionRule() {
    }
    protected LanDevActionRule(Parcel in) {
        this.actionTime = in.readString();
        this.gatewayMac = in.readString();
        this.id = in.readString();
        this.devType = in.readString();
        this.attr = in.readString();
        this.value = in.readString();
        this.devName = in.readString();
        this.state = in.readString();
        this.productId = in.readInt();
        this.subsetType = in.readString();
        this.positionid = in.readInt();
    }
    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static final and keep that name.
     */
    public static final Creator<LanDevActionRule> CREATOR = new Creator<LanDevActionRule>() {
        @Override
        public LanDevActionRule createFromParcel(Parcel source) {
            return new LanDevActionRule(source);
        }

        @Override
        public LanDevActionRule[] newArray(int size) {
            return new LanDevActionRule[size];
        }
    };
}
