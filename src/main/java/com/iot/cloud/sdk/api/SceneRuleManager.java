package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;

import java.util.List;

/**
 * Each call returns a Cancelable, and results come through the callback: ICallback carries data,
 * and ISDKCallback reports only the outcome. Condition, action and delay-action edits take the
 * whole rule entity plus the item in its new or current form. Sub-rule calls take the parent
 * ruleId and, except for create, the subRuleId. ruleConType is 1 for "and" and 2 for "or". The
 * RuleFrequencyFlag can be left out for rules that execute immediately. createSceneSubRule reports
 * a String, while update and delete report an Object. The operations match MultiLinkManager one
 * for one.
 */
public interface SceneRuleManager {
    /**
     * 获取自定义场景规则列表数据
     *
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable getSceneRuleList(ICallback<List<SceneRule>> callback);

    /**
     * This overload lists only the rules whose ids are in ruleIdList.
     */
    Cancelable getSceneRuleList(List<Integer> ruleIdList, ICallback<List<SceneRule>> callback);

    /**
     * 修改自定义场景规则名称
     *
     * @param cloudRule 待修改名字的规则实体
     * @param ruleName   新的规则名称
     * @param callback   Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSceneRuleName(SceneRule cloudRule, String ruleName, ISDKCallback callback);

    /**
     * 创建自定义场景规则（含立即执行）
     *
     * @param cloudRule   规则实体
     * @param flagTypeEnum 规则条件和执行动作执行频率，立即执行规则不需要
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable createSceneRule(SceneRule cloudRule, RuleFrequencyFlag flagTypeEnum, ICallback<SceneRule> callback);

    /**
     * 删除自定义场景规则
     *
     * @param ruleId   自定义场景规则ID
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSceneRule(int ruleId, ISDKCallback callback);

    /**
     * 向自定义场景规则添加条件
     *
     * @param cloudRule   待添加条件的规则实体
     * @param sceneCond 待添加的新条件
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable createSceneCondition(SceneRule cloudRule, SceneCondition sceneCond, ISDKCallback callback);

    /**
     * 删除自定义场景规则指定条件
     *
     * @param cloudRule   待删除条件的规则实体
     * @param sceneCond 待删除条件
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSceneCondition(SceneRule cloudRule, SceneCondition sceneCond, ISDKCallback callback);

    /**
     * 修改自定义场景规则指定条件
     *
     * @param cloudRule   待修改条件的规则实体
     * @param sceneCond 修改后新的条件
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSceneCondition(SceneRule cloudRule, SceneCondition sceneCond, ISDKCallback callback);

    /**
     * 向自定义场景规则添加执行动作
     *
     * @param cloudRule  待添加动作的规则实体
     * @param sceneAction 待添加的新动作
     * @param callback   Callback
     * @return Task which actually executes the api
     */
    Cancelable createSceneAction(SceneRule cloudRule, SceneAction sceneAction, ISDKCallback callback);

    /**
     * 删除指定的自定义场景规则执行动作
     *
     * @param cloudRule  待删除动作的规则实体
     * @param sceneAction 待删除动作
     * @param callback   Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSceneAction(SceneRule cloudRule, SceneAction sceneAction, ISDKCallback callback);


    /**
     * 修改指定的自定义场景规则执行动作
     *
     * @param cloudRule  待修改动作的规则实体
     * @param sceneAction 修改后新的动作
     * @param callback   Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSceneAction(SceneRule cloudRule, SceneAction sceneAction, ISDKCallback callback);


    /**
     * 添加场景延迟动作
     *
     * @param cloudRule   待添加延迟动作的规则实体
     * @param sceneDelayAction 待添加的延迟动作
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable createSceneDelayAction(SceneRule cloudRule, SceneDelayAction sceneDelayAction, ISDKCallback callback);

    /**
     * 删除指定的场景延迟动作
     *
     * @param cloudRule   待删除延迟动作的规则实体
     * @param sceneDelayAction 待删除的延迟动作
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSceneDelayAction(SceneRule cloudRule, SceneDelayAction sceneDelayAction, ISDKCallback callback);


    /**
     * 修改场景延迟动作
     *
     * @param cloudRule   待修改延迟动作的规则实体
     * @param sceneDelayAction 修改后新的延迟动作
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSceneDelayAction(SceneRule cloudRule, SceneDelayAction sceneDelayAction, ISDKCallback callback);

    /**
     * 多条件或场景，自定义多条件或场景规则条件操作符
     *
     * @param cloudRule   待修改条件操作符的规则实体
     * @param condOptFlag  新的条件操作符
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable changeSceneRuleConditionOperator(SceneRule cloudRule, int condOptFlag, ISDKCallback callback);

    /**
     * 多条件或场景 - 手动执行动作
     *
     * @param cloudRule 规则实体
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable executeManualSceneRule(SceneRule cloudRule, ISDKCallback callback);


    /**
     * 获取执行动作规则列表
     *
     * @param cloudRule 规则实体
     * @param callback  Callback
     * @return Task which actually executes the api
     */
    Cancelable getActionToSceneRuleList(SceneRule cloudRule, ICallback<List<SceneCondToRule>> callback);

    /**
     * 禁用/启用规则状态
     *
     * @param status   规则状态修改信息实体
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable changeSceneRuleStatus(ChangeSceneRuleStatus status, ISDKCallback callback);

    /**
     * 多条件或场景 - 获取规则条件与执行动作触发记录
     *
     * @param ruleId   规则ID
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable getSceneRuleRecordList(int ruleId, ICallback<List<SceneRecord>> callback);

    /**
     * 多条件或场景 - 子规则 - 创建子规则
     *
     * @param ruleId             父规则ID
     * @param ruleConType        1:和 2:或
     * @param subRuleCondBeans  子规则条件信息
     * @param subRuleActBeans   子规则动作信息
     * @param ruleFrequencyFlag 子规则条件和执行动作执行频率。立即执行子规则不需要
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable createSceneSubRule(int ruleId, int ruleConType,
                                  List<SubRuleConditionList> subRuleCondBeans,
                                  List<SubRuleActionList> subRuleActBeans,
                                  RuleFrequencyFlag ruleFrequencyFlag,
                                  ICallback<String> callback);

    /**
     * 多条件或场景 - 子规则 - 修改规则
     *
     * @param ruleId             父规则ID
     * @param subRuleId          子规则ID
     * @param ruleConType        1:和 2:或
     * @param subRuleCondBeans  子规则条件信息
     * @param subRuleActBeans   子规则动作信息
     * @param ruleFrequencyFlag 子规则条件和执行动作执行频率。立即执行子规则不需要
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSceneSubRule(int ruleId, int subRuleId, int ruleConType,
                                  List<SubRuleConditionList> subRuleCondBeans,
                                  List<SubRuleActionList> subRuleActBeans,
                                  RuleFrequencyFlag ruleFrequencyFlag,
                                  ICallback<Object> callback);

    /**
     * 多条件或场景 - 子规则 - 删除子规则
     *
     * @param ruleId             父规则ID
     * @param subRuleId          子规则ID
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSceneSubRule(int ruleId, int subRuleId, ICallback<Object> callback);
}
