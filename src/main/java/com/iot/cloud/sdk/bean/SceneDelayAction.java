/*
 * Groups SceneAction objects under one delay, recording cronTime with a zone from TimeUtils, and
 * moves the group through a Parcel or Java serialization. The constructor and setDelayTimeData
 * both refresh cronZone each time the time is set. addAction creates the action list when it is
 * first needed.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 延时器本质上是一个行动的容器，会有执行的时间
 */
public class SceneDelayAction implements Parcelable, Serializable {
    private static final long serialVersionUID = 3557204694928344344L;

    public int actionId;
    public String cronZone;
    public int cronTime;
    public int actionValid; // 当前行动是否生效
    public List<SceneAction> actionList; // 行动列表

    public SceneDelayAction(int cronTime) {
        this.cronTime = cronTime;
        this.cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    /**
     * Actions are read with SceneAction.CREATOR, so each nested action follows SceneAction's own
     * field order. A list written as null comes back null.
     */
    protected SceneDelayAction(Parcel in) {
        actionId = in.readInt();
        cronZone = in.readString();
        cronTime = in.readInt();
        actionValid = in.readInt();
        actionList = in.createTypedArrayList(SceneAction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionId);
        dest.writeString(cronZone);
        dest.writeInt(cronTime);
        dest.writeInt(actionValid);
        dest.writeTypedList(actionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SceneDelayAction> CREATOR = new Creator<SceneDelayAction>() {
        @Override
        public SceneDelayAction createFromParcel(Parcel in) {
            return new SceneDelayAction(in);
        }

        @Override
        public SceneDelayAction[] newArray(int size) {
            return new SceneDelayAction[size];
        }
    };

    public void setDelayTimeData(int sec) {
        cronTime = sec;
        cronZone = String.valueOf(TimeUtils.getTimeZone());
    }

    public void addAction(SceneAction action) {
        // The list is null at first, and also after a Parcel that held no list. It is created on
        // the first add.
        if (actionList == null) {
            actionList = new ArrayList<>();
        }

        actionList.add(action);
    }
}
