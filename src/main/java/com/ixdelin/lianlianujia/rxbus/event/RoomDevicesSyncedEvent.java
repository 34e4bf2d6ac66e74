/*
 * Holds the RoomDB record it concerns by reference. The constructor accepts null, and the getter
 * returns whatever was stored.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.ixdelin.lianlianujia.db.RoomDB;

/**
 * <一句话功能简述>房间内部结构变化通知
 */
public class RoomDevicesSyncedEvent {
    private RoomDB roomDB;

    public RoomDevicesSyncedEvent(RoomDB roomDB) {
        this.roomDB = roomDB;
    }

    public RoomDB getRoomDB() {
        return roomDB;
    }

    public void setRoomDB(RoomDB roomDB) {
        this.roomDB = roomDB;
    }
}
