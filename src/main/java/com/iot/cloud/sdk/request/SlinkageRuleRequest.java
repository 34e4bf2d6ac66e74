/*
 * Sends a request to the m2m slinkagerule path with ApiRequest's default flow; reply data is typed
 * as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class SlinkageRuleRequest extends ApiRequest<Object> {

    public SlinkageRuleRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Unversioned m2m path, returned as a constant.
        return "/m2m/slinkagerule";
    }
}
