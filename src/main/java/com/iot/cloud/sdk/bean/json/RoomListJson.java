package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Room;
import java.io.Serializable;
import java.util.List;

/** The rooms of a family. */
public class RoomListJson implements Serializable {
    public List<Room> roominfo;
}
