/*
 * Stores one family of one user as a LitePal row, queried by fId together with a username that
 * matches the "pid" preference. Its roomDBS list is a cache. getRoomDBS returns it as it stands,
 * while getRoomDBSList and setRoomDBS reload it from the RoomDB table. Callers see the stored
 * rooms only after calling one of those two methods.
 */
package com.ixdelin.lianlianujia.db;

import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class FamilyDB extends LitePalSupport implements Serializable, Cloneable {

    /**
     * Row id that DBcmd passes to LitePal delete and update; fId holds the cloud Family's fId that
     * DBcmd matches on.
     */
    private int id;
    private int fId;
    private String familyName;
    private String familyImage;
    private int flag;
    private int isDefault;
    private int fUserId;
    private String username;
    /**
     * Starts empty and is never set to null; only the two methods below refill it from the
     * database.
     */
    private List<RoomDB> roomDBS = new ArrayList<>();

    public List<RoomDB> getRoomDBS() {
        return roomDBS;
    }

    public List<RoomDB> getRoomDBSList() {
        // Limited to the current pid user and ordered by rid ascending, so rooms stored under
        // other usernames are left out.
        roomDBS = LitePal.where("fId = ? and username = ?", String.valueOf(fId),SharedPreferencesMgr.getString("pid", "")).order("rid asc").find(RoomDB.class);
        // Keeps the returned list non-null even if the query gives back null.
        if (roomDBS == null) {
            roomDBS = new ArrayList<>();
        }
        return roomDBS;
    }

    public void setRoomDBS(List<RoomDB> roomDBS) {
        // A null or empty argument saves nothing, but the cache is still reloaded, so the
        // resulting list can differ from what was passed.
        if (roomDBS != null && roomDBS.size() > 0) {
            LitePal.saveAll(roomDBS);
        }
        // Replaces the cached list with the stored rooms of this fId for the current pid user.
        getRoomDBSList();
    }

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyImage() {
        return familyImage;
    }

    public void setFamilyImage(String familyImage) {
        this.familyImage = familyImage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getfUserId() {
        return fUserId;
    }

    public void setfUserId(int fUserId) {
        this.fUserId = fUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public Object clone() {
        FamilyDB familyDB = null;
        try {
            // If super.clone throws, the stack trace is printed and null is returned.
            familyDB = (FamilyDB) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return familyDB;
    }

    @Override
    public String toString() {
        // Prints roomDBS as cached, without querying; call getRoomDBSList first to include the
        // stored rooms.
        return "FamilyDB{" +
                "id=" + id +
                ", fId=" + fId +
                ", familyName='" + familyName + '\'' +
                ", familyImage='" + familyImage + '\'' +
                ", flag=" + flag +
                ", isDefault=" + isDefault +
                ", fUserId=" + fUserId +
                ", username='" + username + '\'' +
                ", roomDBS=" + roomDBS +
                '}';
    }
}
