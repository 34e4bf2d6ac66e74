/*
 * Wraps a list of Room objects in one public field, initially null.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;

import java.util.ArrayList;

public class GetRoomsEvent {
    public ArrayList<Room> rooms;
}
