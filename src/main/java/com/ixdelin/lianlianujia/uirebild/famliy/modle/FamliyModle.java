/*
 * Supplies the data behind the family home screen's presenter. It fetches a signed banner list
 * over HTTP, reads and de-duplicates a family's rooms from the local LitePal database, builds one
 * device-list fragment per room, and turns stored devices into voice-assistant entities. Its sync
 * methods ask the cloud SDK for families, rooms and room devices, then write the results to
 * LitePal in tasks posted through ThreadUtils, reporting back to the presenter where they do. Most
 * reads and writes filter rows by the user name stored under the "pid" preference, so that
 * preference must be set first.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.modle;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.obrolix.aidl.Info;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.MessageTipsEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.GetBannerBean;
import com.ixdelin.lianlianujia.uirebild.famliy.fragment.DeviceListFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFamliyModleToPresenter;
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FamliyModle implements IFamliyModleToPresenter.IModle {

    /**
     * Receives every asynchronous result and failure; set once in the constructor and never
     * replaced.
     */
    private IFamliyModleToPresenter.IPresenter presenter;


    public FamliyModle(IFamliyModleToPresenter.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getBannerDate(final boolean isT) {
        // The request carries a signature: for a timestamp string t it is MD5(key + t + key), with
        // the same app key on both sides, so the timestamp and sign set here must stay a matched
        // pair.
        GetBannerBean getBannerBean = new GetBannerBean();
        String timestamp = System.currentTimeMillis() + "";
        String sign = MD5.EncoderByMd5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY);
        getBannerBean.setSign(sign);
        getBannerBean.setTimestamp(timestamp);
        DeviceUtils2.getBannerList(getBannerBean, new CommonObserver<BannerBeans>() {
            @Override
            protected void onError(String errorMsg) {
                presenter.onBannerError();
            }

            @Override
            protected void onSuccess(BannerBeans bannerBeans) {
                // isT is not read here; it is passed through so the presenter can tell which kind
                // of request produced this list.
                presenter.onBannerList(bannerBeans, isT);
            }

        });
    }

    @Override
    public List<RoomDB> getRoomDate(FamilyDB familyDb) {
        // Rooms are matched on both family id and owning user; the int fId is turned into a string
        // with "" + because LitePal's where arguments are strings.
        List<RoomDB> roomDBs = LitePal.where("fId = ? and username = ?", "" + familyDb.getfId(), familyDb.getUsername()).find(RoomDB.class);
        if (null != roomDBs) {

            // Walks backward so that removing index i never shifts entries that are still to be
            // visited. Each room is compared with every earlier one, and a later duplicate id is
            // deleted from the database and from the list, so the first occurrence survives.
            // Example: ids [5, 7, 5]; at i = 2 it matches j = 0 and is removed, leaving [5, 7].
            for (int i = roomDBs.size() - 1; i >= 0; i--) {
                if (roomDBs.get(i).getIsDefault() == 1) {
                    // Because the loop runs from the end, the flagged room with the smallest index
                    // is the last assignment and wins; with no flagged room the shared rid keeps
                    // its old value.
                    MqttClientManager.rid = roomDBs.get(i).getId();

                }
                for (int j = 0; j < i; j++) {
                    // After a removal, i can equal the new size while j keeps counting; the size
                    // checks stop the later get calls from going out of range.
                    if (i < roomDBs.size() && j < roomDBs.size() && (roomDBs.get(i).getId() == (roomDBs.get(j).getId()))) {
                        roomDBs.get(i).delete();
                        roomDBs.remove(i);
                    }
                }

            }

        }
        return roomDBs;
    }

    @Override
    public List<Fragment> getFamliyFragementDate(List<RoomDB> roomDBList, FamilyDB familyDb) {
        // One fragment per room, in room order, so fragment index and room index line up; an empty
        // room list gives an empty list.
        List<Fragment> fragmentList = new ArrayList<>();
        for (RoomDB roomDb : roomDBList) {
            DeviceListFragment mydeviceFragment = DeviceListFragment.newInstance(roomDb, familyDb);
            fragmentList.add(mydeviceFragment);
        }
        return fragmentList;
    }

    @Override
    public List<Info.AIUIEntity> getList() {
        // Both queries use the same "pid" user name, so switch devices and infrared devices come
        // from the same account.
        List<DeviceDB> deviceDBList = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);
        List<ETDevice> etDevices = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(ETDevice.class);
        List<Info.AIUIEntity> aiuiEntityList = new ArrayList<>();
        if (null != deviceDBList && deviceDBList.size() > 0) {
            RxBus.getInstance().post(new MessageTipsEvent("添加设备:" + deviceDBList.size()));
            for (DeviceDB deviceDB : deviceDBList) {
                Info.AIUIEntity aiuiEntity = new Info.AIUIEntity();
                // An empty subset name means the device itself is named, using its display name
                // and iotId; otherwise the subset name and subIotId are used.
                if (TextUtils.isEmpty(deviceDB.getSubsetName())) {//类型名称
                    LogUtil.d("MagicMirror DisplayName:" + deviceDB.getDisplayName());
                    aiuiEntity.setAlias(deviceDB.getDisplayName());
                    aiuiEntity.setDid(deviceDB.getIotId());
                } else {
                    if (deviceDB.getSubsetName().contains(",")) {
                        String[] subsetName = deviceDB.getSubsetName().split(",");
                        // A comma list is indexed by positionid, falling back to the first name
                        // when the index is too large: "A,B,C" with positionid 1 gives "B", with 5
                        // gives "A".
                        String name = subsetName[deviceDB.getPositionid() >= subsetName.length ? 0 : deviceDB.getPositionid()];
                        LogUtil.d("MagicMirror subsetName:" + name);
                        aiuiEntity.setAlias(name);
                        aiuiEntity.setDid(deviceDB.getSubIotId());

                    } else {
                        LogUtil.d("MagicMirror SubsetName:" + deviceDB.getSubsetName());
                        aiuiEntity.setAlias(deviceDB.getSubsetName());
                        aiuiEntity.setDid(deviceDB.getSubIotId());
                    }

                }
                // Modifier, zone and room are always empty; every DeviceDB entry is tagged as a
                // switch device, while infrared devices below get the air-control tag.
                aiuiEntity.setModifier("");
                aiuiEntity.setZone("");
                aiuiEntity.setDevice("switch_smartHome");
                aiuiEntity.setRoom("");
                aiuiEntityList.add(aiuiEntity);
            }
        }
        if (null != etDevices && etDevices.size() > 0) {
            for (ETDevice etDevice : etDevices) {
                Info.AIUIEntity aiuiEntity = new Info.AIUIEntity();
                aiuiEntity.setAlias(etDevice.GetName());
                aiuiEntity.setModifier("");
                aiuiEntity.setZone("");
                aiuiEntity.setDid(etDevice.getIotId());
                aiuiEntity.setDevice("airControl_smartHome");
                aiuiEntity.setRoom("");
                aiuiEntityList.add(aiuiEntity);
            }
        }
        // Switch entries come first, then infrared entries; with no stored devices the list is
        // empty.
        return aiuiEntityList;
    }

    @Override
    public FamilyDB initFamilyDate() {
        return null;
    }

    @Override
    public boolean getDBdata() {


        getDeviceList2();

        IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {
            @Override
            public void onSuccess(List<Family> list) {
                ThreadUtils.post(() -> {
                    boolean saved = false;
                    // The shared DBcmd write lock covers the family save and the room requests;
                    // the room rows themselves are written later by initRoomData's own posted
                    // task, which does not take this lock.
                    DBcmd.readWriteLock.writeLock().lock();
                    try {
                        FamilyDBUtuls.save(list);

                        for (Family family : list) {
                            initRoomData(family);
                        }
                        saved = true;
                    } catch (Exception e) {

                        presenter.onGetRoomFails();

                    } finally {
                        // Unlocking in finally keeps a failed save from leaving the lock held;
                        // success is reported only after the lock is released and only when every
                        // family was processed.
                        DBcmd.readWriteLock.writeLock().unlock();

                        if (saved) {
                            presenter.onGetRoomSuccess();
                        }


                    }
                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                presenter.onGetRoomFails();
            }
        });
        return false;
    }

    @Override
    public void getAllETDevice(int uid) {
        // Replaces the current user's stored infrared devices and keys with the server's list. A
        // null or empty reply clears them, nothing is written when "pid" is empty, and errors
        // leave the stored rows untouched.
        DeviceUtils2.findDeviceByUser(uid, new CommonObserver<List<ETDevice>>() {
            @Override
            protected void onSuccess(final List<ETDevice> etDevices) {
                ThreadUtils.post(() -> {
                    if (etDevices != null && etDevices.size() != 0) {
                        String userName = SharedPreferencesMgr.getString("pid", "");
                        if (!TextUtils.isEmpty(userName)) {
                            // Old rows are deleted before saving, so a device that vanished on the
                            // server does not linger locally.
                            LitePal.deleteAll(ETDevice.class, "username = ?", userName);
                            LitePal.deleteAll(ETKey.class, "username = ?", userName);
                            for (ETDevice etDevice : etDevices) {
                                LogUtil.e("打印红外子设备", etDevice.GetName());
                                etDevice.setUsername(userName);
                                etDevice.save();

                                // Each key is stamped with the same user name as its device so the
                                // username-based deletes above also catch it next time.
                                for (ETKey key : etDevice.getmKeyList()) {
                                    key.setUsername(userName);
                                    key.save();
                                }
                            }
                        }
                    } else {
                        LogUtil.e("打印红外子设备", "啥也没有");
                        String userName = SharedPreferencesMgr.getString("pid", "");
                        if (!TextUtils.isEmpty(userName)) {
                            LitePal.deleteAll(ETDevice.class, "username = ?", userName);
                            LitePal.deleteAll(ETKey.class, "username = ?", userName);
                        }
                    }


                });
            }

            @Override
            protected void onError(String errorMsg) {

            }

        });
    }

    @Override
    public void getDBdata2() {

        IotCloudSDK.getFamilyManager().getFamilyList(new ICallback<List<Family>>() {
            @Override
            public void onSuccess(List<Family> list) {
                ThreadUtils.post(() -> {
                    try {
                        FamilyDBUtuls.save(list);

                        for (Family family : list) {
                            initRoomData(family);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
            }
        });
    }

    @Override
    public void refreshRoomDevice2(RoomDB roomDB) {
        refreshRoomDevice(roomDB.getId());
    }

    public void refreshRoomDevice(final int rId) {

        IotCloudSDK.getRoomManager().getDeviceList(rId, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> list) {
                ThreadUtils.post(() -> {
                    try {
                        // Clears the room's devices before saving the fresh list, so the stored
                        // set matches the server's reply for that room.
                        LitePal.deleteAll(DeviceDB.class, "rId=" + rId);
                        DataDBUtils.save(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }

    public void getDeviceList2() {
        DBcmd.DataTraeting();
    }

    /**
     * 同步家庭下的房间信息
     *
     * @param family 数据
     */
    public void initRoomData(final Family family) {
        IotCloudSDK.getFamilyManager().getRoomListByFamily(family.fId, new ICallback<List<Room>>() {
            @Override
            public void onSuccess(final List<Room> list) {
                ThreadUtils.post(() -> {
                    // An empty room list writes nothing.
                    if (list.size() > 0)
                        RoomDBUtuls.save(list);
                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }


}
