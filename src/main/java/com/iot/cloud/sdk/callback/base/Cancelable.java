package com.iot.cloud.sdk.callback.base;

/** A started task (a request or a worker) that the caller may stop. */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
