package com.lib.crypto.hash.password;

import com.secure.sign.crypto.core.SignUtil;

/**
 * Stand-in for the cloud platform's password hashing library: the password leaves the phone only
 * as the hex MD5 of it.
 */
public final class PasswordGenerator {

    private static final PasswordGenerator INSTANCE = new PasswordGenerator();

    public static PasswordGenerator getInstance() {
        return INSTANCE;
    }

    public String genPassword(String password) {
        return SignUtil.getInstance().packageAppIdAndToken(password);
    }
}
