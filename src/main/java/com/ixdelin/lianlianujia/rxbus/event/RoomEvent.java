/*
 * Pairs an integer type code with a RoomDB record. This class gives the type values no meaning;
 * readers decide what each one means.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.ixdelin.lianlianujia.db.RoomDB;

public class RoomEvent {

    private int type;
    private RoomDB roomDB;

    public RoomEvent(int type, RoomDB roomDB) {
        this.type = type;
        this.roomDB = roomDB;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RoomDB getRoomDB() {
        return roomDB;
    }

    public void setRoomDB(RoomDB roomDB) {
        this.roomDB = roomDB;
    }

    @Override
    public String toString() {
        // Calls roomDB.toString() directly, so a null roomDB throws NullPointerException here,
        // whereas plain string concatenation would print "null".
        return "RoomEvent{" +
                "type=" + type +
                ", roomDB=" + roomDB.toString() +
                '}';
    }
}
