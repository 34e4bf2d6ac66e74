/*
 * Registers an account, reading the reply as StringUser, and passes the parsed response through
 * the base class's onGetUser.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class RegisterRequest extends ApiRequest<StringUser> {
    public RegisterRequest(String url, ICallback<StringUser> callback) {
        super(url, callback);
    }

    @Override
    protected Class<StringUser> getClassType() {
        // StringUser is the data type the reply is read into.
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<StringUser>> result = super.parseNetworkResponse(response);
        // Whatever onGetUser returns replaces the parsed response as this method's result.
        return onGetUser(result);
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/register";
    }
}
