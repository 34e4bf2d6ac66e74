/*
 * Plain public fields with no logic; fId holds the id of the family the room belongs to, the same
 * fId that addRoom takes.
 */
package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A room of a family. */
public class Room implements Serializable {
    public int id;
    public int fId;
    public String name;
    public String roomImage;
    public int isDefault;
    public int pid;
    public String roomFloor;
    public String roomType;
}
