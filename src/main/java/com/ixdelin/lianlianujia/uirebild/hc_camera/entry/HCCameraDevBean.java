/*
 * Mutable bean holding a gid, a pwd, an ip string and an int port, which can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back in sequence. Adding a field means
 * changing both of them. CREATOR is the static hook Android uses to rebuild instances from a
 * Parcel.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class HCCameraDevBean implements Parcelable, Cloneable {
    private String gid;
    private String pwd;
    private String ip;
    private int port;

    public HCCameraDevBean() {
    }
    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "HCCameraDevBean{" +
                "gid='" + gid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies the four fields. The Strings are immutable and port is a primitive,
        // so the copy shares no mutable state with the original.
        HCCameraDevBean cameraBean = (HCCameraDevBean) super.clone();
        return super.clone();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is gid, pwd, ip, port. The constructor below must read them in this
        // exact order.
        dest.writeString(this.gid);
        dest.writeString(this.pwd);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
    }

    protected HCCameraDevBean(Parcel in) {
        this.gid = in.readString();
        this.pwd = in.readString();
        this.ip = in.readString();
        this.port = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of the requested size.
     */
    public static final Parcelable.Creator<HCCameraDevBean> CREATOR = new Parcelable.Creator<HCCameraDevBean>() {
        @Override
        public HCCameraDevBean createFromParcel(Parcel source) {
            return new HCCameraDevBean(source);
        }

        @Override
        public HCCameraDevBean[] newArray(int size) {
            return new HCCameraDevBean[size];
        }
    };
}
