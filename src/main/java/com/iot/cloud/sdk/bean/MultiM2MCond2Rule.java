/*
 * Describes a rule linked to a condition: its id, whether it is loaded, whether it is switched on,
 * its name, and a private data source read through getSource. Instances travel as Parcelables, and
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MultiM2MCond2Rule implements Parcelable, Serializable {

    private static final long serialVersionUID = -6497351139146338491L;

    public int ruleId;

    /**
     * 是否被加载， 0没有被加载， 1 为加载
     */
    public int status;

    /**
     * 0 为关闭，1 为开启
     */
    public int valid;

    public String ruleName;

    /**
     * 1=快速联动 其它 = 场景联动
     */
    private int dataSource;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ruleId);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.ruleName);
        dest.writeInt(this.dataSource);
    }

    public MultiM2MCond2Rule() {
    }

    protected MultiM2MCond2Rule(Parcel in) {
        this.ruleId = in.readInt();
        this.status = in.readInt();
        this.valid = in.readInt();
        this.ruleName = in.readString();
        this.dataSource = in.readInt();
    }

    /**
     * This is the only way to read dataSource from outside, because the field is private. Per the
     * field's comment, 1 means quick linkage and any other value means scene linkage.
     */
    public int getSource() {
        return dataSource;
    }

    public static final Parcelable.Creator<MultiM2MCond2Rule> CREATOR = new Parcelable.Creator<MultiM2MCond2Rule>() {
        @Override
        public MultiM2MCond2Rule createFromParcel(Parcel source) {
            return new MultiM2MCond2Rule(source);
        }

        @Override
        public MultiM2MCond2Rule[] newArray(int size) {
            return new MultiM2MCond2Rule[size];
        }
    };
}
