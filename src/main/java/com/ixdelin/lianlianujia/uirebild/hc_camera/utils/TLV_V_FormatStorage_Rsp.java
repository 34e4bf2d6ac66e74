package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Format answer (0x04C9): result (1 is success) then the storage id, little-endian.
 */
public class TLV_V_FormatStorage_Rsp {
    public int resuslt;
    public int StorageID;

    public void deserialize(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        resuslt = b.getInt();
        if (b.remaining() >= 4) StorageID = b.getInt();
    }
}
