package com.iot.cloud.sdk.util;

import java.nio.charset.StandardCharsets;

/** Text helpers of the SDK. */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static byte[] string2Bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytes2String(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
