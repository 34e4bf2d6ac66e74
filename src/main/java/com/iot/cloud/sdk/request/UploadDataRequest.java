/*
 * Uploads jsonData through ApiStringRequest to the "/open/v2/new/api/upload/data" path and reports
 * success to the caller as an empty string, dropping the response body.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiStringRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

public class UploadDataRequest extends ApiStringRequest<Object> {

    public UploadDataRequest(String jsonData, final ICallback<Object> callback) {
        // The base receives no callback; the wrapper assigned to the inherited mCallback below is
        // what turns a success into an empty-string result.
        super(jsonData, null);
        mCallback = new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess("");
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/open/v2/new/api/upload/data";
    }
}
