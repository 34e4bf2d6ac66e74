/*
 * Builds JSON request bodies for a cloud scene-rule service and sends them as asynchronous
 * requests, with one public method for each operation on rules, conditions, actions, delay
 * actions, sub-rules and execution records. Each public method first returns null without sending
 * anything when its arguments are missing, either on an explicit null callback check or on
 * whatever CheckParamUtils.isParamEmpty flags. Otherwise it puts the current session user into a
 * RequestJson body, adds the fields for that operation, builds a request object, starts it with
 * the inherited logoutOnFailure flag and returns that request as a Cancelable. Several methods
 * wrap the caller's callback so that the passed SceneRule, SceneCondition or SceneAction is
 * updated in place with the new name, status, operator or server-assigned id before the caller's
 * onSuccess runs. On error they pass the message straight through and leave the object unchanged.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.AddSubRuleActionRequest;
import com.iot.cloud.sdk.request.ChangeRuleStatusRequest2;
import com.iot.cloud.sdk.request.CommonSceneRuleRequest;
import com.iot.cloud.sdk.request.CreateActionRequest;
import com.iot.cloud.sdk.request.CreateConditionRequest;
import com.iot.cloud.sdk.request.CreateDelayActionRequest;
import com.iot.cloud.sdk.request.CreateMultiRuleRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteSubRuleActionRequest;
import com.iot.cloud.sdk.request.ModifyMultiRuleNameRequest;
import com.iot.cloud.sdk.request.ModifyRuleSubruleActionRequest;
import com.iot.cloud.sdk.request.SceneRecordListRequest2;
import com.iot.cloud.sdk.request.SceneRuleListRequest;
import com.iot.cloud.sdk.request.SceneRuleListRequest2;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.SubRuleActionList;
import com.iot.cloud.sdk.bean.SubRuleConditionList;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleCondoper;
import com.iot.cloud.sdk.bean.json.ChangeMultiM2MRuleStatusJson;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.bean.json.CreateSceneDelayActionData;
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

/**
 * 场景规则管理
 */
public class SceneRuleManagerImpl extends UserSessionBase implements SceneRuleManager {

    /**
     * The flag goes to UserSessionBase; every request built in this class reads it back as
     * logoutOnFailure and passes it to request() when starting.
     */
    public SceneRuleManagerImpl(boolean logoutOnFailure) {
        super(logoutOnFailure);
    }

