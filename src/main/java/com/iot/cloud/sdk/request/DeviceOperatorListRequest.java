/*
 * Asks Urls.GET_DEVICE_OPERATOR_LIST_DATA for an array of OperatorData. The adapter turns that
 * array into a List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Lists who operated a device.
 */
public class DeviceOperatorListRequest extends ApiRequest<OperatorData[]> {

    public DeviceOperatorListRequest(String requestBody, final ICallback<List<OperatorData>> callback) {
        super(requestBody, new ICallback<OperatorData[]>() {
            @Override
            public void onSuccess(OperatorData[] data) {
                // Arrays.asList wraps the array without copying into a fixed-size list: set works,
                // but add and remove throw UnsupportedOperationException. A null answer reaches
                // the caller as null.
                callback.onSuccess(data == null ? null : Arrays.asList(data));
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<OperatorData[]> getClassType() {
        return OperatorData[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_DEVICE_OPERATOR_LIST_DATA;
    }
}
