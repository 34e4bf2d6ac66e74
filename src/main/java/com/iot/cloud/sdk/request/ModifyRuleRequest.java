/*
 * Modifies rules themselves, not just their actions or conditions. The callback is forwarded
 * unchanged and the reply data is typed as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class ModifyRuleRequest extends ApiRequest<Object> {

    public ModifyRuleRequest(String willPcid, ICallback<Object> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/modify/multi/rule";
    }
}
