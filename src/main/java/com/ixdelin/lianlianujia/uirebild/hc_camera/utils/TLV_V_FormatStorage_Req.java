package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Format request (0x04C8): the storage id, little-endian.
 */
public class TLV_V_FormatStorage_Req {
    public int StorageID;

    public byte[] seriealize() {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(StorageID).array();
    }
}
