/*
 * Sends jsonData to the "/device/modify/timing" path through ApiRequest, parsing the body only as
 * a plain Object. The constructor adapts the caller's ISDKCallback so success reaches it without
 * any result value and each ErrorMessage is forwarded as is.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

/**
 * 修改定时任务
 */

public class ModifyDeviceTimingRequest extends ApiRequest<Object> {

    public ModifyDeviceTimingRequest(String jsonData, final ISDKCallback callback) {
        super(jsonData, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/modify/timing";
    }
}
