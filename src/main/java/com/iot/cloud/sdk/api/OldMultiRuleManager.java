/*
 * Declares one set of operations for each of three kinds of object: rules, conditions and actions.
 * For each kind there is a call that fetches all of them, plus add, delete and modify calls that
 * each take a list, so one call can cover many items. Deletes go by integer ids. Two more calls
 * read run records, first as a list and then as details for chosen ids. Each call hands its
 * outcome to its callback and returns a Cancelable.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.util.List;

/** The rules of the former multi-rule engine. */
public interface OldMultiRuleManager {

    Cancelable getAllRules(ICallback<List<OldMultiRule>> callback);

    Cancelable getAllConditions(ICallback<List<OldMultiCondition>> callback);

    Cancelable getAllActions(ICallback<List<OldMultiAction>> callback);

    Cancelable addRule(List<OldMultiRule> rules, ISDKCallback callback);

    Cancelable deleteRule(List<Integer> ids, ISDKCallback callback);

    Cancelable modifyRule(List<OldMultiRule> rules, ISDKCallback callback);

    /**
     * Takes OldMultiRule.Status values rather than whole rules, so only the status part is sent.
     */
    Cancelable modifyRuleStatus(List<OldMultiRule.Status> status, ISDKCallback callback);

    Cancelable addConditions(List<OldMultiCondition> conditions, ISDKCallback callback);

    Cancelable deleteConditions(List<Integer> ids, ISDKCallback callback);

    Cancelable modifyConditions(List<OldMultiCondition> conditions, ISDKCallback callback);

    Cancelable addActions(List<OldMultiAction> actions, ISDKCallback callback);

    Cancelable deleteActions(List<Integer> ids, ISDKCallback callback);

    Cancelable modifyActions(List<OldMultiAction> actions, ISDKCallback callback);

    /**
     * Takes a count of records and gives back a list of OldMultiRecord.
     */
    Cancelable getRecordList(int count, ICallback<List<OldMultiRecord>> callback);

    /**
     * Several ids give one OldMultiRecordInfo, not one per id.
     */
    Cancelable getRecordDetails(List<Integer> ids, ICallback<OldMultiRecordInfo> callback);
}
