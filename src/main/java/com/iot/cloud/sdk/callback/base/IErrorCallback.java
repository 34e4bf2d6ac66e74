package com.iot.cloud.sdk.callback.base;

import com.iot.cloud.sdk.bean.ErrorMessage;

/** The failure half that every SDK callback has. */
public interface IErrorCallback {
    void onError(ErrorMessage error);
}
