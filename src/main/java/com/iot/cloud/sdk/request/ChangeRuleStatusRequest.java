/*
 * Changes the status of rules. No specific payload class is declared, so the reply data is typed
 * only as Object, and the caller's callback is passed through as is.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class ChangeRuleStatusRequest extends ApiRequest<Object> {

    public ChangeRuleStatusRequest(String willPcid, ICallback<Object> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/change/multi/rule/status";
    }
}
