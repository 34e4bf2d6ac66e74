/*
 * Removes a third-party login binding; the reply is read into ThirdPartyUserBind by ApiRequest's
 * default parsing, with no local state changed here.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ThirdPartyUserBind;
import com.iot.cloud.sdk.callback.ICallback;

public class ThirdPartyUnbindRequest extends ApiRequest<ThirdPartyUserBind> {
    public ThirdPartyUnbindRequest(String url, ICallback<ThirdPartyUserBind> callback) {
        super(url, callback);
    }

    @Override
    protected Class<ThirdPartyUserBind> getClassType() {
        return ThirdPartyUserBind.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/third/unbindthirdpartylogin";
    }
}
