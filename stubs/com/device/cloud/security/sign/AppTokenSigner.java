package com.device.cloud.security.sign;

import com.secure.sign.crypto.core.SignUtil;

/** Stand-in for the cloud platform's request signing library (AppTokenSigner): signs as SignUtil does. */
public final class AppTokenSigner {

    private static final AppTokenSigner INSTANCE = new AppTokenSigner();

    public static AppTokenSigner getInstance() {
        return INSTANCE;
    }

    public String packageAppIdAndToken(String content) {
        return SignUtil.getInstance().packageAppIdAndToken(content);
    }
}
