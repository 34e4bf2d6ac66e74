/*
 * Fetches user information. pcid and the callback go unchanged to ApiRequest, which is told to
 * treat the reply data as UserInfoJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.UserInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

public class UserInfoRequest extends ApiRequest<UserInfoJson> {

    public UserInfoRequest(String pcid,
                           ICallback<UserInfoJson> callback) {
        super(pcid, callback);
    }


    @Override
    protected Class<UserInfoJson> getClassType() {
        return UserInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/info";
    }
}
