package com.ixdelin.lianlianujia.utils;

import com.ixdelin.lianlianujia.db.RoomDB;

import org.litepal.LitePal;

import java.util.List;

/** Local database look-ups. */
public class DBUtils {

    /** The stored rooms of a family (house), by rid. */
    public static List<RoomDB> getRoomDBs(int houseId) {
        return LitePal.where("fId = ?", String.valueOf(houseId)).order("rid asc").find(RoomDB.class);
    }
}
