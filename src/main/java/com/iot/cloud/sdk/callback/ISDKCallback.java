package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

/** The result of an SDK call that answers with success or an error only. */
public interface ISDKCallback extends IErrorCallback {
    void onSuccess();
}
