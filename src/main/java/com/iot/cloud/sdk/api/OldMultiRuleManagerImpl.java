/*
 * Manages the signed-in user's multi-device rules and their conditions, actions and execution
 * records through the cloud API. Every method follows one path: it checks its inputs with
 * CheckParamUtils, builds a RequestJson that holds the session user and at most one list or number
 * under a fixed key, and wraps the JSON string in the request class for that operation. It then
 * starts the request with the inherited logoutOnFailure flag and returns it as the Cancelable
 * handle. Read calls forward the parsed lists unchanged. Write calls drop the server's reply and
 * only signal completion or pass on the ErrorMessage. The record calls hand the caller's callback
 * straight to the request object.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.DeleteMultiRuleActionRequest;
import com.iot.cloud.sdk.request.DeleteMultiRuleConditionRequest;
import com.iot.cloud.sdk.request.DeleteMultiRuleRequest;
import com.iot.cloud.sdk.request.MultiRecordInfoRequest;
import com.iot.cloud.sdk.request.OldMultiRecordListRequest;
import com.iot.cloud.sdk.request.ModifyRuleActionRequest;
import com.iot.cloud.sdk.request.ModifyRuleConditionRequest;
import com.iot.cloud.sdk.request.ModifyRuleRequest;
import com.iot.cloud.sdk.request.ChangeRuleStatusRequest;
import com.iot.cloud.sdk.request.AddRuleRequest;
import com.iot.cloud.sdk.request.GetActionsRequest;
import com.iot.cloud.sdk.request.GetConditionsRequest;
import com.iot.cloud.sdk.request.GetRulesRequest;
import com.iot.cloud.sdk.request.AddConditionsRequest;
import com.iot.cloud.sdk.request.AddMultiRuleActionRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.List;

/**
 * Keeps no state of its own; the only state the methods share is the session from UserSessionBase,
 * and each call is independent of the others.
 */
public class OldMultiRuleManagerImpl extends UserSessionBase implements OldMultiRuleManager {

    public OldMultiRuleManagerImpl(boolean logoutOnFailure) {
        super(logoutOnFailure);
    }

    @Override
    public Cancelable getAllRules(final ICallback<List<OldMultiRule>> callback) {
        // Only a null callback stops the call, and then the method returns null without sending
        // anything; the request body holds just the session user.
        if (callback == null) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());

