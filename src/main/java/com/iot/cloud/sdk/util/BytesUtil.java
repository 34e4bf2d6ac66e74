package com.iot.cloud.sdk.util;

/** Bytes as spaced, upper-case hex text for logs. */
public class BytesUtil {

    public static String bytes2StringHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xff));
        }
        return sb.toString().trim();
    }
}