    @Override
    public Cancelable getSceneRuleList(ICallback<List<SceneRule>> callback) {
        // Only the callback is checked here; with a null callback the method returns null and no
        // request is made.
        if (callback == null) {
            return null;
        }

        // The body carries only the current user, so the list request is not narrowed by any
        // caller-supplied filter.
        String body = RequestJson.create().putDataUser(getCurrentUser()).toString();
        SceneRuleListRequest2 request = new SceneRuleListRequest2(body, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getSceneRuleList(List<Integer> ruleIds, ICallback<List<SceneRule>> callback) {
        // Both the callback and the id list are tested, using whatever
        // CheckParamUtils.isParamEmpty counts as empty.
        if (CheckParamUtils.isParamEmpty(callback, ruleIds)) {
            return null;
        }

        // The ids are serialized under "ruleIds" alongside the user, and CommonSceneRuleRequest
        // delivers the matching rules to the callback.
        String body = RequestJson.create().putDataUser(getCurrentUser()).putData("ruleIds", ruleIds).toString();
        CommonSceneRuleRequest request = new CommonSceneRuleRequest(body, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getActionToSceneRuleList(SceneRule rule, ICallback<List<SceneCondToRule>> callback) {
        // Only the callback is checked; rule is not put into the body but handed to
        // SceneRuleListRequest together with it.
        if (callback == null) {
            return null;
        }

        String body = RequestJson.create().putDataUser(getCurrentUser()).toString();
        SceneRuleListRequest request = new SceneRuleListRequest(body, rule, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable createSceneRule(final SceneRule rule, RuleFrequencyFlag flag, final ICallback<SceneRule> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }

        // Any rule type other than 3 cannot keep RULE_JUDGE and falls back to RULE_DEF_FLAG. For
        // example, ruleType 1 with RULE_JUDGE is sent as RULE_DEF_FLAG, while ruleType 3 with
        // RULE_JUDGE is sent unchanged.
        if (rule.ruleType != 3 && flag == RuleFrequencyFlag.RULE_JUDGE) {
            flag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }
        // Type 4 overrides whatever flag was passed, including one already adjusted above, so a
        // type 4 rule is always created with RULE_NOT_JUDGE.
        if (rule.ruleType == 4) {
            flag = RuleFrequencyFlag.RULE_NOT_JUDGE;
        }

        // frequencyFlag is sent as the enum ordinal, so reordering the RuleFrequencyFlag constants
        // would change the number sent for every rule; dataSource is always the constant 2.
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleName", rule.ruleName)
                .putData("ruleType", rule.ruleType)
                .putData("condoper", rule.condoper)
                .putData("dataSource", 2)
                .putData("familyId", rule.familyId)
                .putData("frequencyFlag", flag.ordinal())
                .toString();
        // The rule object itself is given to the request along with the serialized body.
        CreateMultiRuleRequest request = new CreateMultiRuleRequest(rule, body, callback);
        request.request(logoutOnFailure);
        return request;

    }

    @Override
    public Cancelable updateSceneRuleName(final SceneRule rule, final String name, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, name)) {
            return null;
        }

        // The name change is sent as a one-element array under "rule", since the body field holds
        // a list of id/name pairs.
        UpdateMM2MRuleNameReqJson[] rules = new UpdateMM2MRuleNameReqJson[1];
        UpdateMM2MRuleNameReqJson ruleJson = new UpdateMM2MRuleNameReqJson();
        ruleJson.id = rule.ruleId;
        ruleJson.name = name;
        rules[0] = ruleJson;
        String body = RequestJson.create().putDataUser(getCurrentUser()).putData("rule", rules).toString();
        ModifyMultiRuleNameRequest request = new ModifyMultiRuleNameRequest(body, new ICallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The local rule is renamed only after the server accepts the change; on error
                // ruleName keeps its old value.
                rule.ruleName = name;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable changeSceneRuleStatus(final ChangeSceneRuleStatus changeStatus, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, changeStatus)) {
            return null;
        }

        // The status change is wrapped in a one-element list under "rule", pairing the rule id
        // with the requested status.
        List<ChangeMultiM2MRuleStatusJson> list = new ArrayList<>();
        list.add(new ChangeMultiM2MRuleStatusJson(changeStatus.rule.ruleId, changeStatus.status));
        String body = RequestJson.create().putDataUser(getCurrentUser()).putData("rule", list).toString();
        ChangeRuleStatusRequest2 request = new ChangeRuleStatusRequest2(body, new ICallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The new status is copied onto the rule held by changeStatus only on success, so
                // a failed call leaves the local rule's status as it was.
                changeStatus.rule.status = changeStatus.status;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable changeSceneRuleConditionOperator(final SceneRule rule, final int condoper, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condoper)) {
            return null;
        }

        // One id/operator pair is sent as an array under "rule".
        ChangeMultiM2MRuleCondoper[] changes = new ChangeMultiM2MRuleCondoper[]{new ChangeMultiM2MRuleCondoper(rule.ruleId, condoper)};
        String body = RequestJson.create().putDataUser(getCurrentUser()).putData("rule", changes).toString();
        // The endpoint is given explicitly under Urls.getUrlPrefix(), and the wrapping
        // ISDKCallback carries no payload, so success only means the server accepted the change.
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/cond/relation", new ISDKCallback() {
            @Override
            public void onSuccess() {
                // condoper on the local rule changes only after success.
                rule.condoper = condoper;
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deleteSceneRule(int ruleId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId)) {
            return null;
        }

        // A single id is wrapped in a list so the batch delete path below can handle it.
        List<Integer> list = new ArrayList<>();
        list.add(ruleId);
        return deleteRulesByIds(list, callback);
    }

    @Deprecated
    private Cancelable deleteRulesByIds(List<Integer> ruleIds, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleIds)) {
            return null;
        }

        // The ids go under the field "ids" to the multi-rule delete endpoint, and the caller's
        // callback is used directly, with no local state to update.
        String body = RequestJson.create().putDataUser(getCurrentUser()).putData("ids", ruleIds).toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable createSceneCondition(final SceneRule rule, final SceneCondition condition, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition)) {
            return null;
        }

        // Fields common to both condition kinds are set first; which other fields follow depends
        // on condType.
        RequestJson requestJson = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("condName", condition.condName);
        // condType 1 sends device fields (productId, iotId, condInfo as "condition", dpName as
        // "dpname"); any other value, for example 2, sends only the cron fields cronZone, cronTime
        // and cronCircle.
        if (condition.condType == 1) {
            requestJson.putData("productId", condition.productId)
                    .putData("iotId", condition.iotId)
                    .putData("condition", condition.condInfo)
                    .putData("dpname", condition.dpName);
        } else {
            requestJson.putData("cronZone", condition.cronZone)
                    .putData("cronTime", condition.cronTime)
                    .putData("cronCircle", condition.cronCircle);
        }
        String body = requestJson.toString();
        CreateConditionRequest request = new CreateConditionRequest(body, new ICallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw ICallback hands over an Object, which is cast here, so the request must
                // deliver a CreateMultiM2MCondJson or null.
                applyResult((CreateMultiM2MCondJson) response);
            }

            public void applyResult(CreateMultiM2MCondJson response) {
                // A null response skips the id copy but still reports success, leaving
                // condition.condId unchanged.
                if (response != null) {
                    // Storing the server-assigned condId is what lets updateSceneCondition and
                    // deleteSceneCondition address this condition later, so create must succeed
                    // before either is called.
                    condition.condId = response.condId;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable updateSceneCondition(final SceneRule rule, final SceneCondition condition, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition)) {
            return null;
        }

        // Unlike create, the body also carries condId, so the condition must already have the id
        // assigned by createSceneCondition.
        RequestJson requestJson = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", condition.condId)
                .putData("condName", condition.condName);
        // The same condType split as in creation applies: 1 sends device fields, anything else
        // sends cron fields.
        if (condition.condType == 1) {
            requestJson.putData("productId", condition.productId)
                    .putData("iotId", condition.iotId)
                    .putData("condition", condition.condInfo)
                    .putData("dpname", condition.dpName);
        } else {
            requestJson.putData("cronZone", condition.cronZone)
                    .putData("cronTime", condition.cronTime)
                    .putData("cronCircle", condition.cronCircle);
        }
        String body = requestJson.toString();
        // The caller's callback is passed straight through; the local condition object is not
        // modified by an update.
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/condition", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deleteSceneCondition(final SceneRule rule, final SceneCondition condition, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, condition)) {
            return null;
        }

        // A delete needs only the rule id and the condition id; no other condition fields are
        // sent.
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("condId", condition.condId)
                .toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/condition", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable createSceneAction(final SceneRule rule, final SceneAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // Every action sends its name and type; the fields that follow depend on actionType.
        RequestJson requestJson = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);
        // actionType 4 adds only actionInfo as "action"; actionType 8 adds device fields, with
        // actionAccount sent as "iotId"; any other type sends no further fields.
        if (action.actionType == 4) {
            requestJson.putData("action", action.actionInfo);
        } else if (action.actionType == 8) {
            requestJson.putData("productId", action.productId)
                    .putData("iotId", action.actionAccount)
                    .putData("action", action.actionInfo)
                    .putData("dpname", action.dpName);
        }

