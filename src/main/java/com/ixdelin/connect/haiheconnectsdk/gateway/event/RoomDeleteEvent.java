/*
 * Holds a delete success flag, the deleted room id and a second room id.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class RoomDeleteEvent {
    public boolean isSuccess;
    public int roomId;
    public int newRoomId;
}
