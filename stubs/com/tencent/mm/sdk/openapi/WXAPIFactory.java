// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): WeChat is not installed here, so the link
// says so, registers nothing, sends nothing and has no WeChat intents to handle. No one is ever signed in.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public void detach() {
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
