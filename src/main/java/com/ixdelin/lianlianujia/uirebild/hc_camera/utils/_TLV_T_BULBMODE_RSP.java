/*
 * Carries the lamp mode message both ways. deserilize reads mode, key and an optional reserve from
 * an answer, and seriealize writes all three as a 12-byte request.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Lamp mode (answer 1248, request 1249): mode, key and a reserved int, little-endian.
 */
public class _TLV_T_BULBMODE_RSP {
    private int mode;
    private int key;
    private int reserve;

    public _TLV_T_BULBMODE_RSP() {
    }

    public _TLV_T_BULBMODE_RSP(int mode, int key, int reserve) {
        this.mode = mode;
        this.key = key;
        this.reserve = reserve;
    }

    public void deserilize(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        mode = b.getInt();
        key = b.getInt();
        // reserve is read only if 4 more bytes remain, so an 8-byte answer keeps the earlier value
        // (0 for a new object). Fewer than 8 bytes throws BufferUnderflowException.
        if (b.remaining() >= 4) reserve = b.getInt();
    }

    public byte[] seriealize() {
        // The output is always 12 bytes. For example, mode 1, key 2 and reserve 0 give 01 00 00 00
        // 02 00 00 00 00 00 00 00.
        return ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(mode).putInt(key).putInt(reserve).array();
    }

    public int getMode() {
        return mode;
    }

    public int getKey() {
        return key;
    }
}
