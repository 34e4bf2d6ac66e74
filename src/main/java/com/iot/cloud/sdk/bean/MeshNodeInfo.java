/*
 * Describes one node of a mesh network: numeric id and key index, addresses, name, MAC, a list of
 * addresses, a key string and timestamps. It is parcelled both on its own and nested inside
 * MeshNetworkInfo's node list, so its field order in writeToParcel and the Parcel constructor
 * governs both uses.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MeshNodeInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 5331762769611653196L;

    public int meshNodeId;

    public int appKeyIndex;

    public String pubAdr;

    public String nodeName;

    public String nodeAdr;

    public String nodeMac;

    public List<String> scrAdr;

    public String nodeKey;

    public String createTime;

    public String updateTime;

    /**
     * Two ints come first, then four strings, the scrAdr list, and three more strings;
     * writeToParcel emits the same sequence. A mismatch would also corrupt every node after this
     * one when they are read from a MeshNetworkInfo parcel.
     */
    protected MeshNodeInfo(Parcel in) {
        meshNodeId = in.readInt();
        appKeyIndex = in.readInt();
        pubAdr = in.readString();
        nodeName = in.readString();
        nodeAdr = in.readString();
        nodeMac = in.readString();
        // A null scrAdr is written as a null marker and is read back as null, not as an empty
        // list.
        scrAdr = in.createStringArrayList();
        nodeKey = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(meshNodeId);
        dest.writeInt(appKeyIndex);
        dest.writeString(pubAdr);
        dest.writeString(nodeName);
        dest.writeString(nodeAdr);
        dest.writeString(nodeMac);
        dest.writeStringList(scrAdr);
        dest.writeString(nodeKey);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }

    /**
     * The text includes every field except nodeAdr.
     */
    @Override
    public String toString() {
        return "MeshNodeInfo{" +
                "meshNodeId=" + meshNodeId +
                ", appKeyIndex=" + appKeyIndex +
                ", pubAdr='" + pubAdr + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", nodeMac='" + nodeMac + '\'' +
                ", scrAdr=" + scrAdr +
                ", nodeKey='" + nodeKey + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeshNodeInfo> CREATOR = new Creator<MeshNodeInfo>() {
        @Override
        public MeshNodeInfo createFromParcel(Parcel in) {
            return new MeshNodeInfo(in);
        }

        @Override
        public MeshNodeInfo[] newArray(int size) {
            return new MeshNodeInfo[size];
        }
    };
}
