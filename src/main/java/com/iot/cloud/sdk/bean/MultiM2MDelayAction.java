/*
 * Groups actions that run after a delay given in seconds, together with the timezone recorded when
 * the delay was set. addAction appends actions and creates the list on first use. The whole group,
 * list included, is written to and read from a Parcel in one fixed order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiM2MDelayAction implements Parcelable, Serializable {

    private static final long serialVersionUID = 3557204694928344344L;

    /**
     * 一个actionId有多个action，都会延迟指定的时间。
     */
    public int actionId;

    /**
     * 时区
     */
    public String cronZone;

    /**
     * 指定延时的时间 ， 延迟时间，单位是秒。
     */
    public int cronTime;

    /**
     * 时间的有效标识： 0为无效, 非0 有效。
     */
    public int actionValid;

    public List<MultiM2MAction> actionList;

    /**
     * Captures the current timezone at construction. actionList stays null until the first
     * addAction, and actionValid starts at 0, which its comment calls invalid.
     */
    public MultiM2MDelayAction(int cronTime) {
        this.cronTime = cronTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. A null actionList is written as null and
        // read back as null, so addAction's lazy creation still works after a round trip.
        dest.writeInt(this.actionId);
        dest.writeString(this.cronZone);
        dest.writeInt(this.cronTime);
        dest.writeInt(this.actionValid);
        dest.writeTypedList(this.actionList);
    }

    protected MultiM2MDelayAction(Parcel in) {
        this.actionId = in.readInt();
        this.cronZone = in.readString();
        this.cronTime = in.readInt();
        this.actionValid = in.readInt();
        this.actionList = in.createTypedArrayList(MultiM2MAction.CREATOR);
    }

    /**
     * 设置延时的时间， 单位是秒
     * 同时更新cronZone为当前时区
     */
    public void setDelayTimeData(int cronTime) {
        // cronTime and cronZone change together, so the zone always reflects the moment the delay
        // was last set.
        this.cronTime = cronTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    public void addAction(MultiM2MAction action) {
        if (actionList == null) {
            actionList = new ArrayList<>();
        }
        actionList.add(action);
    }

    public static final Parcelable.Creator<MultiM2MDelayAction> CREATOR = new Parcelable.Creator<MultiM2MDelayAction>() {
        @Override
        public MultiM2MDelayAction createFromParcel(Parcel source) {
            return new MultiM2MDelayAction(source);
        }

        @Override
        public MultiM2MDelayAction[] newArray(int size) {
            return new MultiM2MDelayAction[size];
        }
    };
}
