/*
 * Fetches third-party login information, read into ThirdPartyInfo by ApiRequest's default parsing
 * with no extra handling.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ThirdPartyInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class ThirdPartyInfoRequest extends ApiRequest<ThirdPartyInfo> {
    public ThirdPartyInfoRequest(String url, ICallback<ThirdPartyInfo> callback) {
        super(url, callback);
    }

    @Override
    protected Class<ThirdPartyInfo> getClassType() {
        return ThirdPartyInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        // Returned unchanged on every call; nothing here derives it from the url argument.
        return "/third/thridpartylogin/info";
    }
}
