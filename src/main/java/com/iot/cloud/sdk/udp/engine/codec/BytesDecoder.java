package com.iot.cloud.sdk.udp.engine.codec;

import java.nio.charset.StandardCharsets;

/** Reads a fixed-size, zero-padded text field of a LAN packet. */
public class BytesDecoder {

    public static String decode(byte[] bytes) {
        int n = 0;
        while (n < bytes.length && bytes[n] != 0) {
            n++;
        }
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }
}
