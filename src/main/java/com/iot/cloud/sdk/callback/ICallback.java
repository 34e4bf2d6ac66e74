package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

/** The result of an SDK call that answers with data. */
public interface ICallback<T> extends IErrorCallback {
    void onSuccess(T data);
}
