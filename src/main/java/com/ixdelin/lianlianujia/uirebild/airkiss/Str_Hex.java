package com.ixdelin.lianlianujia.uirebild.airkiss;

import java.nio.charset.StandardCharsets;

/**
 * Turns a received datagram buffer into text.
 */
public class Str_Hex {

    /**
     * The text in the buffer up to its first zero byte (the unused rest of a receive buffer), read
     * as UTF-8.
     */
    public static String bytetoString(byte[] bytes) {
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }
}
