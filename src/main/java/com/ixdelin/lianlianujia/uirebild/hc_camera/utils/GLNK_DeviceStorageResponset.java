/*
 * Reads the storage answer into a fresh list of entries, each made of four little-endian ints.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage answer (0x04C7): a little-endian count, then per storage its id, type, capacity and
 * free space in MB.
 */
public class GLNK_DeviceStorageResponset {
    public List<GLNK_DeviceStorageList> DeviceStorageList;

    public void deserilize(byte[] data) {
        // Data shorter than 4 bytes makes getInt throw BufferUnderflowException, which this method
        // does not catch.
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int count = b.getInt();
        DeviceStorageList = new ArrayList<>();
        // The count only limits the loop, which also stops once fewer than 16 bytes (four ints)
        // remain. For example, a count of 5 with 40 bytes after it yields 2 entries and the last 8
        // bytes go unread. A count of 0 or less gives an empty list.
        for (int i = 0; i < count && b.remaining() >= 16; i++) {
            GLNK_DeviceStorageList s = new GLNK_DeviceStorageList();
            s.StorageID = b.getInt();
            s.StorageType = b.getInt();
            s.StorageCap = b.getInt();
            s.StorageCapRemain = b.getInt();
            DeviceStorageList.add(s);
        }
    }

    public static class GLNK_DeviceStorageList {
        public int StorageID;
        public int StorageType;
        public int StorageCap;
        public int StorageCapRemain;
    }
}
