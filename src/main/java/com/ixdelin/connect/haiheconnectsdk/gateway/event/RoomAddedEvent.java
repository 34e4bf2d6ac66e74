/*
 * Pairs an add success flag with the affected Room in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;

public class RoomAddedEvent {
    public boolean isSuccess;
    public Room room;
}
