/*
 * Registers a device through /open/v1/api/initdevice using the ApiStringRequest base, decoding the
 * result as DeviceRegisterInfo. The constructor passes no callback to super. Instead it installs
 * one that forwards success and error to the caller's callback unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiStringRequest;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 设备注册接口
 */
public class DeviceRegisterRequest extends ApiStringRequest<DeviceRegisterInfo> {

    public DeviceRegisterRequest(final String param, final ICallback<DeviceRegisterInfo> callback) {
        super(param, null);
        mCallback = new ICallback<DeviceRegisterInfo>() {

            @Override
            public void onSuccess(DeviceRegisterInfo object) {
                callback.onSuccess(object);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<DeviceRegisterInfo> getClassType() {
        return DeviceRegisterInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/open/v1/api/initdevice";
    }
}
