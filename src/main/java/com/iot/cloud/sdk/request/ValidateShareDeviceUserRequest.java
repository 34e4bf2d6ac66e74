/*
 * Checks a user for device sharing at the "/share/device/valideuser" path and turns the parsed
 * VerifyShareInfoJson into a VerifyShareInfo for the caller. parseNetworkResponse runs the base
 * parser, then fillShareInfo stores the converted object in the shareInfo field; the wrapper
 * callback ignores its own argument and hands that field on, so parsing must finish before
 * onSuccess fires. When the parsed data is absent, fillShareInfo is not called and the callback
 * gets whatever shareInfo already held, null on a fresh request.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.bean.json.VerifyShareInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class ValidateShareDeviceUserRequest extends ApiRequest<VerifyShareInfoJson> {
    /**
     * volatile so the value written while parsing is visible to whichever thread later runs the
     * success callback.
     */
    private volatile VerifyShareInfo shareInfo;

    public ValidateShareDeviceUserRequest(String jsonData, final ICallback<VerifyShareInfo> callback) {
        super(jsonData, null);
        mCallback = new ICallback<VerifyShareInfoJson>() {
            @Override
            public void onSuccess(VerifyShareInfoJson result) {
                notifySuccess(result);
            }

            private void notifySuccess(VerifyShareInfoJson result) {
                callback.onSuccess(shareInfo);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<VerifyShareInfoJson> getClassType() {
        return VerifyShareInfoJson.class;
    }

    @Override
    protected Response<ResultJson<VerifyShareInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<VerifyShareInfoJson>> rrr = super.parseNetworkResponse(response);
        if (rrr != null && rrr.result != null && rrr.result.data != null) {
            fillShareInfo(rrr.result.data);
        }
        return rrr;
    }

    private void fillShareInfo(VerifyShareInfoJson json) {
        shareInfo = new VerifyShareInfo();
        // No info block yields isShare true with every user field left unset; an info block copies
        // email, headimag, id, nickName and tel and sets isShare false.
        if (json == null || json.info == null) {
            shareInfo.isShare = true;
        } else {
            shareInfo.email = json.info.email;
            shareInfo.headimag = json.info.headimag;
            shareInfo.id = json.info.id;
            shareInfo.nickName = json.info.nickName;
            shareInfo.tel = json.info.tel;
            shareInfo.isShare = false;
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/share/device/valideuser";
    }
}
