/*
 * Fetches a Weibo user's information as a ThirdUserInfo. willPcid and the callback pass unchanged
 * to ApiRequest, and response parsing is not overridden.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.callback.ICallback;

public class WeiboUserInfoRequest extends ApiRequest<ThirdUserInfo> {

    public WeiboUserInfoRequest(String willPcid,
                               ICallback<ThirdUserInfo> callback) {
        super(willPcid, callback);

    }

    @Override
    protected Class<ThirdUserInfo> getClassType() {
        return ThirdUserInfo.class;
    }

    @Override
    protected String getConfigUrl() {

        return "/third/wb/weiboUserInfo";
    }

}
