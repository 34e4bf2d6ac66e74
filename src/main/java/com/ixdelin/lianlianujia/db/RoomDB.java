/*
 * Maps a room row for LitePal and loads that room's devices from the DeviceDB table, keyed by rid,
 * which getId and setId also read and write. getDeviceDBS queries the room's devices for the
 * stored account, prunes duplicates from both the list and the database, and caches the result in
 * deviceDBS. getDeviceDBSList and setDeviceDBS overwrite the same cache, so the field holds
 * whichever list was loaded or set last.
 */
package com.ixdelin.lianlianujia.db;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class RoomDB extends LitePalSupport implements Serializable, Cloneable {
    /**
     * Not returned by getId, which reads rid instead; in the shown code only toString reads it.
     */
    private int id;
    private int pid = 0;
    /**
     * Room key used by both device queries and exposed through getId and getRid alike.
     */
    private int rid;
    private String roomImage;
    private int fId;
    private int isDefault;

    private String name;
    private String roomType;
    private String roomFloor;
    private List<DeviceDB> deviceDBS = new ArrayList<>();
    private boolean isfrist = true;
    private String username;

    /**
     * Returns this room's devices whose username equals the string stored under the preference key
     * pid (empty if unset), after dropping duplicate entries.
     */
    public List<DeviceDB> getDeviceDBS() {
        // Locks on the class, so only one call at a time across every RoomDB instance runs the
        // query and the deletes below.
        synchronized (RoomDB.class) {
            deviceDBS = LitePal.where("rid = ? and username = ?", rid + "", SharedPreferencesMgr.getString("pid", "")).order("iotId asc").order("positionid asc").order("subsetId asc").find(DeviceDB.class);
            if (deviceDBS == null) {
                deviceDBS = new ArrayList<>();
            }
            // Drop duplicate entries (same MAC and subset, or same position for multi-channel subset types),
            // deleting stored duplicates, and keep entries of one subset ordered by product id
            for (int i = 0; i < deviceDBS.size(); i++) {
                // Scans backwards from the end so removing entry j never shifts an index the loop
                // has yet to visit.
                for (int j = deviceDBS.size() - 1; j > i; j--) {
                    if (TextUtils.isEmpty(deviceDBS.get(i).getSubsetId())) {
                        if (j < deviceDBS.size() && i < deviceDBS.size()) {
                            if (deviceDBS.get(j).getDeviceMac().equals(deviceDBS.get(i).getDeviceMac()) && TextUtils.isEmpty(deviceDBS.get(j).getSubsetId())) {
                                // Only a different database row is deleted; an entry with the same
                                // id as i is just dropped from the list, so the row that i stands
                                // for survives.
                                if (deviceDBS.get(i).getId() != deviceDBS.get(j).getId()) {
                                    deviceDBS.get(j).delete();
                                }
                                deviceDBS.remove(j);
                            }
                        }
                    } else {
                        if (j < deviceDBS.size() && i < deviceDBS.size()) {
                            if (deviceDBS.get(j).getDeviceMac().equals(deviceDBS.get(i).getDeviceMac()) && !TextUtils.isEmpty(deviceDBS.get(j).getSubsetId()) && deviceDBS.get(j).getSubsetId().equals(deviceDBS.get(i).getSubsetId())) {
                                // For these subset types, entries with the same MAC and subset
                                // count as duplicates only if positionid also matches; e.g. two
                                // type 41 entries with positionid 1 and 2 both stay, while other
                                // types keep only the first.
                                if (deviceDBS.get(i).getSubsetType().equals("41") || deviceDBS.get(i).getSubsetType().equals("42") || deviceDBS.get(i).getSubsetType().equals("43") || deviceDBS.get(i).getSubsetType().equals("50") || deviceDBS.get(i).getSubsetType().equals("51") || deviceDBS.get(i).getSubsetType().equals("52")) {
                                    if (deviceDBS.get(j).getPositionid() == deviceDBS.get(i).getPositionid()) {
                                        if (deviceDBS.get(i).getId() != deviceDBS.get(j).getId()) {
                                            deviceDBS.get(j).delete();
                                        }
                                        deviceDBS.remove(j);
                                    }
                                } else {
                                    if (deviceDBS.get(i).getId() != deviceDBS.get(j).getId()) {
                                        deviceDBS.get(j).delete();
                                    }
                                    deviceDBS.remove(j);
                                }
                            }
                        }
                    }
                }
                // One forward pass swaps adjacent entries of the same subset when the later one
                // has the smaller product id, so an entry moves back at most one place; e.g.
                // product ids 3, 2, 1 come out as 2, 1, 3.
                if (i > 0 && deviceDBS.get(i).getSubsetId() != null && deviceDBS.get(i).getSubsetId().equals(deviceDBS.get(i - 1).getSubsetId())) {
                    if (deviceDBS.get(i).getProductId() < deviceDBS.get(i - 1).getProductId()) {
                        Collections.swap(deviceDBS, i, i - 1);
                    }
                }
            }
            return deviceDBS;
        }
    }

    /**
     * Reloads the cache with devices matching rid and fId, without the username filter or
     * duplicate pruning of getDeviceDBS.
     */
    public List<DeviceDB> getDeviceDBSList() {
        deviceDBS = LitePal.where("rid=? and fId=?", String.valueOf(rid), "" + fId).find(DeviceDB.class);

        if (deviceDBS == null) {
            deviceDBS = new ArrayList<>();
        }
        return deviceDBS;
    }

    /**
     * A non-empty list is saved in one batch before it is cached; a null or empty list is cached
     * without touching the database.
     */
    public void setDeviceDBS(List<DeviceDB> deviceDBS) {
        if (deviceDBS != null && deviceDBS.size() > 0) {
            LitePal.saveAll(deviceDBS);   //全部添加/修改
        }
        this.deviceDBS = deviceDBS;
    }

    /**
     * Reads rid rather than id, so callers see the room key as the id.
     */
    public int getId() {
        return rid;
    }

    public void setId(int id) {
        this.rid = id;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomFloor() {
        return roomFloor;
    }

    public void setRoomFloor(String roomFloor) {
        this.roomFloor = roomFloor;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares the same deviceDBS list.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "RoomDB{" +
                "id=" + id +
                ", pid=" + pid +
                ", rid=" + rid +
                ", roomImage='" + roomImage + '\'' +
                ", fId=" + fId +
                ", isDefault=" + isDefault +
                ", name='" + name + '\'' +
                ", roomType='" + roomType + '\'' +
                ", roomFloor='" + roomFloor + '\'' +
                ", deviceDBS=" + deviceDBS +
                ", isfrist=" + isfrist +
                ", username='" + username + '\'' +
                '}';
    }

    public boolean isIsfrist() {
        return isfrist;
    }

    public void setIsfrist(boolean isfirst) {
        this.isfrist = isfirst;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
