/*
 * Reversibly scrambles a byte range in place with a running XOR key derived from k1 and k2.
 */
package com.iot.cloud.sdk.util;

public class EncryptUtil {
    /**
     * 用钥匙k1, 种子k2加密从start到end之间的byte[]数组
     */
    public static void encode(byte[] data, int start, int end, int k1, int k2) {
        int A1 = (k2 >> 10) % 1024 + 371;
        int B1 = (k2 % 1024) + 829;

        for (int i = start; i < end; i++) {
            data[i] = (byte) (data[i] ^ k1);
            // The next key mixes in the encoded byte, so decode can rebuild the same key sequence
            // from the bytes it reads.
            k1 = ((data[i] + k1) * A1 + B1) % 4096 + 111;
        }
    }

    /**
     * 解码
     */
    public static void decode(byte[] data, int start, int end, int k1, int k2) {
        int A2 = (k2 >> 10) % 1024 + 371;
        int B2 = (k2 % 1024) + 829;
        byte temp;

        for (int i = start; i < end; i++) {
            // The key update must still see the encoded byte, as in encode, so the decoded value
            // is held in temp and written only afterwards.
            temp = (byte) (data[i] ^ k1);
            k1 = ((data[i] + k1) * A2 + B2) % 4096 + 111;
            data[i] = temp;
        }
    }
}
