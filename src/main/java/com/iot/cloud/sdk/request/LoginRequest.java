/*
 * Logs a user in and delivers a StringUser. The one change from a plain request is that the parsed
 * network response is passed through onGetUser before it is returned.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class LoginRequest extends ApiRequest<StringUser> {

    public LoginRequest(String willPcid, ICallback<StringUser> callback) {
        super(willPcid, callback);

    }

    @Override
    protected Class<StringUser> getClassType() {
        return StringUser.class;
    }
    
    @Override
    protected Response<ResultJson<StringUser>> parseNetworkResponse(
    		NetworkResponse response) {
    	// The superclass parses first, then onGetUser receives that parsed response, and its
    	// return value becomes the result.
    	return onGetUser(super.parseNetworkResponse(response));
    }

    @Override
    protected String getConfigUrl() {

        return "/personuser/login";
    }
}
