/*
 * Logs in with email credentials and decodes the result as StringUser. parseNetworkResponse hands
 * the parsed response to the inherited onGetUser before returning it, so the user is handled
 * during parsing. The caller's ISDKCallback only gets a signal: the adapter given to super drops
 * the StringUser on success and forwards errors unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

//邮箱登录
public class EmailLoginRequest extends ApiRequest<StringUser> {
    public EmailLoginRequest(String param,ISDKCallback callback) {
        super(param, new ICallback<StringUser>() {
            @Override
            public void onSuccess(StringUser object) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }

    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<StringUser>> responseResponse = super.parseNetworkResponse(response);
        onGetUser(responseResponse);
        return responseResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/email/login";
    }
}
