package io.fogcloud.easylink.helper;

/** Stand-in for MXCHIP's EasyLink library (io.fogcloud.easylink): the outcome of a call. */
public interface EasyLinkCallBack {
    void onSuccess(int code, String message);

    void onFailure(int code, String message);
}
