/*
 * Callback that reports, together with a Context, whether a login is required.
 */
package com.iot.cloud.sdk.callback;

import android.content.Context;

/**
 * 是否需要登录接口
 */
public interface INeedLoginListener {
    void onNeedLogin(Context context, boolean isNeed);
}
