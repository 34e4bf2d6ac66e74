/*
 * Describes one whole scene: identity and name, type, trigger relation and time, enable flag,
 * condition relation and active period. It also has three lists, holding trigger conditions,
 * linked scenes and device actions. The lists hold the other rule classes of this package, and
 * each of those is also Serializable and Parcelable, so the whole tree can travel either way.
 * writeToParcel sends the nine strings first and then the three lists. The Parcel constructor
 * reads them back in that order, using each element class's loader.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LanSceneRule implements Serializable,Parcelable,Cloneable{
    /**
     * The type codes are distinct single bits, so OR-ing them stays unambiguous: SCENE_TYPE_CLICK
     * | SCENE_TYPE_TIME is 1 | 4 = 5, and masking 5 with SCENE_TYPE_EVENT gives 0.
     */
    public static final int SCENE_TYPE_CLICK=0x00000001;//手动
    public static final int SCENE_TYPE_EVENT=0x00000002;//事件
    public static final int SCENE_TYPE_TIME=0x00000004;//定时

    private String id;//唯一id
    private String sceneName;//场景名字
    private String sceneId;//id标识
    /**
     * Held as a String while the type codes above are ints, so a caller comparing them must
     * convert one side.
     */
    private String sceneTpy;//场景属性
    private String triggering;//触发关系
    private String trigTime;//触发时间
    private String sceneEnable;
    private String conditionTyp;//条件关系
    private String efficientTime;//场景生效时间段
    private List<LanDevConditionRule> deviceCondition;//条件列表

    private List<LanLinkageRule> sceneList;//组合场景数据集合

    private List<LanDevActionRule> actionList;//动作列表

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getSceneName() { return sceneName; }

    public void setSceneName(String sceneName) { this.sceneName = sceneName; }

    public String getSceneId() { return sceneId; }

    public void setSceneId(String sceneId) { this.sceneId = sceneId; }

    public String getSceneTpy() { return sceneTpy; }

    public void setSceneTpy(String sceneTpy) { this.sceneTpy = sceneTpy; }

    public String getTriggering() {
        return triggering;
    }

    public void setTriggering(String triggering) {
        this.triggering = triggering;
    }

    public String getTrigTime() { return trigTime; }

    public void setTrigTime(String trigTime) { this.trigTime = trigTime; }

    public String getSceneEnable() { return sceneEnable; }

    public void setSceneEnable(String sceneEnable) { this.sceneEnable = sceneEnable; }

    public String getEfficientTime() {
        return efficientTime;
    }

    public void setEfficientTime(String efficientTime) {
        this.efficientTime = efficientTime;
    }


    public List<LanDevActionRule> getActionList() { return actionList; }

    public void setActionList(List<LanDevActionRule> actionList) {
        this.actionList = actionList;
    }

    public List<LanDevConditionRule> getDeviceCondition() {
        return deviceCondition;
    }

    public void setDeviceCondition(List<LanDevConditionRule> deviceCondition) { this.deviceCondition = deviceCondition; }

    public String getConditionTyp() {
        return conditionTyp;
    }

    public void setConditionTyp(String conditionTyp) {
        this.conditionTyp = conditionTyp;
    }

    public List<LanLinkageRule> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<LanLinkageRule> sceneList) {
        this.sceneList = sceneList;
    }


    @Override
    public String toString() {
        return "LanSceneRule{" +
                "id='" + id + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", sceneTpy='" + sceneTpy + '\'' +
                ", triggering='" + triggering + '\'' +
                ", trigTime='" + trigTime + '\'' +
                ", sceneEnable='" + sceneEnable + '\'' +
                ", conditionTyp='" + conditionTyp + '\'' +
                ", efficientTime='" + efficientTime + '\'' +
                ", deviceCondition=" + deviceCondition +
                ", sceneList=" + sceneList +
                ", actionList=" + actionList +
                '}';
    }

    /**
     * Shallow copy: the three list fields are shared between the copy and the original. Adding to
     * or removing from a list through the copy changes the original too, so independent lists need
     * separate copying.
     */
    @Override
    public Object clone() {
        LanSceneRule copy=null;
        try{
            copy=(LanSceneRule)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sceneName);
        dest.writeString(this.sceneId);
        dest.writeString(this.sceneTpy);
        dest.writeString(this.triggering);
        dest.writeString(this.trigTime);
        dest.writeString(this.sceneEnable);
        dest.writeString(this.conditionTyp);
        dest.writeString(this.efficientTime);
        // writeList stores a null list as a marker that readArrayList turns back into null, and an
        // empty list stays empty.
        dest.writeList(this.deviceCondition);
        dest.writeList(this.sceneList);
        dest.writeList(this.actionList);
    }
    /**
     * Leaves every string and list null, so getters such as getActionList return null until the
     * field is set.
     */
    public LanSceneRule() {
    }
    protected LanSceneRule(Parcel in) {
        this.id = in.readString();
        this.sceneName = in.readString();
        this.sceneId = in.readString();
        this.sceneTpy = in.readString();
        this.triggering = in.readString();
        this.trigTime = in.readString();
        this.sceneEnable = in.readString();
        this.conditionTyp = in.readString();
        this.efficientTime = in.readString();
        // The class loader of each element type lets the Parcel recreate the elements, and
        // readArrayList hands back an ArrayList.
        this.deviceCondition = in.readArrayList(LanDevConditionRule.class.getClassLoader());
        this.sceneList = in.readArrayList(LanLinkageRule.class.getClassLoader());
        this.actionList = in.readArrayList(LanDevActionRule.class.getClassLoader());
    }
    /**
     * Static CREATOR field that Android requires for unparceling; it routes to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LanSceneRule> CREATOR = new Parcelable.Creator<LanSceneRule>() {
        @Override
        public LanSceneRule createFromParcel(Parcel source) {
            return new LanSceneRule(source);
        }

        @Override
        public LanSceneRule[] newArray(int size) {
            return new LanSceneRule[size];
        }
    };
}
