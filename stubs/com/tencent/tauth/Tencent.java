// Stand-in for the QQ SDK (com.tencent.tauth): QQ is not installed and cannot be reached here, so a
// sign-in always ends in onError; ids the app sets itself are kept on the session's token. No one is ever
// signed in by this stand-in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    public static final int ERROR_UNAVAILABLE = -1;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not installed", null)));
        return ERROR_UNAVAILABLE;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    /** No QQ activity ever answers here, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public QQToken getQQToken() {
        return token;
    }
}