        String body = requestJson.toString();
        CreateActionRequest request = new CreateActionRequest(body, new ICallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast requires the request to deliver a CreateMultiM2MActionJson or null.
                applyResult((CreateMultiM2MActionJson) response);
            }

            public void applyResult(CreateMultiM2MActionJson response) {
                // With a null response, success is still reported but actionId is left as it was.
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
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable updateSceneAction(final SceneRule rule, final SceneAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // The update body repeats the create fields plus actionId, so the action must carry the id
        // returned by createSceneAction.
        RequestJson requestJson = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .putData("actionName", action.actionName)
                .putData("actionType", action.actionType);
        // The field choice per actionType matches createSceneAction: 4 sends actionInfo only, 8
        // sends device fields, other types send neither.
        if (action.actionType == 4) {
            requestJson.putData("action", action.actionInfo);
        } else if (action.actionType == 8) {
            requestJson.putData("productId", action.productId)
                    .putData("iotId", action.actionAccount)
                    .putData("action", action.actionInfo)
                    .putData("dpname", action.dpName);
        }

        String body = requestJson.toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/action", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deleteSceneAction(final SceneRule rule, final SceneAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // Deleting an action needs only the rule id and action id.
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/action", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable createSceneDelayAction(final SceneRule rule, final SceneDelayAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // A separate SceneDelayAction is filled from the caller's fields and given to
        // CreateSceneDelayActionData; actionList is assigned by reference, so the copy and the
        // original share one list object.
        SceneDelayAction copy = new SceneDelayAction(action.cronTime);
        copy.actionId = action.actionId;
        copy.actionList = action.actionList;
        copy.actionValid = action.actionValid;
        copy.cronZone = action.cronZone;
        copy.cronTime = action.cronTime;
        // CreateSceneDelayActionData derives triggerList and ruleList from the copy, and both are
        // sent next to cronZone and cronTime.
        CreateSceneDelayActionData json = new CreateSceneDelayActionData(copy);
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("cronZone", copy.cronZone)
                .putData("cronTime", copy.cronTime)
                .putData("triggerList", json.triggerList)
                .putData("ruleList", json.ruleList)
                .toString();
        // This callback is typed, so the response arrives as CreateDelayActionJson with no cast.
        CreateDelayActionRequest request = new CreateDelayActionRequest(body, new ICallback<CreateDelayActionJson>() {
            @Override
            public void onSuccess(CreateDelayActionJson response) {
                applyResult(response);
            }

            public void applyResult(CreateDelayActionJson response) {
                if (response != null) {
                    // The new id is written to the caller's action, not to the copy, so later
                    // update and delete calls on that action send it.
                    action.actionId = response.actionId;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable updateSceneDelayAction(final SceneRule rule, final SceneDelayAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // The copy is built the same way as in createSceneDelayAction, again sharing the caller's
        // actionList, to produce triggerList and ruleList.
        SceneDelayAction copy = new SceneDelayAction(action.cronTime);
        copy.actionId = action.actionId;
        copy.actionList = action.actionList;
        copy.actionValid = action.actionValid;
        copy.cronZone = action.cronZone;
        copy.cronTime = action.cronTime;
        CreateSceneDelayActionData json = new CreateSceneDelayActionData(copy);
        // Here actionId, cronZone and cronTime are read from the caller's action, while
        // triggerList and ruleList come from the data built from the copy.
        String body = RequestJson.createWithDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .putData("cronZone", action.cronZone)
                .putData("cronTime", action.cronTime)
                .putData("triggerList", json.triggerList)
                .putData("ruleList", json.ruleList)
                .toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/modify/multi/rule/delay/action", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deleteSceneDelayAction(final SceneRule rule, final SceneDelayAction action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule, action)) {
            return null;
        }

        // A delay action is removed by rule id and action id only.
        String body = RequestJson.createWithDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .putData("actionId", action.actionId)
                .toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/del/multi/rule/delay/action", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable executeManualSceneRule(SceneRule rule, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }

        // Running a manual rule sends just its id; the caller's callback reports the outcome and
        // no local state changes.
        String body = RequestJson.createWithDataUser(getCurrentUser())
                .putData("ruleId", rule.ruleId)
                .toString();
        CustomUrlRequest request = new CustomUrlRequest(body, Urls.getUrlPrefix() + "/m2m/v1/load/multi/manual/rule", callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable getSceneRuleRecordList(int count, ICallback<List<SceneRecord>> callback) {
        // The callback is passed twice, so it is the only value checked; count is sent as given,
        // together with dataSource 2.
        if (CheckParamUtils.isParamEmpty(callback, callback)) {
            return null;
        }

        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("count", count)
                .putData("dataSource", 2)
                .toString();
        SceneRecordListRequest2 request = new SceneRecordListRequest2(body, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable createSceneSubRule(int ruleId, int condoper, List<SubRuleConditionList> subCond, List<SubRuleActionList> subAction, RuleFrequencyFlag flag, ICallback<String> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ruleId, condoper, subCond, subAction, flag)) {
            return null;
        }

        // Sub-rules never keep RULE_JUDGE, whatever the parent rule's type, unlike
        // createSceneRule, where type 3 keeps it.
        if (flag == RuleFrequencyFlag.RULE_JUDGE) {
            flag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }

        // The condition and action lists are serialized as given, and the flag is sent as its
        // ordinal; AddSubRuleActionRequest returns a String result to the callback.
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", ruleId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subCond)
                .putData("subRuleActionList", subAction)
                .putData("frequencyFlag", flag.ordinal())
                .toString();
        AddSubRuleActionRequest request = new AddSubRuleActionRequest(body, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable updateSceneSubRule(int ruleId, int actionId, int condoper, List<SubRuleConditionList> subCond, List<SubRuleActionList> subAction, RuleFrequencyFlag flag, ICallback<Object> callback) {
        // The lists and the flag are checked before the flag is downgraded and read through
        // ordinal().
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId, condoper, subAction, subCond, flag)) {
            return null;
        }

        // RULE_JUDGE is turned into RULE_DEF_FLAG, the same as in createSceneSubRule.
        if (flag == RuleFrequencyFlag.RULE_JUDGE) {
            flag = RuleFrequencyFlag.RULE_DEF_FLAG;
        }

        // actionId selects which sub-rule of the rule to modify, and the full condition and action
        // lists are sent.
        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .putData("condoper", condoper)
                .putData("subRuleCondList", subCond)
                .putData("subRuleActionList", subAction)
                .putData("frequencyFlag", flag.ordinal())
                .toString();
        ModifyRuleSubruleActionRequest request = new ModifyRuleSubruleActionRequest(body, callback);
        request.request(logoutOnFailure);
        return request;
    }

    @Override
    public Cancelable deleteSceneSubRule(int ruleId, int actionId, ICallback<Object> callback) {
        // Only the rule id and sub-rule action id are checked, and they are all that is sent.
        if (CheckParamUtils.isParamEmpty(callback, ruleId, actionId)) {
            return null;
        }

        String body = RequestJson.create().putDataUser(getCurrentUser())
                .putData("ruleId", ruleId)
                .putData("actionId", actionId)
                .toString();
        DeleteSubRuleActionRequest request = new DeleteSubRuleActionRequest(body, callback);
        request.request(logoutOnFailure);
        return request;
    }
}
