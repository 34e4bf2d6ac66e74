/*
 * Changes the password and, after the base class parses the reply, saves the returned User locally
 * if one came back.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

/**
 * 修改密码，返回的用户信息会被保存
 */
public class ModifyPasswordRequest extends ApiRequest<User> {

    public ModifyPasswordRequest(String url, ICallback<User> callback) {
        super(url, callback);
    }

    @Override
    protected Class<User> getClassType() {
        return User.class;
    }

    @Override
    protected Response<ResultJson<User>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<User>> responseResponse = super.parseNetworkResponse(response);
        // Unlike the device requests, no errno check is made here: a null user, or one whose
        // isNull() reports true, is not saved, and the parsed response is returned either way.
        User user = getResponseData(responseResponse);
        if(user != null && !user.isNull())
            onlySaveUser(user);
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/modifypw";
    }
}
