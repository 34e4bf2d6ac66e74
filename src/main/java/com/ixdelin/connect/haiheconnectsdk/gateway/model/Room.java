/*
 * Pairs a room id with its name. It is built from a parsed message and cached by RoomManager.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.MessageEntry;

//房间对象
public class Room {
    public Integer roomId;
    public String roomName;

    public Room(){

    }

    public Room(MessageEntry messageEntry){
        this.roomId =messageEntry.roomId;
        this.roomName =messageEntry.roomName;
    }

}
