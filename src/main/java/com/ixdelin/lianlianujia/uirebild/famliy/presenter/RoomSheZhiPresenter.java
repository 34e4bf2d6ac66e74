/*
 * Presenter that adds, renames and deletes rooms through the cloud SDK room manager, then mirrors
 * each successful change into the local LitePal database, the attached view and an RxBus
 * RoomEvent. Event codes are 0 for added, 1 for renamed and 2 for deleted. Adding does not use the
 * returned Room; it refetches the family's whole room list and saves the rooms not yet cached
 * locally. SDK callbacks touch mView, which onDestroy clears, so each view call is null-guarded.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.presenter;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RoomEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IRoomSheZhiView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

import org.litepal.LitePal;

public class RoomSheZhiPresenter extends BasePresenter<IRoomSheZhiView> {


    public RoomSheZhiPresenter(IRoomSheZhiView roomSheZhiView) {
        super(roomSheZhiView);
        this.mView = roomSheZhiView;
    }



    public void addRoom(final FamilyDB fid, String roomName) {
        IotCloudSDK.getRoomManager().addRoom(fid.getfId(), roomName, new ICallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                // The created room is ignored here; refreshroom reloads the family's list from the
                // server to find which rooms are new.
                refreshroom(fid);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    private void refreshroom(final FamilyDB family) {
        IotCloudSDK.getFamilyManager().getRoomListByFamily(family.getfId(), new ICallback<List<Room>>() {
            @Override
            public void onSuccess(List<Room> rooms) {
                LogUtil.e("roomid", rooms.toString());
                List<RoomDB> roomDBSList = family.getRoomDBSList();
                // If the family has no cached room list, nothing is saved or posted, so the new
                // room appears only after the list is loaded some other way.
                if (roomDBSList != null) {
                    for (Room rx : rooms) {
                        // Only rooms whose id is absent from the cached list are saved; for
                        // example, cached ids 3 and 5 against server rooms 3, 5 and 8 save and
                        // announce only room 8.
                        if (RSArooms(rx, roomDBSList)) {
                            RoomDB roomDB = RoomDBUtuls.getRoomDB(rx);
                            roomDB.save();
                            if (mView != null) {
                                mView.addRoom(roomDB);
                            }
                            RxBus.getInstance().post(new RoomEvent(0, roomDB));
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                LogUtil.e("家庭房间数据", errorMessage.toString());
            }
        });
    }

    // Returns true if the room is not yet in the local room list.
    private static boolean RSArooms(Room room, List<RoomDB> roomDBListDB) {
        for (RoomDB roomDB : roomDBListDB) {
            if (roomDB.getId() == room.id) {
                return false;
            }
        }
        return true;
    }

    public void roomRename(final RoomDB roomDB, final String roomName) {
        IotCloudSDK.getRoomManager().modifyRoom(roomDB.getId(), roomName, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // The local name changes only after the server confirms, so a failed rename leaves
                // the record untouched and just shows the error toast.
                roomDB.setName(roomName);
                roomDB.save();
                if (mView != null) {
                    mView.reName(roomDB);
                }
                RxBus.getInstance().post(new RoomEvent(1, roomDB));
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    public void delRoom(final RoomDB roomDB) {
        IotCloudSDK.getRoomManager().delRoom(roomDB.getId(), new ISDKCallback() {
            @Override
            public void onSuccess() {
                // Removes the room row, then every DeviceDB row whose rId equals the room id,
                // logging how many device rows were deleted.
                roomDB.delete();
                LogUtil.e("fsdesdfsfs", LitePal.deleteAll(DeviceDB.class, "rId=" + roomDB.getId()) + "");
                if (mView != null) {
                    mView.deleteRoom(roomDB);
                }
                RxBus.getInstance().post(new RoomEvent(2, roomDB));
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * Callbacks that arrive after this still save to the database and post events; they only skip
     * the view updates.
     */
    public void onDestroy() {
        if (mView != null) {
            mView = null;

        }
    }
}
