/*
 * Asks Urls.SHARE_DEVICE_RECENT_LIST_URL for an array of DeviceShareUserInfo. The adapter turns
 * that array into a List for the caller and forwards errors untouched.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the users the user shared with lately.
 */
public class RecentShareListRequest extends ApiRequest<DeviceShareUserInfo[]> {

    public RecentShareListRequest(String requestBody, final ICallback<List<DeviceShareUserInfo>> callback) {
        super(requestBody, new ICallback<DeviceShareUserInfo[]>() {
            @Override
            public void onSuccess(DeviceShareUserInfo[] data) {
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
    protected Class<DeviceShareUserInfo[]> getClassType() {
        return DeviceShareUserInfo[].class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.SHARE_DEVICE_RECENT_LIST_URL;
    }
}
