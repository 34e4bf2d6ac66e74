package com.cloud.sign.util.token;

import com.secure.sign.crypto.core.SignUtil;

/** Stand-in for the cloud platform's request signing library (Signature): signs as SignUtil does. */
public final class Signature {

    private static final Signature INSTANCE = new Signature();

    public static Signature getInstance() {
        return INSTANCE;
    }

    public String packageAppIdAndToken(String content) {
        return SignUtil.getInstance().packageAppIdAndToken(content);
    }
}
