package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

/**
 * Byte helpers of the camera TLV messages, which travel little-endian.
 */
public class MyUtil {

    /** Big-endian bytes of an int; ChangeByteOrder turns them into the wire order. */
    public byte[] int2bytes(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** Reverses the first n bytes. */
    public byte[] ChangeByteOrder(byte[] b, int n) {
        byte[] r = new byte[n];
        for (int i = 0; i < n; i++) {
            r[i] = b[n - 1 - i];
        }
        return r;
    }

    /** The int of 4 little-endian bytes. */
    public int bytes2int(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }
}
