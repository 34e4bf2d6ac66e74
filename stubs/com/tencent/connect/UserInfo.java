// Stand-in for the QQ SDK (com.tencent.connect): the QQ profile request. QQ cannot be reached here, so it
// always fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(Tencent.ERROR_UNAVAILABLE, "QQ is not available", null)));
    }
}
