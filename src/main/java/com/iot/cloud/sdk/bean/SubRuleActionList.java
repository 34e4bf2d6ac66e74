/*
 * Describes one action inside a trigger sub-rule: the target device by productId and iotId, the
 * data point name, the action text and a validity flag. It is a plain Parcelable and Serializable
 * value. The Parcel constructor reads the six fields in the exact order writeToParcel writes them,
 * strings and ints alternating, so a change to one method needs the same change in the other.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubRuleActionList implements Parcelable, Serializable {
    private static final long serialVersionUID = 5227643519010232061L;
    public String actionName;
    public int productId;
    public String iotId;
    public String action;
    public String dpname;
    public int actionValid;

    public SubRuleActionList() {
    }

    protected SubRuleActionList(Parcel in) {
        actionName = in.readString();
        productId = in.readInt();
        iotId = in.readString();
        action = in.readString();
        dpname = in.readString();
        actionValid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionName);
        dest.writeInt(this.productId);
        dest.writeString(this.iotId);
        dest.writeString(this.action);
        dest.writeString(this.dpname);
        dest.writeInt(this.actionValid);
    }

    public static final Creator<SubRuleActionList> CREATOR = new Creator<SubRuleActionList>() {
        @Override
        public SubRuleActionList createFromParcel(Parcel source) {
            return new SubRuleActionList(source);
        }

        @Override
        public SubRuleActionList[] newArray(int size) {
            return new SubRuleActionList[size];
        }
    };
}
