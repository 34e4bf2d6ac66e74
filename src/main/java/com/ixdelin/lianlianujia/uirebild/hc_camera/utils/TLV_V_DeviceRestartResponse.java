/*
 * Decodes the restart answer from data starting at offset, reading result and then reserve as
 * little-endian ints.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Restart answer (0x1D2): result then reserve, little-endian ints.
 */
public class TLV_V_DeviceRestartResponse {
    public int result;
    public int reserve;

    public void deserialize(byte[] data, int offset) throws IOException {
        try {
            ByteBuffer b = ByteBuffer.wrap(data, offset, data.length - offset).order(ByteOrder.LITTLE_ENDIAN);
            result = b.getInt();
            reserve = b.getInt();
        } catch (BufferUnderflowException e) {
            throw new IOException("short restart response", e);
        }
    }
}
