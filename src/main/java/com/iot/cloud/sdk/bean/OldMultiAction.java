/*
 * Holds one automation action (type, product id, name, account, data-point name and message text)
 * and carries it between Android components as a Parcel or through Java serialization. The
 * constructor fills every field except message and id. message is set afterwards through one of
 * the two setters, each of which writes only when type matches its own case. id stays 0 until it
 * is assigned directly.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OldMultiAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 667753028787902950L;

    public static final int ACTION_TYPE_EMAIL = 1;
    public static final int ACTION_TYPE_PHONE = 2;
    public static final int ACTION_TYPE_M2M = 3;


    public String name;
    public String message;//action内容：message：自定义内容
      public int type;//类型

    public String account;
      public int productid;//设备的产品ID





    public String dpname;

    public OldMultiAction(int type, int productid, String name, String account, String dpname) {
        this.type = type;
        this.name = name;
        this.productid = productid;
        this.account = account;
        this.dpname = dpname;
    }

    /**
     * Writes message as key, "=" and value, so "power" and "1" give "power=1". It does this only
     * when type equals 8; any other type leaves message unchanged.
     */
    public void setKeyAndValue(String key,String value) {
        if (this.type == 8)
        this.message = key + "=" + value;
    }

    public void setMessage(String message) {
        // Only email and phone actions take free text here; for any other type, including M2M,
        // message keeps its previous value.
        if (this.type == OldMultiAction.ACTION_TYPE_PHONE || this.type == OldMultiAction.ACTION_TYPE_EMAIL) {
            this.message = message;
        }
    }





    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below, which reads id, type, productid,
        // name, message, account and dpname in this same sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.productid);
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeString(this.account);
        dest.writeString(this.dpname);

    }

    protected OldMultiAction(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.productid = in.readInt();
        this.name = in.readString();

        this.message = in.readString();

        this.account = in.readString();
        this.dpname = in.readString();


    }

    public static final Parcelable.Creator<OldMultiAction> CREATOR = new Parcelable.Creator<OldMultiAction>() {
        @Override
        public OldMultiAction createFromParcel(Parcel source) {
            return new OldMultiAction(source);
        }

        @Override
        public OldMultiAction[] newArray(int size) {
            return new OldMultiAction[size];
        }
    };






}
