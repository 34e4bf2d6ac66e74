/*
 * Pairs a modify success flag with the affected Room in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;

public class RoomModifyEvent {
    public boolean isSuccess;
    public Room room;
}
