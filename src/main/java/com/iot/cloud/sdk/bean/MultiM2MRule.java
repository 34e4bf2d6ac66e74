/*
 * Holds one multi-device linkage rule, either a condition-and-action rule or a scene rule, and
 * carries it between components through Parcel or Java serialization. After the fields are filled
 * in, formatResponseData moves the single-item holders (condition, action) into conditionList,
 * condoper and actionList. It asks each condition and action to parse its own values, and turns
 * the JSON delay entries into delayActionList. It nulls each holder once it has been moved. The
 * public constructor builds client-side rules, and writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.json.MultiM2MConditionJson;
import com.iot.cloud.sdk.bean.json.MultiM2MDelayActionJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 重构的多设备联动规则(包含普通规则或场景规则) <br>
 * 1：ruleType=RULE_TYPE_CONDITION_ACTION. <br>
 * 2：ruleType=RULE_TYPE_SCENE. <br>
 * <p>
 * *第一版本规则dataSource为1，新版本dataSource为2，新版本规则有包含delay的情况(ruleType=RULE_TYPE_DELAY)<br>
 */
public class MultiM2MRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -2836489759884240270L;

    /**
     *  规则类型是条件执行规则
     */
    public static final int RULE_TYPE_CONDITION_ACTION = 1;
    /**
     * 规则类型是场景执行规则
     */
    public static final int RULE_TYPE_SCENE = 2;
    /**
     * 规则关闭状态
     */
    public static final int RULE_STATUS_CLOSE = 0;
    /**
     * 规则打开状态
     */
    public static final int RULE_STATUS_OPEN = 1;
    /**
     * 规则中并且操作
     */
    public static final int RULE_CONDITION_OPERATOR_AND = 1;
    /**
     * 规则中或者操作
     */
    public static final int RULE_CONDITION_OPERATOR_OR = 2;
    /**
     * 如果ruleType=RULE_TYPE_MANUAL，则 手动执行的规则
     */
    public static final int RULE_TYPE_MANUAL = 1;
    /**
     * 定时规则
     */
    public static final int RULE_TYPE_TIMER = 2;

    /**
     * 规则是由trigger触发
     */
    public static final int RULE_TYPE_TRIGGER = 3;

    /**
     * 规则类型是带有延时功能规则
     */
    public static final int RULE_TYPE_DELAY = 4;


    /**
     * 规则所属家庭ID
     */
    public int familyId;
    /**
     * 规则所属家庭名称
     */
    public String familyName;
    /**
     * 规则是否属于当前家庭
     */
    public boolean isCurrent;
    /**
     * 规则唯一标识
     */
    public int ruleId;
    /**
     * 规则打开或关闭状态
     */
    public int status;
    /**
     * 规则是否对对应用户合法
     */
    private int valid;
    /**
     * 规则显示名称
     */
    public String ruleName;
    /**
     * 规则中有多个条件,有可能支持或规则 和 并且 规则
     */
    public int condoper;
    /**
     * 规则类型
     */
    public int ruleType;
    /**
     * *老版本规则dataSource为0<br>
     * 如果为1，则condition和action字段有效<br>
     * 如果为2，则conditionList,actionList,subRuleAction字段有效
     */
    private int dataSource;
    /**
     * 规则执行频率 <br>
     * <p>
     * [1-7] bit0 Mon
     * [1-7] bit1 Tue
     * [1-7] bit2 Wed
     * [1-7] bit3 Thur
     * [1-7] bit4 Fri
     * [1-7] bit5 Sat
     * [1-7] bit6 Sun
     * 不重复：0xff
     */
    public int frequencyFlag;
    /**
     * 满足规则执行条件列表
     */
    public List<MultiM2MCondition> conditionList;
    /**
     * dataSource=1的执行条件
     */
    private MultiM2MConditionJson condition;
    /**
     * dataSource=1的场景联动动作
     */
    private List<MultiM2MAction> action;
    /**
     * 满足规则执行条件之后所要执行的动作列表
     */
    public List<MultiM2MAction> actionList;
    /**
     * 内嵌子规则的动作
     */
    public List<SubRuleAction> subRuleAction;

    /**
     * 类型是delay规则的执行流程，可以串行多个设备及子规则的动作。
     * 每个action对应的条件是immedicate(立即执行)
     */
    private List<MultiM2MDelayActionJson> delayAction;
    /**
     * Filled only by formatResponseData, one entry per delayAction item in the same order; stays
     * null while delayAction is null or empty.
     */
    public List<MultiM2MDelayAction> delayActionList;

    /**
     * Rules built here get dataSource 1, so by the dataSource rule the single condition and action
     * fields are the ones that apply.
     */
    public MultiM2MRule(String ruleName, int ruleType) {
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        this.dataSource = 1;
        // Only trigger rules (ruleType 3) get AND-combined conditions by default; every other type
        // leaves condoper at 0 until it is set.
        if (ruleType == RULE_TYPE_TRIGGER) {
            this.condoper = RULE_CONDITION_OPERATOR_AND;
        }
    }


    /**
     * 解析数据
     */
    public void formatResponseData() {
        // Four independent steps: condition holder to conditionList, parse each condition, action
        // holder to actionList, parse each action, then convert delay entries. A second call moves
        // nothing again, because each holder is nulled, but the per-item parse calls run again.
        if (condition != null) {
            // The holder's own AND/OR operator replaces whatever condoper held before.
            condoper = condition.condoper;
            conditionList = condition.getCondList();
            condition = null;
        }
        if (conditionList != null && conditionList.size() > 0) {
            for (MultiM2MCondition cond : conditionList) {
                // Runs for any non-empty conditionList, including one set directly rather than
                // taken from condition.
                cond.parseSymbolAndValue();
            }
        }
        if (action != null) {
            // The same list object is handed over, not a copy.
            actionList = action;
            action = null;
        }
        if (actionList != null && actionList.size() > 0) {
            for (MultiM2MAction multiM2MAction : actionList) {
                multiM2MAction.parseKeyAndValue();
            }
        }
        if (delayAction != null && delayAction.size() > 0) {
            // An empty delayAction skips this block, so an empty raw list stays non-null and
            // delayActionList stays null.
            delayActionList = new ArrayList<MultiM2MDelayAction>(delayAction.size());
            for (MultiM2MDelayActionJson m2MDelayActionJson : delayAction) {
                delayActionList.add(m2MDelayActionJson.getDelayAction());
            }
            delayAction = null;
        }
    }


    /**
     * 源数据类型
     */
    public int getSource() {
        // 0 marks an old rule, 1 means the single condition/action fields apply, and 2 means the
        // list fields apply.
        return dataSource;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is read back by the Parcel constructor in exactly this order; a new field
        // must go at the same position in both.
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ruleId);
        dest.writeInt(this.status);
        dest.writeInt(this.valid);
        dest.writeString(this.ruleName);
        dest.writeInt(this.condoper);
        dest.writeInt(this.ruleType);
        dest.writeInt(this.dataSource);
        dest.writeInt(this.frequencyFlag);
        // writeTypedList records a null list as null, and createTypedArrayList gives null back for
        // it.
        dest.writeTypedList(this.conditionList);
        dest.writeParcelable(this.condition, flags);
        dest.writeTypedList(this.action);
        dest.writeTypedList(this.actionList);
        dest.writeTypedList(this.subRuleAction);
        // Written generically with writeList rather than writeTypedList, so the reader must pass
        // MultiM2MDelayActionJson's class loader.
        dest.writeList(this.delayAction);
        dest.writeTypedList(this.delayActionList);
    }

    protected MultiM2MRule(Parcel in) {
        this.familyId = in.readInt();
        this.familyName = in.readString();
        this.isCurrent = in.readByte() != 0;
        this.ruleId = in.readInt();
        this.status = in.readInt();
        this.valid = in.readInt();
        this.ruleName = in.readString();
        this.condoper = in.readInt();
        this.ruleType = in.readInt();
        this.dataSource = in.readInt();
        this.frequencyFlag = in.readInt();
        this.conditionList = in.createTypedArrayList(MultiM2MCondition.CREATOR);
        this.condition = in.readParcelable(MultiM2MConditionJson.class.getClassLoader());
        this.action = in.createTypedArrayList(MultiM2MAction.CREATOR);
        this.actionList = in.createTypedArrayList(MultiM2MAction.CREATOR);
        this.subRuleAction = in.createTypedArrayList(SubRuleAction.CREATOR);
        // readList fills an existing list, so one is created first; a parcelled copy therefore
        // always has a non-null delayAction, empty when the writer's was null.
        this.delayAction = new ArrayList<>();
        in.readList(this.delayAction, MultiM2MDelayActionJson.class.getClassLoader());
        this.delayActionList = in.createTypedArrayList(MultiM2MDelayAction.CREATOR);
    }

    public static final Parcelable.Creator<MultiM2MRule> CREATOR = new Parcelable.Creator<MultiM2MRule>() {
        @Override
        public MultiM2MRule createFromParcel(Parcel source) {
            return new MultiM2MRule(source);
        }

        @Override
        public MultiM2MRule[] newArray(int size) {
            return new MultiM2MRule[size];
        }
    };
}
