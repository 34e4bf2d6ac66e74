package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ChangeMultiM2MRuleStatus;
import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MCondition;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;

import java.util.List;

/**
 * Every method starts a request and returns a Cancelable for it. The result arrives through the
 * callback: ICallback carries data, and ISDKCallback reports only the outcome. Calls that edit
 * conditions, actions or delay actions take the whole rule entity plus the item. Update and delete
 * calls take the item in its new or current form, not an id. Sub-rule calls identify the parent by
 * ruleId and the child by subRuleId. ruleConType is 1 for "and" and 2 for "or". The
 * RuleFrequencyFlag is not needed for rules that execute immediately. createSubRule reports a
 * String, while updateSubRule and deleteSubRule report an Object. The operations match
 * SceneRuleManager one for one.
 */
public interface MultiLinkManager {

    /**
     * 获取自定义多联动条件或场景规则列表数据
     *
     * @param callback Callback
     * @return Task which actually executes the api
     * @see #getRuleList(List, ICallback)
     */
    Cancelable getRuleList(ICallback<List<MultiM2MRule>> callback);

    /**
     * 根据规则ID获取自定义多联动条件或场景规则列表数据
     *
     * @param ruleIds  获取多条件或场景规则的ID列表
     * @param callback Callback
     * @return Task which actually executes the api
     * @see #getRuleList(ICallback)
     */
    Cancelable getRuleList(List<Integer> ruleIds, ICallback<List<MultiM2MRule>> callback);

    /**
     * 修改自定义多条件或场景规则名称
     *
     * @param multiM2MRule 待修改条件的规则实体
     * @param ruleName     新的规则名称
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable updateRuleName(MultiM2MRule multiM2MRule, String ruleName, ISDKCallback callback);

    /**
     * 创建自定义多联动条件或场景规则（含立即执行）
     *
     * @param rule         规则实体
     * @param flagTypeEnum 规则条件和执行动作执行频率，立即执行规则不需要
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable createRule(MultiM2MRule rule, RuleFrequencyFlag flagTypeEnum, ICallback<MultiM2MRule> callback);

    /**
     * 删除自定义多条件或多场景规则
     *
     * @param ruleId   自定义多条件或多场景规则ID
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteRule(int ruleId, ISDKCallback callback);

    /**
     * 向自定义多条件或场景规则添加条件
     *
     * @param rule         待添加条件的规则实体
     * @param multiM2MCond 待添加的新条件
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable createCondition(MultiM2MRule rule, MultiM2MCondition multiM2MCond, ISDKCallback callback);

    /**
     * 删除自定义多条件或场景规则指定条件
     *
     * @param multiM2MRule 待删除条件的规则实体
     * @param multiM2MCond 待删除条件
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteCondition(MultiM2MRule multiM2MRule, MultiM2MCondition multiM2MCond, ISDKCallback callback);

    /**
     * 修改自定义多条件或场景规则指定条件
     *
     * @param multiM2MRule 待修改条件的规则实体
     * @param multiM2MCond 修改后新的条件
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable updateCondition(MultiM2MRule multiM2MRule, MultiM2MCondition multiM2MCond, ISDKCallback callback);

    /**
     * 向自定义多条件或场景规则添加执行动作
     *
     * @param rule        待添加动作的规则实体
     * @param multiM2MAct 待添加的新动作
     * @param callback    Callback
     * @return Task which actually executes the api
     */
    Cancelable createAction(MultiM2MRule rule, MultiM2MAction multiM2MAct, ISDKCallback callback);

    /**
     * 删除指定的自定义多条件或场景规则执行动作
     *
     * @param multiM2MRule 待删除动作的规则实体
     * @param multiM2MAct  待删除动作
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteAction(MultiM2MRule multiM2MRule, MultiM2MAction multiM2MAct, ISDKCallback callback);


    /**
     * 修改指定的自定义多条件或场景规则执行动作
     *
     * @param multiM2MRule 待修改动作的规则实体
     * @param multiM2MAct  修改后新的动作
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable updateAction(MultiM2MRule multiM2MRule, MultiM2MAction multiM2MAct, ISDKCallback callback);

    /**
     * 添加延迟动作
     *
     * @param multiM2MRule  待添加延迟动作的规则实体
     * @param multiM2MDelay 待添加的延迟动作
     * @param callback      Callback
     * @return Task which actually executes the api
     */
    Cancelable createDelayAction(MultiM2MRule multiM2MRule, MultiM2MDelayAction multiM2MDelay, ISDKCallback callback);

