package com.ixdelin.lianlianujia.utils;

/** Hex text of byte arrays, and little-endian longs. */
public class ByteHexStringUtils {

    /** Lower-case hex digits of every byte, without separators; null for null or empty input. */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The eight bytes of value, least significant first. */
    public static byte[] Long2Bytes_LE(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }
}
