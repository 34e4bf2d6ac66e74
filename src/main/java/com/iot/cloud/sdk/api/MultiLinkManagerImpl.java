/*
 * Remote management of multi-device linkage rules for the current user, covering rules, their
 * conditions, immediate and delayed actions, sub-rules, manual runs and run records. Each method
 * checks its arguments and builds a JSON body that starts with the current user. It then creates
 * either a dedicated request class or a CustomUrlRequest aimed at a path under
 * Urls.getUrlPrefix(), starts it with the inherited logoutOnFailure flag and returns it as a
 * Cancelable. When the server accepts a change, several methods copy the new value or returned id
 * back into the caller's rule, condition or action object before reporting success, so those
 * objects carry client-side state later calls send again. A failed check returns null without
 * sending anything.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.AddSubRuleActionRequest;
import com.iot.cloud.sdk.request.ChangeRuleStatusRequest2;
import com.iot.cloud.sdk.request.CommonM2MRuleRequest;
import com.iot.cloud.sdk.request.CreateActionRequest;
import com.iot.cloud.sdk.request.CreateConditionRequest;
import com.iot.cloud.sdk.request.CreateDelayActionRequest;
import com.iot.cloud.sdk.request.CreateRuleRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteSubRuleActionRequest;
import com.iot.cloud.sdk.request.ModifyMultiRuleNameRequest;
import com.iot.cloud.sdk.request.ModifyRuleSubruleActionRequest;
import com.iot.cloud.sdk.request.MultiM2MRecordListRequest;
import com.iot.cloud.sdk.request.MultiM2MRuleListRequest;
import com.iot.cloud.sdk.request.MultiM2MRuleListRequest2;
import com.iot.cloud.sdk.bean.ChangeMultiM2MRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MAction;
import com.iot.cloud.sdk.bean.MultiM2MCond2Rule;
import com.iot.cloud.sdk.bean.MultiM2MCondition;
import com.iot.cloud.sdk.bean.MultiM2MDelayAction;
import com.iot.cloud.sdk.bean.MultiM2MRecord;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleCondoper;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleStatusJson;
import com.iot.cloud.sdk.bean.json.CreateDelayActionData;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.bean.json.UpdateMM2MRuleNameReqJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiLinkManagerImpl extends UserSessionBase implements
		MultiLinkManager {
	public MultiLinkManagerImpl(boolean authentication) {
		super(authentication);
	}

	@Override
	public Cancelable getRuleList(ICallback<List<MultiM2MRule>> callback) {
		if (callback == null) {
			return null;
		}
		// Lists the user's rules with only the user in the body; the caller's callback goes
		// straight to the request, so results arrive unadapted.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.toString();
		MultiM2MRuleListRequest2 r = new MultiM2MRuleListRequest2(requestJson,
				callback);
		r.request(logoutOnFailure);
		return r;
	}

	// 获取联动规则信息
	@Override
	public Cancelable getRuleList(List<Integer> ruleIds,
			ICallback<List<MultiM2MRule>> callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleIds)) {
			return null;
		}
		// Same result type as the overload above, but the body carries the id list under ruleIds
		// and a different request class serves it.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleIds", ruleIds).toString();
		CommonM2MRuleRequest r = new CommonM2MRuleRequest(requestJson,
				callback);
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable getAction2RuleList(MultiM2MRule rule,
			ICallback<List<MultiM2MCond2Rule>> callback) {
		if (callback == null) {
			return null;
		}
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.toString();
		// Only the callback is checked; rule is handed to the request object rather than written
		// into the JSON body, which holds just the user.
		MultiM2MRuleListRequest r = new MultiM2MRuleListRequest(requestJson,
				rule, callback);
		r.request(logoutOnFailure);
		return r;
	}

	// 创建联动规则
	@Override
	public Cancelable createRule(MultiM2MRule info, RuleFrequencyFlag flag,
			final ICallback<MultiM2MRule> callback) {
		if (CheckParamUtils.isParamEmpty(callback, info, flag)) {
			return null;
		}

		// ruleType为1、2、4时，flag固定为RULE_NOT_JUDGE
		if (info.ruleType == 1 || info.ruleType == 2 || info.ruleType == 4) {
			flag = RuleFrequencyFlag.RULE_NOT_JUDGE;
		}

		// frequencyFlag is sent as the enum ordinal, so reordering RuleFrequencyFlag changes what
		// the server receives; dataSource and familyId are fixed at 1 and 0. Example: ruleType 2
		// with any flag sends RULE_NOT_JUDGE.ordinal().
		String req = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleName", info.ruleName)
				.putData("ruleType", info.ruleType)
				.putData("condoper", info.condoper).putData("dataSource", 1)
				.putData("familyId", 0).putData("frequencyFlag", flag.ordinal())
				.toString();
		// info is passed to the request object as well as being serialized into req.
		CreateRuleRequest r = new CreateRuleRequest(info, req, callback);
		r.request(logoutOnFailure);
		return r;
	}

	// 更新规则名
	@Override
	public Cancelable updateRuleName(final MultiM2MRule rule,
			final String newName, final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, newName)) {
			return null;
		}
		// The server takes an array of rename entries under the key rule; this one-element array
		// renames only this rule, matched by its ruleId.
		UpdateMM2MRuleNameReqJson[] rules = new UpdateMM2MRuleNameReqJson[1];
		UpdateMM2MRuleNameReqJson r = new UpdateMM2MRuleNameReqJson();
		r.id = rule.ruleId;
		r.name = newName;
		rules[0] = r;

		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("rule", rules).toString();
		ModifyMultiRuleNameRequest requst = new ModifyMultiRuleNameRequest(
				requestJson, new ICallback<Object>() {
					@Override
					public void onSuccess(Object arg) {
						// The local rule is renamed only after the server accepts, so on error the
						// caller's object keeps its old name.
						rule.ruleName = newName;
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		requst.request(logoutOnFailure);
		return requst;
	}

	// 启动或停止规则
	@Override
	public Cancelable changeRuleStatus(final ChangeMultiM2MRuleStatus srcStatus,
			final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, srcStatus)) {
			return null;
		}
		List<Object> ruleInfo = new ArrayList<Object>();
		// srcStatus.rule is dereferenced here, so the status wrapper must carry a rule; the single
		// entry pairs its ruleId with the requested status.
		ruleInfo.add(new ChangeMultiM2MRuleStatusJson(srcStatus.rule.ruleId,
				srcStatus.status));

		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("rule", ruleInfo).toString();
		ChangeRuleStatusRequest2 requst = new ChangeRuleStatusRequest2(
				requestJson, new ICallback<Object>() {
					@Override
					public void onSuccess(Object arg) {
						// Mirrors the accepted status onto the caller's rule object; on error it
						// is left unchanged.
						srcStatus.rule.status = srcStatus.status;
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		requst.request(logoutOnFailure);
		return requst;
	}

	// 修改规则条件之间关系
	@Override
	public Cancelable changeRuleConditionOperator(final MultiM2MRule rule,
			final int condOperator, final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, condOperator)) {
			return null;
		}
		ChangeMultiM2MRuleCondoper[] rules = new ChangeMultiM2MRuleCondoper[1];
		ChangeMultiM2MRuleCondoper r = new ChangeMultiM2MRuleCondoper(
				rule.ruleId, condOperator);
		rules[0] = r;
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("rule", rules).toString();
		// A CustomUrlRequest aimed at the condition-relation path carries the one-element array,
		// and its inner ISDKCallback updates the rule before forwarding success.
		CustomUrlRequest requst = new CustomUrlRequest(
				requestJson, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/cond/relation", 
				new ISDKCallback() {
					@Override
					public void onSuccess() {
						// condoper on the local rule changes only after the server accepts the new
						// operator.
						rule.condoper = condOperator;
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		requst.request(logoutOnFailure);
		return requst;

	}

	// 删除联动规则
	@Override
	public Cancelable deleteRule(int ruleId, ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleId)) {
			return null;
		}
		// Wraps the single id in a list and reuses the list deletion, whose Cancelable, or null,
		// is returned as is.
		List<Integer> rules = new ArrayList<Integer>();
		rules.add(ruleId);
		return deleteRuleList(rules, callback);

	}

	/**
	 * 按ID列表删除联动规则
	 */
	@Deprecated
	private Cancelable deleteRuleList(List<Integer> ruleIds,
			ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleIds)) {
			return null;
		}
		// The ids go under the key ids to the multi-rule delete path, and the caller's callback
		// receives the outcome directly.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ids", ruleIds).toString();
		CustomUrlRequest r = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule",
				callback);
		r.request(logoutOnFailure);
		return r;
	}

	// 创建联动条件
	@Override
	public Cancelable createCondition(MultiM2MRule rule,
			MultiM2MCondition srcCond, final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, srcCond)) {
			return null;
		}
		RequestJson req = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("condName", srcCond.condName);
		// condType 1 sends the device fields productId, iotId, condition and dpname; any other
		// value sends the timer fields cronZone, cronTime and cronCircle instead, never both.
		// Example: condType 2 yields ruleId, condName and the three cron keys.
		if (srcCond.condType == 1) {
			req.putData("productId", srcCond.productId);
			req.putData("iotId", srcCond.iotId);
			req.putData("condition", srcCond.condInfo);
			req.putData("dpname", srcCond.dpName);
		} else {
			req.putData("cronZone", srcCond.cronZone);
			req.putData("cronTime", srcCond.cronTime);
			req.putData("cronCircle", srcCond.cronCircle);
		}
		String requestJson = req.toString();
		// Final copy so the inner callback can write the server-assigned condId back into the
		// caller's condition.
		final MultiM2MCondition condition = srcCond;

		CreateConditionRequest r = new CreateConditionRequest(requestJson,
				new ICallback<CreateMultiM2MCondJson>() {
					@Override
					public void onSuccess(CreateMultiM2MCondJson response) {
						handleCondition(response);
					}

					private void handleCondition(
							CreateMultiM2MCondJson response) {
						// A null response still reports success, but condId keeps its previous
						// value, which later update or delete calls will send.
						if (response != null) {
							condition.condId = response.condId;
						}
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	// 更新联动条件
	@Override
	public Cancelable updateCondition(MultiM2MRule rule,
			MultiM2MCondition condition, ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, condition)) {
			return null;
		}
		// Same branching as createCondition, plus condId to pick which condition changes; condId
		// comes from the caller's object, as set by createCondition.
		RequestJson req = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("condId", condition.condId)
				.putData("condName", condition.condName);
		if (condition.condType == 1) {
			req.putData("productId", condition.productId);
			req.putData("iotId", condition.iotId);
			req.putData("condition", condition.condInfo);
			req.putData("dpname", condition.dpName);
		} else {
			req.putData("cronZone", condition.cronZone);
			req.putData("cronTime", condition.cronTime);
			req.putData("cronCircle", condition.cronCircle);
		}
		String requestJson = req.toString();
		CustomUrlRequest updateCondReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/condition",
				callback);
		updateCondReq.request(logoutOnFailure);
		return updateCondReq;

	}

	// 删除联动条件
	@Override
	public Cancelable deleteCondition(MultiM2MRule rule,
			MultiM2MCondition condition, ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, condition)) {
			return null;
		}
		// Only ruleId and condId identify the condition; none of its other fields are sent.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("condId", condition.condId).toString();
		CustomUrlRequest delCondReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/condition",
				callback);
		delCondReq.request(logoutOnFailure);
		return delCondReq;
	}

	// 创建联动执行动作
	@Override
	public Cancelable createAction(MultiM2MRule rule, MultiM2MAction srcAction,
			final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, srcAction)) {
			return null;
		}
		RequestJson req = RequestJson.create().putDataUser(getCurrentUser());
		req.putData("ruleId", rule.ruleId);
		req.putData("actionName", srcAction.actionName);
		req.putData("actionType", srcAction.actionType);
		// actionType 4 sends only the action payload; 8 adds the device fields, with actionAccount
		// sent under the key iotId; any other type sends only name and type.
		if (srcAction.actionType == 4) {
			req.putData("action", srcAction.actionInfo);
		} else if (srcAction.actionType == 8) {
			req.putData("productId", srcAction.productId);
			req.putData("iotId", srcAction.actionAccount);
			req.putData("action", srcAction.actionInfo);
			req.putData("dpname", srcAction.dpName);
		}

		String requestJson = req.toString();
		// As with conditions, the returned actionId is written into the caller's action on
		// success, and updateAction and deleteAction later send it.
		final MultiM2MAction action = srcAction;
		CreateActionRequest r = new CreateActionRequest(requestJson,
				new ICallback<CreateMultiM2MActionJson>() {
					@Override
					public void onSuccess(CreateMultiM2MActionJson response) {
						handleAction(response);
					}

					private void handleAction(CreateMultiM2MActionJson response) {
						if (response != null) {
							action.actionId = response.actionId;
						}
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	// 更新联动执行动作
	@Override
	public Cancelable updateAction(MultiM2MRule rule, MultiM2MAction action,
			ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
			return null;
		}

		RequestJson req = RequestJson.create().putDataUser(getCurrentUser());
		req.putData("ruleId", rule.ruleId);
		// actionId selects the action to change; the type branching below matches createAction.
		req.putData("actionId", action.actionId);
		req.putData("actionName", action.actionName);
		req.putData("actionType", action.actionType);
		if (action.actionType == 4) {
			req.putData("action", action.actionInfo);
		} else if (action.actionType == 8) {
			req.putData("productId", action.productId);
			req.putData("iotId", action.actionAccount);
			req.putData("action", action.actionInfo);
			req.putData("dpname", action.dpName);
		}

		String requestJson = req.toString();
		CustomUrlRequest updateActionReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/action",
				callback);
		updateActionReq.request(logoutOnFailure);
		return updateActionReq;
	}

	// 删除联动执行动作
	@Override
	public Cancelable deleteAction(MultiM2MRule rule, MultiM2MAction action,
			ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
			return null;
		}
		// The action is addressed by ruleId and actionId alone.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("actionId", action.actionId).toString();
		CustomUrlRequest delActionReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/action",
				callback);
		delActionReq.request(logoutOnFailure);
		return delActionReq;
	}

	// 创建延时联动执行动作
	@Override
	public Cancelable createDelayAction(MultiM2MRule rule,
			MultiM2MDelayAction srcAction, final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, srcAction)) {
			return null;
		}
		// CreateDelayActionData is built from srcAction and supplies triggerList and ruleList,
		// while cronZone and cronTime are read from srcAction directly.
		CreateDelayActionData data = new CreateDelayActionData(srcAction);
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("cronZone", srcAction.cronZone)
				.putData("cronTime", srcAction.cronTime)
				.putData("triggerList", data.triggerList)
				.putData("ruleList", data.ruleList).toString();

		final MultiM2MDelayAction action = srcAction;
		CreateDelayActionRequest r = new CreateDelayActionRequest(requestJson,
				new ICallback<CreateDelayActionJson>() {
					@Override
					public void onSuccess(CreateDelayActionJson response) {
						handleDelayAction(response);
					}

					private void handleDelayAction(
							CreateDelayActionJson response) {
						if (response != null) {
							// Stores the server's actionId for the delayed action, which
							// updateDelayAction and deleteDelayAction send later.
							action.actionId = response.actionId;
						}
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	// 更新延时联动执行动作
	@Override
	public Cancelable updateDelayAction(MultiM2MRule rule,
			MultiM2MDelayAction srcAction, ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule, srcAction)) {
			return null;
		}
		CreateDelayActionData data = new CreateDelayActionData(srcAction);
		// Rebuilds the same derived lists as createDelayAction and adds actionId, so the whole
		// delayed action is sent again, not just the changed fields.
		String requestJson = RequestJson.createWithDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("actionId", srcAction.actionId)
				.putData("cronZone", srcAction.cronZone)
				.putData("cronTime", srcAction.cronTime)
				.putData("triggerList", data.triggerList)
				.putData("ruleList", data.ruleList).toString();

		CustomUrlRequest updateDelayActionReq = new CustomUrlRequest(
				requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/delay/action",
				callback);
		updateDelayActionReq.request(logoutOnFailure);
		return updateDelayActionReq;
	}

	// 删除延时联动执行动作
	@Override
	public Cancelable deleteDelayAction(MultiM2MRule rule,
			MultiM2MDelayAction action, ISDKCallback callback) {

		if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
			return null;
		}
		// The delayed action is addressed by ruleId and actionId only.
		String requestJson = RequestJson.createWithDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId)
				.putData("actionId", action.actionId).toString();
		CustomUrlRequest updateDelActionReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/delay/action",
				callback);
		updateDelActionReq.request(logoutOnFailure);
		return updateDelActionReq;
	}

	@Override
	public Cancelable executeManualRule(MultiM2MRule rule, ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, rule)) {
			return null;
		}
		// Asks the server to run the rule now; only its ruleId is sent and the callback receives
		// no payload.
		String requestJson = RequestJson.createWithDataUser(getCurrentUser())
				.putData("ruleId", rule.ruleId).toString();
		CustomUrlRequest exeManualRunReq = new CustomUrlRequest(requestJson, 
				Urls.getUrlPrefix() + "/m2m/v1/load/multi/manual/rule",
				callback);
		exeManualRunReq.request(logoutOnFailure);
		return exeManualRunReq;
	}

	@Override
	public Cancelable getRuleRecordList(int count,
			ICallback<List<MultiM2MRecord>> callback) {
		if (CheckParamUtils.isParamEmpty(callback, callback)) {
			return null;
		}
		// count goes into the body as given, with dataSource fixed at 1 as in createRule.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("count", count).putData("dataSource", 1).toString();

		MultiM2MRecordListRequest r = new MultiM2MRecordListRequest(
				requestJson, callback);
		r.request(logoutOnFailure);
		return r;
	}

	// 创建子规则
	@Override
	public Cancelable createSubRule(int ruleId, int parentActionId,
			List<SubRuleConditionList> subRuleConds,
			List<SubRuleActionList> subRuleActions, RuleFrequencyFlag flag,
			final ICallback<String> callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleId, parentActionId, subRuleConds,
				subRuleActions, flag)) {
			return null;
		}

		// RULE_JUDGE is swapped for RULE_DEF_FLAG before its ordinal is taken; any other flag
		// passes unchanged.
		if (flag == RuleFrequencyFlag.RULE_JUDGE) {
			flag = RuleFrequencyFlag.RULE_DEF_FLAG;
		}

		// parentActionId travels under the key condoper, and the condition and action lists are
		// serialized as given.
		RequestJson requestJson = RequestJson.create()
				.putDataUser(getCurrentUser()).putData("ruleId", ruleId)
				.putData("condoper", parentActionId)
				.putData("subRuleCondList", subRuleConds)
				.putData("subRuleActionList", subRuleActions)
				.putData("frequencyFlag", flag.ordinal());
		String reqJson = requestJson.toString();
		AddSubRuleActionRequest r = new AddSubRuleActionRequest(reqJson,
				callback);
		r.request(logoutOnFailure);
		return r;

	}

	// 更新子规则
	@Override
	public Cancelable updateSubRule(int ruleId, int actionId, int parentActionId,
			List<SubRuleConditionList> subRuleConds, List<SubRuleActionList> subRuleActions,
			RuleFrequencyFlag flag, final ICallback<Object> callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId,
				parentActionId, subRuleActions, subRuleConds, flag)) {
			return null;
		}
		// Same flag substitution as createSubRule, applied before the ordinal is written.
		if (flag == RuleFrequencyFlag.RULE_JUDGE) {
			flag = RuleFrequencyFlag.RULE_DEF_FLAG;
		}
		// Same body as createSubRule plus actionId, which selects the sub-rule to replace.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", ruleId).putData("actionId", actionId)
				.putData("condoper", parentActionId)
				.putData("subRuleCondList", subRuleConds)
				.putData("subRuleActionList", subRuleActions)
				.putData("frequencyFlag", flag.ordinal()).toString();
		ModifyRuleSubruleActionRequest r = new ModifyRuleSubruleActionRequest(
				requestJson, callback);
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable deleteSubRule(int ruleId, int actionId,
			final ICallback<Object> callback) {
		if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId)) {
			return null;
		}
		// A sub-rule is addressed by its ruleId and actionId, and the caller's callback receives
		// the request's result directly.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("ruleId", ruleId).putData("actionId", actionId)
				.toString();
		DeleteSubRuleActionRequest r = new DeleteSubRuleActionRequest(
				requestJson, callback);
		r.request(logoutOnFailure);
		return r;
	}
}
