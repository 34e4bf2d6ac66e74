/*
 * Holds one scene rule, tied to a family, as a bean that can pass between Android components as a
 * Parcelable or go through Java serialization. API data arrives in the JSON-shaped private fields
 * condition, action and delayAction. formatResponseData moves these into conditionList, actionList
 * and delayActionList, then calls parseSymbolAndValue on each condition and parseKeyAndValue on
 * each action. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order, so a new field has to go in at the same position in both.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.json.SceneConditionJson;
import com.iot.cloud.sdk.bean.json.SceneDelayActionJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -2836489759884240270L;
    /**
     * Rule type codes. MANUAL shares the value 1 with CONDITION_ACTION, and SCENE shares 2 with
     * TIMER, so an int comparison on ruleType treats the two names in each pair alike.
     */
    public static final int RULE_TYPE_CONDITION_ACTION = 1;
    public static final int RULE_TYPE_TIMER = 2;
    public static final int RULE_TYPE_MANUAL = 1;
    public static final int RULE_TYPE_TRIGGER = 3;
    public static final int RULE_TYPE_SCENE = 2;
    public static final int RULE_TYPE_DELAY = 4;    // 延时规则

    public static final int RULE_STATUS_OPEN = 1; //启用状态
    public static final int RULE_STATUS_CLOSE = 0; //禁用状态

    public static final int RULE_CONDITION_OPERATOR_AND = 1; //条件关系 与
    public static final int RULE_CONDITION_OPERATOR_OR = 2; //条件关系 或

    public int familyId = 0;
    public String familyName;
    public boolean isCurrent;

    public int ruleId;
    public int status;
    //有效标志
    private int valid;
    public String ruleName;
    public int condoper;
    public int ruleType;
    /**
     * 规则数据来源
     */
    private int dataSource = 0;

    /**
     * 定频操作标志
     */
    public int frequencyFlag;

    /**
     * Builds a rule locally and sets dataSource to 1; the field initializer leaves it 0 for
     * instances made any other way except from a Parcel. Only trigger rules get a default condoper
     * of AND (1); every other ruleType keeps 0 until it is set.
     */
    public SceneRule(String ruleName, int ruleType) {
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        this.dataSource = 1;

        // 触发器类型 默认为 与
        if (ruleType == RULE_TYPE_TRIGGER) {
            this.condoper = RULE_CONDITION_OPERATOR_AND;
        }
    }

    /**
     * 用于条件list
     */
    public List<SceneCondition> conditionList;
    /**
     * api返回的json中， condition字段是一个Json，在这里先处理
     */
    private SceneConditionJson condition;

    /**
     * 用于执行list
     */
    private List<SceneAction> action;
    /**
     * api返回的json中的action，在这里先将单个json处理
     */
    public List<SceneAction> actionList;



    /**
     * 用于触发器
     */
    public List<SubRuleAction> subRuleAction;

    /**
     * 用于延时
     */
    private List<SceneDelayActionJson> delayAction;
    public List<SceneDelayAction> delayActionList;

    protected SceneRule(Parcel in) {
        familyId = in.readInt();
        familyName = in.readString();
        isCurrent = in.readByte() != 0;
        ruleId = in.readInt();
        status = in.readInt();
        valid = in.readInt();
        ruleName = in.readString();
        condoper = in.readInt();
        ruleType = in.readInt();
        dataSource = in.readInt();
        frequencyFlag = in.readInt();
        conditionList = in.createTypedArrayList(SceneCondition.CREATOR);
        condition = in.readParcelable(SceneConditionJson.class.getClassLoader());
        action = in.createTypedArrayList(SceneAction.CREATOR);
        actionList = in.createTypedArrayList(SceneAction.CREATOR);
        subRuleAction = in.createTypedArrayList(SubRuleAction.CREATOR);
        // readList fills an existing list rather than creating one, so the list is made first;
        // after unparcelling, delayAction is never null, though it may be empty.
        delayAction = new ArrayList<>();
        in.readList(delayAction, SceneDelayActionJson.class.getClassLoader());
        delayActionList = in.createTypedArrayList(SceneDelayAction.CREATOR);
    }

    /**
     * Each raw field is nulled after it is moved, so a second call does not move it again, while
     * the parse loops over conditionList and actionList run on every call. Example: a response
     * with condition set and action null copies condoper and the condition list out and parses
     * each condition, then leaves actionList as it was and parses whatever it holds.
     */
    public void formatResponseData() {
        if (condition != null) {
            this.condoper = condition.condoper;

            conditionList = condition.getCondList();
            condition = null;
        }

        if (conditionList != null && conditionList.size() > 0) {
            for (SceneCondition sceneCondition : conditionList) {
                sceneCondition.parseSymbolAndValue();
            }
        }

        if (action != null) {
            this.actionList = action;
            action = null;
        }

        if (actionList != null && actionList.size() > 0) {
            for (SceneAction sceneAction : actionList) {
                sceneAction.parseKeyAndValue();
            }
        }

        // delayActionList is rebuilt only when delayAction has entries; an empty delayAction list
        // stays in place and delayActionList keeps its old value.
        if (delayAction != null && delayAction.size() > 0) {
            delayActionList = new ArrayList<>(delayAction.size());
            for (SceneDelayActionJson sceneDelayActionJson : delayAction) {
                delayActionList.add(sceneDelayActionJson.getDelayAction());
            }
            delayAction = null;
        }
    }

    public int getSource() {
        return this.dataSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.ruleName);
        dest.writeInt(this.condoper);
        dest.writeInt(this.ruleType);
        dest.writeInt(this.dataSource);
        dest.writeInt(this.frequencyFlag);
        dest.writeTypedList(this.conditionList);
        dest.writeParcelable(this.condition, flags);
        dest.writeTypedList(this.action);
        dest.writeTypedList(this.actionList);
        dest.writeTypedList(this.subRuleAction);
        dest.writeList(this.delayAction);
        dest.writeTypedList(this.delayActionList);
    }

    public static final Creator<SceneRule> CREATOR = new Creator<SceneRule>() {
        @Override
        public SceneRule createFromParcel(Parcel source) {
            return new SceneRule(source);
        }

        @Override
        public SceneRule[] newArray(int size) {
            return new SceneRule[size];
        }
    };
}
