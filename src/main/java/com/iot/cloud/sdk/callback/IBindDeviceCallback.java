package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;

/** The result of binding a device to the user. */
public interface IBindDeviceCallback {
    void onSuccess(BindDeviceInfo bindDeviceInfo);

    void onError(ErrorMessage errorMessage, BindDeviceInfo bindDeviceInfo);
}
