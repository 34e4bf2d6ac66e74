/*
 * Sends an OTA download notice; a wrapper mCallback, set after the base constructor gets null,
 * forwards errors and replaces any success data.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * OTA升级通知
 */
public class OtaDownloadNoticeRequest extends ApiRequest<Object> {

    public OtaDownloadNoticeRequest(String url, final ICallback<Object> callback) {
        super(url, null);

        mCallback = new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                // Whatever data the reply carried, the caller's onSuccess receives an empty
                // String.
                callback.onSuccess("");
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/download/notice";
    }
}
