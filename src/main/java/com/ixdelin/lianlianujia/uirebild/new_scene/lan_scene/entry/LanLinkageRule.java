/*
 * Refers to another scene by a type string, an id and a name; LanSceneRule keeps a list of these
 * in sceneList. It is serializable, parcelable and cloneable, and writeToParcel and the Parcel
 * constructor use the same field order.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LanLinkageRule implements Serializable,Parcelable,Cloneable {

    private String sceneTpy;//场景属性
    private String actionSceneId;//场景ID
    private String actionSceneName;//场景名字

    public String getSceneTpy() { return sceneTpy; }

    public void setSceneTpy(String sceneTpy) {
        this.sceneTpy = sceneTpy;
    }

    public String getActionSceneId() {
        return actionSceneId;
    }

    public void setActionSceneId(String actionSceneId) {
        this.actionSceneId = actionSceneId;
    }

    public String getActionSceneName() {
        return actionSceneName;
    }

    public void setActionSceneName(String actionSceneName) {
        this.actionSceneName = actionSceneName;
    }

    @Override
    public String toString() {
        return "LanLinkageRule{" +
                "sceneTpy='" + sceneTpy + '\'' +
                ", actionSceneId='" + actionSceneId + '\'' +
                ", actionSceneName='" + actionSceneName + '\'' +
                '}';
    }

    /**
     * All three fields are immutable strings, so this shallow copy is fully independent. The catch
     * is unreachable since the class implements Cloneable.
     */
    @Override
    public Object clone() {
        LanLinkageRule copy=null;
        try{
            copy=(LanLinkageRule)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order sceneTpy, actionSceneId, actionSceneName must match the reads in the
        // Parcel constructor.
        dest.writeString(this.sceneTpy);
        dest.writeString(this.actionSceneId);
        dest.writeString(this.actionSceneName);
    }
    public LanLinkageRule() {
    }
    protected LanLinkageRule(Parcel in) {
        this.sceneTpy = in.readString();
        this.actionSceneId = in.readString();
        this.actionSceneName = in.readString();
    }
    /**
     * Android rebuilds instances through this field, which must keep the name CREATOR.
     */
    public static final Parcelable.Creator<LanLinkageRule> CREATOR = new Parcelable.Creator<LanLinkageRule>() {
        @Override
        public LanLinkageRule createFromParcel(Parcel source) {
            return new LanLinkageRule(source);
        }

        @Override
        public LanLinkageRule[] newArray(int size) {
            return new LanLinkageRule[size];
        }
    };
}
