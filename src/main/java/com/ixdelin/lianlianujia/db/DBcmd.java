/*
 * Mirrors the cloud's families, rooms and devices into LitePal tables for the user stored under
 * the "pid" preference. Sync runs top-down through SDK callbacks: initDB fetches families,
 * initRoomData fetches each family's rooms, DataTraeting fetches each room's devices, and
 * disposeData reconciles the device rows. Families and devices follow the same pattern: stored
 * rows missing from the cloud are deleted, unmatched cloud items are inserted and matched ones are
 * updated in place; rooms are only inserted or updated. Device writes are serialized on
 * DBcmd.class and end with a RoomDevicesSyncedEvent on RxBus.
 */
package com.ixdelin.lianlianujia.db;

import android.text.TextUtils;
import android.util.Log;

import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RoomDevicesSyncedEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;

public class DBcmd {

    /**
     * Taken as a write lock only around the family reconciliation in initData. It is public and
     * static, so other code can share it; disposeData uses the DBcmd.class monitor instead.
     */
    public static ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Entry point for a full sync; the work happens in the callbacks of the requests that initData
     * starts.
     */
    public static void initDB() {
        initData();
    }

    private static void initData() {
        IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {

            @Override
            public void onSuccess(List<Family> data) {
                // The lock covers only this callback's family rows; the room and device requests
                // started by initRoomData finish in their own callbacks, which do not take it.
                readWriteLock.writeLock().lock();
                try {
                    // Only families stored for the current pid user are loaded, so rows of other
                    // users are neither deleted nor matched.
                    List<FamilyDB> familyDBS = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid","")).find(FamilyDB.class);
                    // drop local families that no longer exist in the cloud
                    for (int i = familyDBS.size() - 1; i >= 0; i--) {
                        if (RSAfamilies2(familyDBS.get(i),data)) {
                            LitePal.delete(FamilyDB.class,familyDBS.get(i).getId());
                            // Walking backwards lets remove(i) drop an entry without shifting any
                            // index still to be visited; the pruned list is the one RSAfamilies
                            // checks next.
                            familyDBS.remove(i);
                        }
                    }
                    for (Family family : data) {
                        // Example: cloud fIds {1,2} and stored {2,3}: row 3 was deleted above,
                        // family 1 is saved as new and family 2 is updated.
                        if (RSAfamilies(family, familyDBS)) {
                            FamilyDBUtuls.sava(family);
                        } else {
                            // The stored row is found by fId together with the username filter
                            // used above.
                            FamilyDB familyDB = LitePal.where("fId=? and username = ?", family.fId + "", SharedPreferencesMgr.getString("pid","")).findFirst(FamilyDB.class);
                            FamilyDBUtuls.AtoB(familyDB,family);
                            familyDB.update(familyDB.getId());
                        }
                        // Runs for new and updated families alike, so every cloud family gets its
                        // rooms refreshed.
                        initRoomData(family);

                    }
                } catch (Exception e) {
                    // An exception ends the loop, so families after the failing one are not
                    // synced; finally still releases the lock.
                    e.printStackTrace();
                } finally {
                    readWriteLock.writeLock().unlock();
                }
            }

            // A failed family request leaves the local tables as they are.
            @Override
            public void onError(ErrorMessage error) {
            }
        });
    }

    // true if no local family has the given family's fId
    private static boolean RSAfamilies(Family family, List<FamilyDB> familyDBS) {
        for (FamilyDB familyDB : familyDBS) {
            // Matching is by fId alone; the list passed in is already limited to the current user.
            if (familyDB.getfId() == (family.fId)) {
                return false;
            }
        }
        return true;
    }

    // true if the local family is missing from the cloud list
    private static boolean RSAfamilies2(FamilyDB familyDB,List<Family> familyDBS) {
        for (Family family : familyDBS) {
            if (familyDB.getfId() == (family.fId)) {
                return false;
            }
        }
        return true;
    }

    public static void initRoomData(final Family family) {
        IotCloudSDK.getFamilyManager().getRoomListByFamily(family.fId, new ICallback<List<Room>>() {

            @Override
            public void onSuccess(List<Room> datas) {
                // An empty room list does nothing, so local rooms and their devices stay
                // untouched; stored rooms absent from the cloud are never deleted here.
                if (datas.size() > 0) {
                    // Unlike the family query, rooms are looked up by fId alone, without the
                    // username filter.
                    List<RoomDB> roomDBS = LitePal.where("fId = ?", family.fId + "").find(RoomDB.class);
                    for (Room room : datas) {
                        if (RSArooms(room, roomDBS)) {
                            RoomDBUtuls.sava(room);
                        } else {
                            // The row to update is queried again by fId and rId rather than taken
                            // from roomDBS.
                            RoomDB roomDB = LitePal.where("fId = ? and rId = ?", room.fId + "", room.id + "").findFirst(RoomDB.class);
                            RoomDBUtuls.AtoB(roomDB,room);
                            // getId is the room's id (rid); the row is the one found
                            roomDB.update(roomDB.getBaseObjId());
                        }
                        // Each room, new or existing, starts its own device sync.
                        initDeviceData(room);
                    }
                }
            }

            @Override
            public void onError(ErrorMessage error) {
            }
        });
    }

    private static boolean RSArooms(Room room, List<RoomDB> roomDBS) {
        for (RoomDB roomDB : roomDBS) {
            // A stored room matches only when both its id and its fId equal the cloud room's.
            if (roomDB.getId() == (room.id) && roomDB.getfId() == (room.fId)) {
                return false;
            }
        }
        return true;
    }

    private static boolean RSArooms2(RoomDB roomDB, List<Room> rooms) {
        for (Room rooms2 : rooms) {
            if (roomDB.getId() == rooms2.id) {
                return false;
            }
        }
        return true;
    }

    public static void initDeviceData(final Room room) {
        // RoomDBUtuls.getRoomDB turns the Room into a RoomDB, whose id and fId then key the device
        // request and the local query.
        DataTraeting(RoomDBUtuls.getRoomDB(room));
    }

    /**
     * Syncs one room's devices. The refresh event follows the written rows: disposeData posts it
     * once its queued work is done, and an empty cloud list, which writes nothing, posts it at once.
     */
    public static void DataTraeting(final RoomDB roomDB) {
        // The cloud request uses the room id; the result is compared with stored devices that have
        // the same fId and rId.
        IotCloudSDK.getRoomManager().getDeviceList(roomDB.getId(), new ICallback<List<CloudDevice>>() {

            @Override
            public void onSuccess(List<CloudDevice> data) {
                if (data.size() > 0) {
                    disposeData(data, LitePal.where("fId = ? and rId = ?", roomDB.getfId() + "", roomDB.getId() + "").find(DeviceDB.class), roomDB);
                } else {
                    RxBus.getInstance().post(new RoomDevicesSyncedEvent(roomDB));
                }
            }

            // On failure nothing is written and no RoomDevicesSyncedEvent is posted for this room.
            @Override
            public void onError(ErrorMessage error) {
            }
        });
    }

    /**
     * Work runs through ThreadUtils.post and is serialized on DBcmd.class, so two syncs cannot
     * interleave their deletes and inserts. A given roomDB gets its RoomDevicesSyncedEvent after the
     * rows are written; null posts nothing.
     */
    public static void disposeData(final List<CloudDevice> data, final List<DeviceDB> deviceDBS, final RoomDB roomDB) {
        // deviceDBS is pruned in place inside this task, so the list the caller passed changes as
        // well.
        ThreadUtils.post(() -> {
            synchronized (DBcmd.class) {
                // An empty cloud list skips all writes but still reaches the event post below.
                if (data.size() > 0) {
                    CloudDevice cloudDeviceg = data.get(0);

                    if (deviceDBS != null && deviceDBS.size() > 0) {
                        // drop local devices that no longer exist in the cloud
                        for (int i = deviceDBS.size() - 1; i >= 0; i--) {
                            // A stored row is deleted when its device is absent from the cloud or
                            // listed under another rId or fId.
                            if (RSAdevices2(deviceDBS.get(i), data)) {
                                LitePal.delete(DeviceDB.class, deviceDBS.get(i).getId());
                                deviceDBS.remove(i);
                            }
                        }
                        for (CloudDevice datas : data) {
                            // Unmatched cloud devices are inserted; matched ones are updated row
                            // by row below, because one cloud device can match several stored
                            // rows.
                            if (RSAdevices(datas, deviceDBS)) {
                                DataDBUtils.save(datas);
                            } else {
                                // Every stored row is tested against this one cloud device, so
                                // rows that share its key, such as rows with different positionid
                                // values, are each updated.
                                for (DeviceDB deviceDB : deviceDBS) {
                                    // A gateway's sub-devices carry its iotId: a device with no subsetId
                                    // takes only the rows with none.
                                    if (RSAdevices(datas, Collections.singletonList(deviceDB)) || TextUtils.isEmpty(datas.getSubsetId()) != TextUtils.isEmpty(deviceDB.getSubsetId())) {
                                        continue;
                                    }
                                    // Rows without a subsetType get a plain copy; rows with one
                                    // also have their channel fields trimmed to their position.
                                    if (TextUtils.isEmpty(deviceDB.getSubsetType())) {
                                        DataDBUtils.AtoB(deviceDB, datas);
                                        deviceDB.setOnline(datas.online);
                                        deviceDB.update(deviceDB.getId());
                                    } else {
                                        // AtoB runs first, so the clearing below overrides
                                        // whatever it wrote to the other channels.
                                        DataDBUtils.AtoB(deviceDB, datas);
                                        // clear the switch channels that do not belong to this position
                                        switch (deviceDB.getSubsetType()) {
                                            case "41":
                                            case "50":
                                                // Positions map to channels in order: position 0
                                                // keeps onoff_1 and position 1 keeps onoff_2.
                                                if (deviceDB.getPositionid() == 0) {
                                                    deviceDB.setOnoff_2("");
                                                } else if (deviceDB.getPositionid() == 1) {
                                                    deviceDB.setOnoff_1("");
                                                }
                                                break;
                                            // Example: code "42" or "51" with positionid 1 clears
                                            // onoff_1 and onoff_3 and keeps onoff_2; a positionid
                                            // outside 0 to 2 clears nothing.
                                            case "42":
                                            case "51":
                                                if (deviceDB.getPositionid() == 0) {
                                                    deviceDB.setOnoff_2("");
                                                    deviceDB.setOnoff_3("");
                                                } else if (deviceDB.getPositionid() == 1) {
                                                    deviceDB.setOnoff_1("");
                                                    deviceDB.setOnoff_3("");
                                                } else if (deviceDB.getPositionid() == 2) {
                                                    deviceDB.setOnoff_1("");
                                                    deviceDB.setOnoff_2("");
                                                }
                                                break;
                                            // These two codes use four channels, positions 0 to 3;
                                            // each position keeps only its own onoff field.
                                            case "43":
                                            case "52":
                                                if (deviceDB.getPositionid() == 0) {
                                                    deviceDB.setOnoff_2("");
                                                    deviceDB.setOnoff_3("");
                                                    deviceDB.setOnoff_4("");
                                                } else if (deviceDB.getPositionid() == 1) {
                                                    deviceDB.setOnoff_1("");
                                                    deviceDB.setOnoff_3("");
                                                    deviceDB.setOnoff_4("");
                                                } else if (deviceDB.getPositionid() == 2) {
                                                    deviceDB.setOnoff_1("");
                                                    deviceDB.setOnoff_2("");
                                                    deviceDB.setOnoff_4("");
                                                } else if (deviceDB.getPositionid() == 3) {
                                                    deviceDB.setOnoff_1("");
                                                    deviceDB.setOnoff_2("");
                                                    deviceDB.setOnoff_3("");
                                                }
                                                break;
                                        }
                                        // A subsetType outside the six listed codes matches no
                                        // case and keeps all its channels; online state is copied
                                        // in either branch.
                                        deviceDB.setOnline(datas.online);
                                        deviceDB.update(deviceDB.getId());
                                    }
                                }
                            }
                        }
                    } else {
                        // With no stored rows to compare against, every cloud device is saved
                        // without matching.
                        DataDBUtils.save(data);
                    }
                }
                // Posted after the writes and inside the monitor, also when the cloud list was
                // empty; a null roomDB posts nothing.
                if (roomDB != null) {
                    RxBus.getInstance().post(new RoomDevicesSyncedEvent(roomDB));
                }
            }
        });
    }

    public static void DataTraeting() {
        IotCloudSDK.getDeviceManager().getDeviceList(true, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> data) {
                // An empty cloud list writes and deletes nothing, so the stored devices stay.
                if (data.size() > 0) {
                    // Compares against the current pid user's devices across all rooms; the null
                    // roomDB means no RoomDevicesSyncedEvent is posted.
                    disposeData(data, LitePal.where("username = ?", SharedPreferencesMgr.getString("pid","")).find(DeviceDB.class), null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                // Only logs; nothing is written.
                Log.e(LogUtil.TAG, "onError: " + error);
            }
        });
    }

    /**
     * Returns true when the cloud device has no stored match. Without a subsetId the key is iotId
     * plus rId and fId, and stored rows with an empty iotId are skipped; with a subsetId the key
     * is subsetId plus rId and fId.
     */
    private static boolean RSAdevices(CloudDevice deviceDB, List<DeviceDB> rooms) {
        if (TextUtils.isEmpty(deviceDB.getSubsetId())) {
            for (DeviceDB rooms2 : rooms) {
                if (!TextUtils.isEmpty(rooms2.getIotId())) {
                    if (rooms2.getIotId().equals(deviceDB.getIotId()) && rooms2.getrId() == deviceDB.rId && rooms2.getfId() == deviceDB.fId) {
                        return false;
                    }
                }
            }
        } else {
            for (DeviceDB rooms2 : rooms) {
                if (deviceDB.getSubsetId().equals(rooms2.getSubsetId()) && rooms2.getrId() == deviceDB.rId && rooms2.getfId() == deviceDB.fId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when the stored device is absent from the cloud list. The iotId or subsetId is
     * compared together with rId and fId, so a device that moved rooms counts as absent.
     */
    private static boolean RSAdevices2(DeviceDB deviceDB, List<CloudDevice> rooms) {
        if (TextUtils.isEmpty(deviceDB.getSubsetId())) {
            for (CloudDevice rooms2 : rooms) {
                // TextUtils.equals treats two nulls as equal, so a stored row with a null iotId
                // can match a cloud device whose iotId is also null.
                if (TextUtils.equals(deviceDB.getIotId(), rooms2.getIotId()) && deviceDB.getrId() == rooms2.rId && deviceDB.getfId() == rooms2.fId) {
                    return false;
                }
            }
        } else {
            for (CloudDevice rooms2 : rooms) {
                if (deviceDB.getSubsetId().equals(rooms2.getSubsetId()) && deviceDB.getrId() == rooms2.rId && deviceDB.getfId() == rooms2.fId) {
                    return false;
                }
            }
        }
        return true;
    }

}