    /**
     * 删除指定的延迟动作
     *
     * @param multiM2MRule  待删除延迟动作的规则实体
     * @param multiM2MDelay 待删除的延迟动作
     * @param callback      Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteDelayAction(MultiM2MRule multiM2MRule, MultiM2MDelayAction multiM2MDelay, ISDKCallback callback);


    /**
     * 修改延迟动作
     *
     * @param multiM2MRule  待修改延迟动作的规则实体
     * @param multiM2MDelay 修改后新的延迟动作
     * @param callback      Callback
     * @return Task which actually executes the api
     */
    Cancelable updateDelayAction(MultiM2MRule multiM2MRule, MultiM2MDelayAction multiM2MDelay, ISDKCallback callback);

    /**
     * 多条件或场景 - 子规则 - 创建子规则
     *
     * @param ruleId             上级规则ID
     * @param ruleConType        1:和 2:或
     * @param conditionListList  子规则条件信息
     * @param executiveActsList  子规则动作信息
     * @param ruleFrequencyFlag  子规则条件和执行动作执行频率。立即执行子规则不需要
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable createSubRule(int ruleId, int ruleConType, List<SubRuleConditionList> conditionListList, List<SubRuleActionList> executiveActsList,
                             RuleFrequencyFlag ruleFrequencyFlag, ICallback<String> callback);

    /**
     * 多条件或场景 - 子规则 - 修改规则
     *
     * @param ruleId             上级规则ID
     * @param subRuleId          子规则ID
     * @param ruleConType        1:和 2:或
     * @param conditionListList  子规则条件信息
     * @param executiveActsList  子规则动作信息
     * @param ruleFrequencyFlag  子规则条件和执行动作执行频率。立即执行子规则不需要
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable updateSubRule(int ruleId, int subRuleId, int ruleConType, List<SubRuleConditionList> conditionListList, List<SubRuleActionList> executiveActsList,
                             RuleFrequencyFlag ruleFrequencyFlag, ICallback<Object> callback);

    /**
     * 多条件或场景 - 子规则 - 删除子规则
     *
     * @param ruleId             上级规则ID
     * @param subRuleId          子规则ID
     * @param callback           Callback
     * @return Task which actually executes the api
     */
    Cancelable deleteSubRule(int ruleId, int subRuleId, ICallback<Object> callback);

    /**
     * 多条件或场景 - 获取规则条件与执行动作触发记录
     *
     * @param ruleId  规则ID
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable getRuleRecordList(int ruleId, ICallback<List<MultiM2MRecord>> callback);

    /**
     * 多条件或场景 - 手动执行动作
     *
     * @param multiM2MRule 规则实体
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable executeManualRule(MultiM2MRule multiM2MRule, ISDKCallback callback);

    /**
     * 禁用/启用规则状态
     *
     * @param status   规则状态修改信息实体
     * @param callback Callback
     * @return Task which actually executes the api
     */
    Cancelable changeRuleStatus(ChangeMultiM2MRuleStatus status, ISDKCallback callback);

    /**
     * 获取执行动作规则列表
     *
     * @param multiM2MRule 规则实体
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable getAction2RuleList(MultiM2MRule multiM2MRule, ICallback<List<MultiM2MCond2Rule>> callback);

    /**
     * 修改自定义多条件或场景规则条件操作符
     *
     * @param multiM2MRule 待修改条件操作符的规则实体
     * @param condOptFlag  新的条件操作符
     * @param callback     Callback
     * @return Task which actually executes the api
     */
    Cancelable changeRuleConditionOperator(MultiM2MRule multiM2MRule, int condOptFlag, ISDKCallback callback);

}