        GetRulesRequest getRulesRequest = new GetRulesRequest(requestJson.toString(), new ICallback<List<OldMultiRule>>() {
            @Override
            public void onSuccess(List<OldMultiRule> oldMultiRules) {
                handleRules(oldMultiRules);
            }

            // Both branches pass the list on unchanged, so a null list reaches the caller as
            // onSuccess(null), not as an empty list; callers must null-check.
            void handleRules(List<OldMultiRule> rules) {
                if (rules != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        // Starting the request and returning the same object lets the caller cancel it through the
        // Cancelable interface.
        getRulesRequest.request(logoutOnFailure);
        return getRulesRequest;
    }

    @Override
    public Cancelable getAllConditions(final ICallback<List<OldMultiCondition>> callback) {
        if (callback == null) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());

        GetConditionsRequest getConditionsRequest = new GetConditionsRequest(requestJson.toString(),
                new ICallback<List<OldMultiCondition>>() {
                    @Override
                    public void onSuccess(List<OldMultiCondition> oldMultiConditions) {
                        handleConditions(oldMultiConditions);
                    }

                    // Like handleRules, this hands on a null conditions list as null rather than
                    // as an error or an empty list.
                    void handleConditions(List<OldMultiCondition> conditions) {
                        if (conditions != null) {
                            callback.onSuccess(conditions);
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        callback.onError(message);
                    }
                });
        getConditionsRequest.request(logoutOnFailure);
        return getConditionsRequest;
    }

    @Override
    public Cancelable getAllActions(final ICallback<List<OldMultiAction>> callback) {
        if (callback == null) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser());

        GetActionsRequest getActionsRequest = new GetActionsRequest(requestJson.toString(),
                new ICallback<List<OldMultiAction>>() {
                    @Override
                    public void onSuccess(List<OldMultiAction> oldMultiActions) {
                        handleActions(oldMultiActions);
                    }

                    // Like handleRules, this hands on a null actions list as null rather than as
                    // an error or an empty list.
                    void handleActions(List<OldMultiAction> actions) {
                        if (actions != null) {
                            callback.onSuccess(actions);
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        callback.onError(message);
                    }
                });
        getActionsRequest.request(logoutOnFailure);
        return getActionsRequest;
    }

    @Override
    public Cancelable addRule(List<OldMultiRule> rules, final ISDKCallback callback) {
        // CheckParamUtils decides whether rules counts as empty; when it does, the method returns
        // null and the callback is never called.
        if (CheckParamUtils.isParamEmpty(callback, rules)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("rule", rules);

        AddRuleRequest addRuleRequest = new AddRuleRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                // The server's reply is discarded; success only means the add request finished
                // without an error.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        addRuleRequest.request(logoutOnFailure);
        return addRuleRequest;
    }

    @Override
    public Cancelable deleteRule(List<Integer> ids, final ISDKCallback callback) {
        // The ids identify rules to remove; the same ids-list shape is used by deleteConditions
        // and deleteActions, and only the request class differs.
        if (CheckParamUtils.isParamEmpty(callback, ids)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("ids", ids);

        DeleteMultiRuleRequest deleteRuleRequest = new DeleteMultiRuleRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        deleteRuleRequest.request(logoutOnFailure);
        return deleteRuleRequest;
    }

    @Override
    public Cancelable modifyRule(List<OldMultiRule> rules, final ISDKCallback callback) {
        // Sends the same "rule" body shape as addRule; only ModifyRuleRequest marks it as an
        // update rather than a creation.
        if (CheckParamUtils.isParamEmpty(callback, rules)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("rule", rules);

        ModifyRuleRequest modifyRuleRequest = new ModifyRuleRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        modifyRuleRequest.request(logoutOnFailure);
        return modifyRuleRequest;
    }

    @Override
    public Cancelable modifyRuleStatus(List<OldMultiRule.Status> status, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, status)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("rule", status);

        ChangeRuleStatusRequest changeStatusRequest = new ChangeRuleStatusRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        changeStatusRequest.request(logoutOnFailure);
        return changeStatusRequest;
    }

    @Override
    public Cancelable addConditions(List<OldMultiCondition> conditions, final ISDKCallback callback) {
        // Conditions are checked together with the callback; if the check fails, nothing is sent
        // and null is returned.
        if (CheckParamUtils.isParamEmpty(callback, conditions)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("condition", conditions);

        AddConditionsRequest addConditionsRequest = new AddConditionsRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        addConditionsRequest.request(logoutOnFailure);
        return addConditionsRequest;
    }

    @Override
    public Cancelable deleteConditions(List<Integer> ids, final ISDKCallback callback) {
        // Condition ids go under the same "ids" key as rule and action deletes.
        if (CheckParamUtils.isParamEmpty(callback, ids)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("ids", ids);

        DeleteMultiRuleConditionRequest deleteConditionRequest = new DeleteMultiRuleConditionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        deleteConditionRequest.request(logoutOnFailure);
        return deleteConditionRequest;
    }

    @Override
    public Cancelable modifyConditions(List<OldMultiCondition> conditions, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, conditions)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("condition", conditions);

        ModifyRuleConditionRequest modifyConditionRequest = new ModifyRuleConditionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        modifyConditionRequest.request(logoutOnFailure);
        return modifyConditionRequest;
    }

    @Override
    public Cancelable addActions(List<OldMultiAction> actions, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, actions)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("action", actions);

        AddMultiRuleActionRequest addActionRequest = new AddMultiRuleActionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        addActionRequest.request(logoutOnFailure);
        return addActionRequest;
    }

    @Override
    public Cancelable deleteActions(List<Integer> ids, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ids)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("ids", ids);

        DeleteMultiRuleActionRequest deleteActionRequest = new DeleteMultiRuleActionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        deleteActionRequest.request(logoutOnFailure);
        return deleteActionRequest;
    }

    @Override
    public Cancelable modifyActions(List<OldMultiAction> actions, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, actions)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("action", actions);

        ModifyRuleActionRequest modifyActionRequest = new ModifyRuleActionRequest(requestJson.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage message) {
                callback.onError(message);
            }
        });
        modifyActionRequest.request(logoutOnFailure);
        return modifyActionRequest;
    }

    @Override
    public Cancelable getRecordList(int count, ICallback<List<OldMultiRecord>> callback) {
        // count is boxed with Integer.valueOf so that it can go through the same object check as
        // the callback.
        if (CheckParamUtils.isParamEmpty(callback, Integer.valueOf(count))) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("count", count);

        // The caller's callback goes straight to the request with no adapter, so the request class
        // decides how it delivers the record list; because it is not captured by an inner class,
        // the parameter needs no final.
        OldMultiRecordListRequest recordListRequest = new OldMultiRecordListRequest(requestJson.toString(), callback);
        recordListRequest.request(logoutOnFailure);
        return recordListRequest;
    }

    @Override
    public Cancelable getRecordDetails(List<Integer> ids, ICallback<OldMultiRecordInfo> callback) {
        // Only the callback is checked; ids is not validated and is put into the body exactly as
        // given.
        if (CheckParamUtils.isParamEmpty(callback)) return null;
        RequestJson requestJson = RequestJson.create();
        requestJson.putDataUser(getCurrentUser())
                .putData("ids", ids);

        // As with getRecordList, the callback goes to the request unchanged, so null handling of
        // the OldMultiRecordInfo result is left to MultiRecordInfoRequest.
        MultiRecordInfoRequest recordInfoRequest = new MultiRecordInfoRequest(requestJson.toString(), callback);
        recordInfoRequest.request(logoutOnFailure);
        return recordInfoRequest;
    }
}
