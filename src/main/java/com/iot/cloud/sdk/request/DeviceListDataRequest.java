/*
 * Asks Urls.GET_MULTIPLE_DATA_URL for an array of DeviceData, one element per entry in the answer.
 * The adapter hands the caller that array as a List and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the latest data points of several devices.
 */
public class DeviceListDataRequest extends ApiRequest<DeviceData[]> {

    public DeviceListDataRequest(String requestBody, final ICallback<List<DeviceData>> callback) {
        super(requestBody, new ICallback<DeviceData[]>() {
            @Override
            public void onSuccess(DeviceData[] data) {
                // Arrays.asList gives a fixed-size view of the array, so add and remove throw
                // UnsupportedOperationException. A null answer is passed on as null rather than as
                // an empty list.
                callback.onSuccess(data == null ? null : Arrays.asList(data));
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<DeviceData[]> getClassType() {
        return DeviceData[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_MULTIPLE_DATA_URL;
    }
}
