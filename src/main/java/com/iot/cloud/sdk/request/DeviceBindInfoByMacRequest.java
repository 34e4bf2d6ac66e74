/*
 * Asks Urls.GET_DEVICE_BIND_INFO_BY_MAC for an array of DeviceBindInfo. The adapter turns that
 * array into a List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Reads who bound the devices of the given MAC addresses.
 */
public class DeviceBindInfoByMacRequest extends ApiRequest<DeviceBindInfo[]> {

    public DeviceBindInfoByMacRequest(String requestBody, final ICallback<List<DeviceBindInfo>> callback) {
        super(requestBody, new ICallback<DeviceBindInfo[]>() {
            @Override
            public void onSuccess(DeviceBindInfo[] data) {
                // Arrays.asList wraps the array without copying into a fixed-size list: set works,
                // but add and remove throw UnsupportedOperationException. A null answer reaches
                // the caller as null, not as an empty list.
                callback.onSuccess(data == null ? null : Arrays.asList(data));
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<DeviceBindInfo[]> getClassType() {
        return DeviceBindInfo[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_DEVICE_BIND_INFO_BY_MAC;
    }
}
