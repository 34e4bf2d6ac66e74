/*
 * Stores one device as a LitePal-backed row: its wifi and BLE MACs, node id, on/off value, name
 * and group id. The class is also Parcelable, so a record can go into a Parcel, for example for an
 * Intent, and Serializable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BLEDeviceDB extends LitePalSupport implements Serializable, Parcelable {
    private int id;
    private String wifi_mac;
    private String ble_mac;
    private String nodeId;
    private String onoff;
    private String name;
    private String groupId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWifi_mac() {
        return wifi_mac;
    }

    public void setWifi_mac(String wifi_mac) {
        this.wifi_mac = wifi_mac;
    }

    public String getBle_mac() {
        return ble_mac;
    }

    public void setBle_mac(String ble_mac) {
        this.ble_mac = ble_mac;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupId(String groudId) {
        this.groupId = groudId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * This is the public constructor. The Parcel constructor below is protected and is only meant
     * for CREATOR.
     */
    public BLEDeviceDB() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, so there are no file descriptors
        // to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int and then six strings in field order. The Parcel constructor reads them
        // back in exactly this order, so adding or moving a field means changing both methods.
        dest.writeInt(this.id);
        dest.writeString(this.wifi_mac);
        dest.writeString(this.ble_mac);
        dest.writeString(this.nodeId);
        dest.writeString(this.onoff);
        dest.writeString(this.name);
        dest.writeString(this.groupId);
    }

    /**
     * Reads the values back in the same sequence as writeToParcel. If the two orders differ,
     * values land in the wrong fields without any error.
     */
    protected BLEDeviceDB(Parcel in) {
        this.id = in.readInt();
        this.wifi_mac = in.readString();
        this.ble_mac = in.readString();
        this.nodeId = in.readString();
        this.onoff = in.readString();
        this.name = in.readString();
        this.groupId = in.readString();
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<BLEDeviceDB> CREATOR = new Parcelable.Creator<BLEDeviceDB>() {
        @Override
        public BLEDeviceDB createFromParcel(Parcel source) {
            return new BLEDeviceDB(source);
        }

        @Override
        public BLEDeviceDB[] newArray(int size) {
            return new BLEDeviceDB[size];
        }
    };



    @Override
    public String toString() {
        // The output labels the group id as "groudId".
        return "BLEDeviceDB{" +
                "id=" + id +
                ", wifi_mac='" + wifi_mac + '\'' +
                ", ble_mac='" + ble_mac + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", onoff='" + onoff + '\'' +
                ", name='" + name + '\'' +
                ", groudId='" + groupId + '\'' +
                '}';
    }
}
