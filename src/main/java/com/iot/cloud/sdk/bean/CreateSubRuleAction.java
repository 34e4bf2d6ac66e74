/*
 * Carries one action id string, written to and read back from a Parcel and also Serializable. No
 * serialVersionUID is declared, so Java serialization computes one from the class's structure.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CreateSubRuleAction implements Parcelable, Serializable {

    public String actionId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null actionId survives the parcel round trip as null.
        dest.writeString(this.actionId);
    }

    public CreateSubRuleAction() {
    }

    protected CreateSubRuleAction(Parcel in) {
        this.actionId = in.readString();
    }

    public static final Parcelable.Creator<CreateSubRuleAction> CREATOR = new Parcelable.Creator<CreateSubRuleAction>() {
        @Override
        public CreateSubRuleAction createFromParcel(Parcel source) {
            return new CreateSubRuleAction(source);
        }

        @Override
        public CreateSubRuleAction[] newArray(int size) {
            return new CreateSubRuleAction[size];
        }
    };
}
