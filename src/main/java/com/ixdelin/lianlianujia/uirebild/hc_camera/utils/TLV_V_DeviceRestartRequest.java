/*
 * Encodes the restart request as the four little-endian bytes of reserve. Since reserve defaults
 * to 0, serialize returns four zero bytes unless reserve is set.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Restart request (0x1D1): one reserved int, little-endian.
 */
public class TLV_V_DeviceRestartRequest {
    public int reserve = 0;

    public byte[] serialize() {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(reserve).array();
    }
}
