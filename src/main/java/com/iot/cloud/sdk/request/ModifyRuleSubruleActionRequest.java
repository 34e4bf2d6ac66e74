/*
 * Sends jsonData to the "/m2m/v1/modify/multi/rule/subrule/action" path through ApiRequest and
 * reports success to the caller as an empty string instead of the parsed body, with errors passed
 * through.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 修改智能的具体执行动作
 */

public class ModifyRuleSubruleActionRequest extends ApiRequest<Object> {
    public ModifyRuleSubruleActionRequest(String jsonData, final ICallback<Object> callback) {
        // The base receives no callback; the inherited mCallback is set just below, so results are
        // delivered through that wrapper rather than straight to the caller.
        super(jsonData, null);
        mCallback = new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("");
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/modify/multi/rule/subrule/action";
    }
}
