package com.ixdelin.lianlianujia.utils;

import java.util.ArrayList;
import java.util.List;

/** Byte helpers for device frames. */
public class ByteUtils {

    /** Two upper-case hex digits. */
    public static String toHexString1(byte b) {
        return String.format("%02X", b & 0xff);
    }

    /** Hex digits of every byte, without separators. */
    public static String toHexString1(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(toHexString1(b));
            }
        }
        return sb.toString();
    }

    /**
     * Cuts a device's timer table into its records of size bytes, up to the first free slot (first
     * byte 0): the timers in use, which fill the slots from the first; a shorter tail is a group of its own.
     */
    public static List<List<Byte>> splitArys(byte[] bytes, int size) {
        List<List<Byte>> groups = new ArrayList<>();
        if (bytes == null || size <= 0) {
            return groups;
        }
        for (int i = 0; i < bytes.length && bytes[i] != 0; i += size) {
            List<Byte> group = new ArrayList<>();
            for (int j = i; j < Math.min(i + size, bytes.length); j++) {
                group.add(bytes[j]);
            }
            groups.add(group);
        }
        return groups;
    }
}
