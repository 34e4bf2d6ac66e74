/*
 * Models one cloud device, or a sub-device of a main device, so it can cross Android component
 * boundaries as a Parcel or through Java serialization. Identity rests on iotId plus subIotId:
 * equals and hashCode look only at those two, and isSubDevice and hasSubDevice branch on whether
 * subIotId is set. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, including the nested subDeviceList that is read back through CREATOR. dataMap is
 * not part of the Parcel form, so it is null on an object rebuilt from a Parcel.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CloudDevice implements Parcelable, Serializable {
    public static final String KEY = "device";
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1932694401910187095L;
    public int fUserId;
    public int flag;
    public String shared;
    public String displayName;
    public String deviceMac;
    public String deviceIp;
    public String wifiType;
    public String dataPointNum;
    public String deviceType;
    public String ipLocation;
    public String location;
    public boolean linkage;
    @Deprecated
    public String productName;
    public boolean online;//false：离线；true：在线
    public String moduleVersion;//固件版本
    public int productId;
    public int gid;
    public String thirdId;
    public String roomName;
    public String bindUser;
    public long activeTime;
    @Deprecated
    public List<CloudDevice> subDeviceList;
    /**
     * Shown by toString but neither written to nor read from the Parcel.
     */
    public Map<String, String> dataMap;
    public int rId;//房间id
    public String imgUrl;//图片
    public int fId;//家庭id
    public String familyName;//家庭名称
    public String groupName;//群组名称
    public String productKey;
    /**
     * 子设备id，仅在设备为子设备时为有效值
     */
    private String subIotId;
    private String subsetId;
    private String subsetName;
    private String subsetType;
    /**
     * Main device id; together with subIotId it is the only state equals and hashCode use.
     */
    private String iotId;
    private String iotToken;

    public CloudDevice() {
    }

    public CloudDevice(String iotId) {
        this.iotId = iotId;
    }

    public CloudDevice(String iotId, String subIotId) {
        this.iotId = iotId;
        this.subIotId = subIotId;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field in one method without the other shifts every later read. Booleans come back from
     * single bytes, where any non-zero value means true.
     */
    protected CloudDevice(Parcel in) {
        fUserId = in.readInt();
        flag = in.readInt();
        shared = in.readString();
        iotId = in.readString();
        iotToken = in.readString();
        displayName = in.readString();
        deviceMac = in.readString();
        deviceIp = in.readString();
        wifiType = in.readString();
        dataPointNum = in.readString();
        deviceType = in.readString();
        ipLocation = in.readString();
        location = in.readString();
        linkage = in.readByte() != 0;
        productName = in.readString();
        online = in.readByte() != 0;
        moduleVersion = in.readString();
        productId = in.readInt();
        rId = in.readInt();
        roomName = in.readString();
        gid = in.readInt();
        groupName = in.readString();
        thirdId = in.readString();
        subIotId = in.readString();
        subsetId = in.readString();
        subsetName = in.readString();
        subsetType = in.readString();
        bindUser = in.readString();
        activeTime = in.readLong();
        // Nested devices are rebuilt with this class's own CREATOR, so sub-device lists are read
        // recursively; a null list written by writeTypedList comes back as null.
        subDeviceList = in.createTypedArrayList(CREATOR);
        imgUrl = in.readString();
        fId = in.readInt();
        familyName = in.readString();
        productKey = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays, and by the Parcel constructor to
     * rebuild subDeviceList.
     */
    public static final Creator<CloudDevice> CREATOR = new Creator<CloudDevice>() {
        @Override
        public CloudDevice createFromParcel(Parcel in) {
            return new CloudDevice(in);
        }

        @Override
        public CloudDevice[] newArray(int size) {
            return new CloudDevice[size];
        }
    };

    /**
     * Upper-cases the MAC and drops the colons, e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; a
     * null or empty MAC gives "". Other separators such as dashes are kept.
     */
    public String getMacUpperCase() {
        if (TextUtils.isEmpty(deviceMac)) {
            return "";
        }
        String mac = deviceMac;
        mac = mac.toUpperCase();
        String[] macArr = mac.split(":");
        // The segment count is only an initial capacity hint; the builder grows as segments are
        // appended.
        StringBuilder macsb = new StringBuilder(macArr.length);
        for (String val : macArr) {
            macsb.append(val);
        }
        return macsb.toString();
    }

    public String getRoomAndName() {
        // Adds the room name and the possessive 的 only when a room is set, e.g. roomName "Kitchen"
        // and displayName "Lamp" give "Kitchen的Lamp"; a null displayName is appended as the text
        // "null".
        return (TextUtils.isEmpty(roomName) ? "" : roomName + "的") + displayName;
    }

    /**
     * True only when subIotId is neither null nor empty.
     */
    public boolean isSubDevice() {
        return !TextUtils.isEmpty(subIotId);
    }

    /**
     * Requires the same runtime class and the same iotId, with two null ids counting as equal;
     * then, if either side has a non-empty sub id, both sub ids must match exactly. Example: ("A",
     * null) equals ("A", ""), while ("A", "1") does not equal ("A", null).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudDevice device = (CloudDevice) o;

        //先比较主设备id，若主设备id不一样，必然不是同一个设备
        if (!TextUtils.equals(iotId, device.iotId)) {
            return false;
        }
        //主设备id已经一样了，若有一方是子设备，必判断子设备id
        if (!TextUtils.isEmpty(subIotId) || !TextUtils.isEmpty(device.subIotId)) {
            if (!TextUtils.isEmpty(subIotId)) {
                return subIotId.equals(device.subIotId);
            } else {
                return device.subIotId.equals(subIotId);
            }
        } else {
            //主设备id一样且不是子设备
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only iotId and subIotId, matching equals; null and "" both hash to 0, so devices
        // equal through an empty versus null sub id also share a hash.
        int result = iotId != null ? iotId.hashCode() : 0;
        result = 31 * result + (subIotId != null ? subIotId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CloudDevice{" +
                "fUserId=" + fUserId +
                ", flag=" + flag +
                ", shared='" + shared + '\'' +
                ", iotId='" + iotId + '\'' +
                ", iotToken='" + iotToken + '\'' +
                ", displayName='" + displayName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", wifiType='" + wifiType + '\'' +
                ", dataPointNum='" + dataPointNum + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", ipLocation='" + ipLocation + '\'' +
                ", location='" + location + '\'' +
                ", linkage=" + linkage +
                ", productName='" + productName + '\'' +
                ", online=" + online +
                ", moduleVersion='" + moduleVersion + '\'' +
                ", productId=" + productId +
                ", rId=" + rId +
                ", roomName='" + roomName + '\'' +
                ", gid=" + gid +
                ", groupName='" + groupName + '\'' +
                ", thirdId='" + thirdId + '\'' +
                ", subIotId='" + subIotId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", subsetName='" + subsetName + '\'' +
                ", subsetType='" + subsetType + '\'' +
                ", bindUser='" + bindUser + '\'' +
                ", activeTime=" + activeTime +
                ", dataMap=" + dataMap +
                ", subDeviceList=" + subDeviceList +
                ", imgUrl='" + imgUrl + '\'' +
                ", fId=" + fId +
                ", familyName='" + familyName + '\'' +
                ", productKey='" + productKey + '\'' +
                '}';
    }

    public String getSubsetName() {
        return subsetName;
    }

    public void setSubsetName(String subsetName) {
        this.subsetName = subsetName;
    }

    public String getSubsetType() {
        return subsetType;
    }

    public void setSubsetType(String subsetType) {
        this.subsetType = subsetType;
    }

    public String getIotId() {
        return iotId;
    }

    public String getIotToken() {
        return iotToken;
    }

    public String getSubIotId() {
        return subIotId;
    }

    public String getSubsetId() {
        return subsetId;
    }

    /**
     * Builds a device holding only identity, which is all equals and hashCode need for lookups in
     * collections.
     */
    public static CloudDevice getSimpleDevice(String iotId) {
        return new CloudDevice(iotId);
    }

    public static CloudDevice getSimpleDevice(String iotId, String subIotId) {
        return new CloudDevice(iotId, subIotId);
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setIotToken(String iotToken) {
        this.iotToken = iotToken;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public void setSubsetId(String subsetId) {
        this.subsetId = subsetId;
    }

    //主设备包含子设备才认为有子设备；子设备不算做自己的子设备
    public boolean hasSubDevice() {
        if (!isSubDevice() && subDeviceList != null && subDeviceList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Copies only displayName from the given device; identity and every other field stay
     * unchanged, and a null argument throws NullPointerException.
     */
    public void updateThis(CloudDevice cloudDevice) {
        displayName = cloudDevice.displayName;
    }

    /**
     * Write order must match the Parcel constructor field for field; booleans are written as 1 or
     * 0 bytes and dataMap is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fUserId);
        dest.writeInt(flag);
        dest.writeString(shared);
        dest.writeString(iotId);
        dest.writeString(iotToken);
        dest.writeString(displayName);
        dest.writeString(deviceMac);
        dest.writeString(deviceIp);
        dest.writeString(wifiType);
        dest.writeString(dataPointNum);
        dest.writeString(deviceType);
        dest.writeString(ipLocation);
        dest.writeString(location);
        dest.writeByte((byte) (linkage ? 1 : 0));
        dest.writeString(productName);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(moduleVersion);
        dest.writeInt(productId);
        dest.writeInt(rId);
        dest.writeString(roomName);
        dest.writeInt(gid);
        dest.writeString(groupName);
        dest.writeString(thirdId);
        dest.writeString(subIotId);
        dest.writeString(subsetId);
        dest.writeString(subsetName);
        dest.writeString(subsetType);
        dest.writeString(bindUser);
        dest.writeLong(activeTime);
        // Each element is written through its own writeToParcel, so nested sub-device lists are
        // written recursively.
        dest.writeTypedList(subDeviceList);
        dest.writeString(imgUrl);
        dest.writeInt(fId);
        dest.writeString(familyName);
        dest.writeString(productKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
