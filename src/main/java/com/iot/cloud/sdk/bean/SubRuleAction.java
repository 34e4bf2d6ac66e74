/*
 * Describes one trigger sub-rule of a scene, with its own condition operator, validity flag,
 * frequency flag and lists of conditions and actions, carried as a Parcelable or Serializable.
 * SceneRule keeps these in subRuleAction. The Parcel constructor reads fields in the order
 * writeToParcel writes them, with frequencyFlag last after the two lists, so both methods must
 * change together.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SubRuleAction implements Parcelable, Serializable {
    public int actionId;
    public String actionName;
    public int condoper;
    public int subRuleValid;
    public List<SubRuleConditionList> subRuleCondList;
    public List<SubRuleActionList> subRuleActionList;

    /**
     * 定频操作标志
     */
    public int frequencyFlag;

    /**
     * Leaves both lists null; writeTypedList writes a null list as a marker, and
     * createTypedArrayList reads it back as null.
     */
    public SubRuleAction() {
    }

    protected SubRuleAction(Parcel in) {
        actionId = in.readInt();
        actionName = in.readString();
        condoper = in.readInt();
        subRuleValid = in.readInt();
        subRuleCondList = in.createTypedArrayList(SubRuleConditionList.CREATOR);
        subRuleActionList = in.createTypedArrayList(SubRuleActionList.CREATOR);
        frequencyFlag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionId);
        dest.writeString(this.actionName);
        dest.writeInt(this.condoper);
        dest.writeInt(this.subRuleValid);
        dest.writeTypedList(this.subRuleCondList);
        dest.writeTypedList(this.subRuleActionList);
        dest.writeInt(this.frequencyFlag);
    }

    public static final Creator<SubRuleAction> CREATOR = new Creator<SubRuleAction>() {
        @Override
        public SubRuleAction createFromParcel(Parcel source) {
            return new SubRuleAction(source);
        }

        @Override
        public SubRuleAction[] newArray(int size) {
            return new SubRuleAction[size];
        }
    };
}
