/*
 * Copies the SDK's Room objects into RoomDB LitePal records and back, and stores them. AtoB does
 * the field copy and also stamps each record with the username read from SharedPreferences key
 * "pid", which is empty when unset; BtoA copies the same fields back but not the username. The
 * sava and save methods persist, while getRoomDB and getRoomDBs only convert.
 */
package com.ixdelin.lianlianujia.utils;

import com.ixdelin.lianlianujia.db.RoomDB;
import com.iot.cloud.sdk.bean.Room;

import java.util.ArrayList;
import java.util.List;

import org.litepal.exceptions.DataSupportException;

public class RoomDBUtuls {

    public static void sava(RoomDB roomDB, Room room) {

        AtoB(roomDB, room);

        try {
            // getId already holds room.id from AtoB, so this updates rows whose rid matches that
            // id and inserts when none match; on a LitePal failure it falls back to a plain save.
            roomDB.saveOrUpdate("rid=?", roomDB.getId() + "");
        } catch (DataSupportException e) {
            roomDB.save();
        }

    }

    public static void sava(Room room) {

        RoomDB roomDB = new RoomDB();

        AtoB(roomDB, room);

        try {
            // Always inserts a fresh row, with no match on id.
            roomDB.saveThrows();
        } catch (DataSupportException e) {
            roomDB.save();
        }

    }

    public static void save(List<Room> roomList) {

        for (int i = 0; i < roomList.size(); i++) {
            sava(new RoomDB(), roomList.get(i));
        }


    }

    public static List<RoomDB> getRoomDBs(List<Room> rooms) {

        List<RoomDB> roomDBs = new ArrayList<>();

        for (Room r : rooms) {
            roomDBs.add(getRoomDB(r));
        }

        return roomDBs;

    }

    public static RoomDB getRoomDB(Room r) {

        RoomDB roomDB = new RoomDB();

        AtoB(roomDB, r);

        return roomDB;

    }

    public static void AtoB(RoomDB roomDB, Room room) {

        roomDB.setfId(room.fId);
        roomDB.setName(room.name);
        roomDB.setRoomImage(room.roomImage);
        roomDB.setId(room.id);
        roomDB.setIsDefault(room.isDefault);
        roomDB.setPid(room.pid);
        roomDB.setRoomFloor(room.roomFloor);
        roomDB.setRoomType(room.roomType);
        roomDB.setUsername(SharedPreferencesMgr.getString("pid", ""));
    }

    public static Room BtoA(RoomDB room_DB) {

        Room room = new Room();

        room.fId = room_DB.getfId();
        room.id = room_DB.getId();
        room.name = room_DB.getName();
        room.pid = room_DB.getPid();
        room.roomImage = room_DB.getRoomImage();
        room.isDefault = room_DB.getIsDefault();
        room.roomFloor = room_DB.getRoomFloor();
        room.roomType = room_DB.getRoomType();

        return room;
    }

}
