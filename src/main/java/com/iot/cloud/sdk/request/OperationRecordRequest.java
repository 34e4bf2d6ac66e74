/*
 * Fetches operation records as OperationRecordJson, swapping in a filtering mCallback after
 * calling the base constructor with null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.OperationRecordJson;
import com.iot.cloud.sdk.callback.ICallback;

public class OperationRecordRequest extends ApiRequest<OperationRecordJson> {

    public OperationRecordRequest(String url, final ICallback<OperationRecordJson> callback) {
        super(url, null);
        // Assigned after super so this wrapper, not the null argument, is the callback in use.
        mCallback = new ICallback<OperationRecordJson>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(OperationRecordJson data) {
                // A reply without operRecord is dropped silently: the caller's callback is not
                // invoked at all, not even onError.
                if (data.operRecord == null) return;
                callback.onSuccess(data);
            }
        };
    }

    @Override
    protected Class<OperationRecordJson> getClassType() {
        return OperationRecordJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/message/center/user/oper/record";
    }
}
