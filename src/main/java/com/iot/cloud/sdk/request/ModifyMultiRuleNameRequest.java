/*
 * Renames a linkage rule using ApiRequest's default flow with no extra handling; reply data is
 * typed as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 联动规则改名
 */
public class ModifyMultiRuleNameRequest extends ApiRequest<Object> {

    public ModifyMultiRuleNameRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Versioned m2m path, returned as a constant.
        return "/m2m/v1/modify/multi/rule/name";
    }
}
