/*
 * Describes a mesh network: its id, name, UUID, application keys, TTL, timestamps and the list of
 * member nodes. Parcelling nests each node through MeshNodeInfo's own CREATOR and writeToParcel,
 * so node fields need no handling here. This class's own order must still match between
 * writeToParcel and the Parcel constructor. Java serialization of the node list relies on
 * MeshNodeInfo also being Serializable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MeshNetworkInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -4615128538530252300L;

    public List<MeshNodeInfo> nodeList;

    public int meshNetId;

    public String netName;

    public String netUUID;

    public List<String> appKeys;

    public int netTTL;

    public String createTime;

    public String updateTime;

    protected MeshNetworkInfo(Parcel in) {
        // createTypedArrayList rebuilds each node with MeshNodeInfo.CREATOR; a list that was
        // written as null comes back as null rather than as an empty list.
        nodeList = in.createTypedArrayList(MeshNodeInfo.CREATOR);
        meshNetId = in.readInt();
        netName = in.readString();
        netUUID = in.readString();
        // appKeys uses the writeStringList/createStringArrayList pair, so the list that is read
        // back is always an ArrayList.
        appKeys = in.createStringArrayList();
        netTTL = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(nodeList);
        dest.writeInt(meshNetId);
        dest.writeString(netName);
        dest.writeString(netUUID);
        dest.writeStringList(appKeys);
        dest.writeInt(netTTL);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }

    @Override
    public String toString() {
        return "MeshNetworkInfo{" +
                "nodeList=" + nodeList +
                ", meshNetId=" + meshNetId +
                ", netName='" + netName + '\'' +
                ", netUUID='" + netUUID + '\'' +
                ", appKeys=" + appKeys +
                ", netTTL=" + netTTL +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeshNetworkInfo> CREATOR = new Creator<MeshNetworkInfo>() {
        @Override
        public MeshNetworkInfo createFromParcel(Parcel in) {
            return new MeshNetworkInfo(in);
        }

        @Override
        public MeshNetworkInfo[] newArray(int size) {
            return new MeshNetworkInfo[size];
        }
    };
}
