/*
 * Fetches third-party user information as a ThirdUserInfo, the same reply type as the Weibo
 * request. willPcid and the callback go unchanged to ApiRequest.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class WxUserInfoRequest extends ApiRequest<ThirdUserInfo> {

    public WxUserInfoRequest(String willPcid,
                             ICallback<ThirdUserInfo> callback) {
        super(willPcid, callback);

    }


    @Override
    protected Class<ThirdUserInfo> getClassType() {
        return ThirdUserInfo.class;
    }

    @Override
    protected String getConfigUrl() {

        return "/third/wx/userinfo";
    }

}
