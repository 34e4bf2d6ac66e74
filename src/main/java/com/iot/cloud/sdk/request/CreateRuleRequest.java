/*
 * Sends the body to Urls.CREATE_MULTI_M2M_RULE with MultiM2MRule as the result class. The adapter
 * merges the answer into the caller's own rule object instead of handing back the parsed one.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Creates a multi-condition rule; the callback gets the given rule with the ruleId the server gave.
 */
public class CreateRuleRequest extends ApiRequest<MultiM2MRule> {

    public CreateRuleRequest(final MultiM2MRule info, String requestBody, final ICallback<MultiM2MRule> callback) {
        super(requestBody, new ICallback<MultiM2MRule>() {
            @Override
            public void onSuccess(MultiM2MRule data) {
                // If the answer is null, the rule still reaches the caller, with whatever ruleId
                // it already held.
                if (data != null) {
                    // The caller's object is changed in place: only ruleId is copied, and all
                    // other fields of the parsed answer are dropped.
                    info.ruleId = data.ruleId;
                }
                // The callback gets the same instance that was passed to the constructor, not a
                // new object.
                callback.onSuccess(info);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<MultiM2MRule> getClassType() {
        return MultiM2MRule.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_MULTI_M2M_RULE;
    }
}
