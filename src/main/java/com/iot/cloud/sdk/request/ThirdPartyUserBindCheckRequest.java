/*
 * Checks whether a third-party login is bound, reading the reply into ThirdPartyUserBind with
 * ApiRequest's default parsing.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.callback.ICallback;

public class ThirdPartyUserBindCheckRequest extends ApiRequest<ThirdPartyUserBind> {
    public ThirdPartyUserBindCheckRequest(String url, ICallback<ThirdPartyUserBind> callback) {
        super(url, callback);
    }

    @Override
    protected Class<ThirdPartyUserBind> getClassType() {
        return ThirdPartyUserBind.class;
    }

    @Override
    protected String getConfigUrl() {
        // Same reply type as the bind and unbind requests; only the path differs.
        return "/third/userbind/check";
    }
}
