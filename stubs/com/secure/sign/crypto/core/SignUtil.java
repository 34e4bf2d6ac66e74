package com.secure.sign.crypto.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the cloud platform's request signing library (SignUtil): the sign of a text is the
 * lower-case hex MD5 of it (the cloud stand-in checks it the same way).
 */
public final class SignUtil {

    private static final SignUtil INSTANCE = new SignUtil();

    public static SignUtil getInstance() {
        return INSTANCE;
    }

    public String packageAppIdAndToken(String content) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
