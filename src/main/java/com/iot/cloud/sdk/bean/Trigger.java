/*
 * Describes one trigger rule as a cKey, cSymbol and cValue condition, together with an action
 * message and type, an account, a title, an interval and a count. It can move as a Parcel or
 * through Java serialization. Identity rests on id alone, because equals and hashCode ignore every
 * other field. writeToParcel and the Parcel constructor must keep the same ten-field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @描述 触发器列表bean
 */

public class Trigger implements Parcelable, Serializable {

    private static final long serialVersionUID = 556163397459589912L;
    public int id;
    public String cKey;
    public String cSymbol;
    public String cValue;
    public String actionMessage;
    public int actionType;
    public String account;
    public String title;
    public int interval;
    public int count;

    /**
     * Leaves id at 0 and every string null. Two triggers built this way, and never given an id,
     * therefore compare equal.
     */
    public Trigger(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, the three condition
     * strings, actionMessage, actionType, account, title, interval, count.
     */
    protected Trigger(Parcel in) {
        this.id = in.readInt();
        this.cKey = in.readString();
        this.cSymbol = in.readString();
        this.cValue = in.readString();
        this.actionMessage = in.readString();
        this.actionType = in.readInt();
        this.account = in.readString();
        this.title = in.readString();
        this.interval = in.readInt();
        this.count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cKey);
        dest.writeString(this.cSymbol);
        dest.writeString(this.cValue);
        dest.writeString(this.actionMessage);
        dest.writeInt(this.actionType);
        dest.writeString(this.account);
        dest.writeString(this.title);
        dest.writeInt(this.interval);
        dest.writeInt(this.count);
    }

    public static final Creator<Trigger> CREATOR = new Creator<Trigger>() {
        @Override
        public Trigger createFromParcel(Parcel source) {
            return new Trigger(source);
        }

        @Override
        public Trigger[] newArray(int size) {
            return new Trigger[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass() instead of instanceof means an instance of a subclass never
        // equals a plain Trigger, even when the ids match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Trigger trigger = (Trigger) o;

        // Two triggers with id 7 are equal even when their titles differ, so adding both to a
        // HashSet keeps only the first.
        return id == trigger.id;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with the id-only equals.
        return id;
    }

    @Override
    public String toString() {
        return "Trigger{" +
                "id=" + id +
                ", cKey='" + cKey + '\'' +
                ", cSymbol='" + cSymbol + '\'' +
                ", cValue='" + cValue + '\'' +
                ", actionMessage='" + actionMessage + '\'' +
                ", actionType=" + actionType +
                ", account='" + account + '\'' +
                ", title='" + title + '\'' +
                ", interval=" + interval +
                ", count=" + count +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
