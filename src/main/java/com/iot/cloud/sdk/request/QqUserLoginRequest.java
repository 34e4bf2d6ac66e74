/*
 * Performs QQ third-party login at the "/third/qq/userlogin" path, parsing the body as a
 * StringUser. parseNetworkResponse lets the base class parse first and then passes that parsed
 * response through the inherited onGetUser, whose return value is what the request delivers.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * Qq登录
 */

public class QqUserLoginRequest extends ApiRequest<StringUser> {
    public QqUserLoginRequest(String jsonData, ICallback<StringUser> callback) {
        super(jsonData, callback);
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<StringUser>> r1 = super.parseNetworkResponse(response);
        return onGetUser(r1);
    }

    @Override
    protected String getConfigUrl() {
        return "/third/qq/userlogin";
    }
}
