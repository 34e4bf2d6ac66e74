// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the app's link to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    void unregisterApp();

    /** Lets go of the API handle. */
    void detach();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
