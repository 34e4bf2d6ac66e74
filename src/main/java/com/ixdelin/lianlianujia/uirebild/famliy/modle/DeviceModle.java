/*
 * Keeps the local device store in step with the IoT cloud and reports results to the presenter
 * passed to the constructor, which is the only place results go. It reads room device lists from
 * the store, replaces or merges a room's cloud device list into LitePal tables, refreshes infrared
 * devices with their keys, builds the voice entity list, and unbinds or deletes devices. Database
 * work runs inside ThreadUtils.post, and network work runs through SDK or HTTP callbacks. Every
 * stored row is scoped to the current user by the SharedPreferences "pid" value, which is written
 * into the username column and used in every delete and query here.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.modle;

import android.text.TextUtils;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.bluecamlib.CameraBean;
import com.obrolix.aidl.Info;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.nets.air.AirRequestApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.MessageTipsEvent;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ReqAirConditionBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ResultAirConditionBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceModleToPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DeviceModle implements IDeviceModleToPresenter.IModle {
    /**
     * Set once in the constructor and never null-checked, so the constructor argument must be
     * non-null or every callback below fails.
     */
    private IDeviceModleToPresenter.IPresenter iPresenter;

    public DeviceModle(IDeviceModleToPresenter.IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     *  房间设备数据查询显示
     * @param roomDB
     */
    @Override
    public void getDeviceList(RoomDB roomDB) {

        // The filtering runs inside ThreadUtils.post. If roomDB is null, refreshData is never
        // called. If the room has no devices, refreshData still receives an empty list.
        ThreadUtils.post(() -> {
            if (roomDB != null) {
                List<DeviceDB> deviceDBS = new ArrayList<>();
                List<DeviceDB> deviceDBList = roomDB.getDeviceDBS();
                if (deviceDBList.size() > 0) {
                    for (DeviceDB deviceDB : deviceDBList) {
                        // getSubsetType() must be non-null, because equals is called on it. For
                        // example, a "174" row with subsetId "12_3" is dropped and one with "12"
                        // is kept, while every other type is always kept.
                        if (deviceDB.getSubsetType().equals("174")) { //中央空调只保留subsetId不含"_"的设备
                            if (!deviceDB.getSubsetId().contains("_")) {
                                // The flag is set on the same DeviceDB instances that the room
                                // returned, not on copies, and they are not saved here.
                                deviceDB.setIsclickable(true);
                                deviceDBS.add(deviceDB);
                            }
                        }else {
                            deviceDB.setIsclickable(true);
                            deviceDBS.add(deviceDB);
                        }
                    }
                }
                iPresenter.refreshData(deviceDBS);
            }
        });
    }

    /**
     * 刷新设备数与变化的 ui相同 代码重复
     *
     * @param roomDBs
     */
    @Override
    public void refreshRoomDevice2(RoomDB roomDBs) {
        // Replaces the room's local rows with the cloud list. Only the success path ends in
        // refreshDeviceList, which reloads the UI from the store.
        IotCloudSDK.getRoomManager().getDeviceList(roomDBs.getId(), new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> cloudDevices) {
                ThreadUtils.post(() -> {

                    try {

                        // A non-empty list clears both CameraBean and DeviceDB rows for this room
                        // and user before saving. An empty list clears only the DeviceDB rows.
                        if (cloudDevices.size() > 0) {

                            //先删除该房间的本地数据
                            LitePal.deleteAll(CameraBean.class, "rId = ? and usernames = ?", roomDBs.getId() + "", SharedPreferencesMgr.getString("pid", ""));
                            LitePal.deleteAll(DeviceDB.class, "rId = ? and username = ?", roomDBs.getId() + "", SharedPreferencesMgr.getString("pid", ""));
                            for (CloudDevice cloudDevice : cloudDevices) { //获取后台设备列表
                                // addHCGID is called once for each matching device, so the same
                                // mac can be passed again on every refresh.
                                if (cloudDevice.productId == 1022982375){
                                     //记录该产品设备的mac
                                     iPresenter.addHCGID(cloudDevice.deviceMac);
                                }
                            }

                            // Saving runs after the deletes, so the room's DeviceDB rows mirror
                            // exactly this cloud list.
                            DataDBUtils.save(cloudDevices); //保存设备列表
                        } else {
                            LitePal.deleteAll(DeviceDB.class, "rId = ? and username = ?", roomDBs.getId() + "", SharedPreferencesMgr.getString("pid", ""));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // refreshError runs before the finally block, so on failure the presenter
                        // hears both refreshError and refreshDeviceList.
                        iPresenter.refreshError();
                    }
                    finally {
                        // This runs on success and on exception alike, so the list is reloaded
                        // from whatever the store now holds. The SDK onError path below calls only
                        // refreshError.
                        iPresenter.refreshDeviceList();
                    }

                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("refreshRoom====33===:" + errorMessage.getMessage());
                iPresenter.refreshError();
            }
        });
    }

    /**
     * 数据操作
     *
     * @param cloudDevice 云端设备
     * @param deviceDB    本地存储的设备
     */
    public void disposeData(List<CloudDevice> cloudDevice, List<DeviceDB> deviceDB) {
        // Locks on the class object, so calls from any DeviceModle instance run one at a time.
        synchronized (DeviceModle.class) {
            // An empty cloud list skips all work, so local rows are left untouched and nothing is
            // deleted.
            if (cloudDevice.size() > 0) { //判断云端设备是否存在

                if (deviceDB != null && deviceDB.size() > 0) { //判断本地设备是否存在   存在对比删除/修改/添加  不存在直接增加

                    // Iterating from the end lets remove(i) shift only indices that were already
                    // visited. A local row is dropped from both the table and the list when no
                    // cloud device has the same iotId or subsetId with the same flag.
                    for (int i = deviceDB.size() - 1; i >= 0; i--) {  //从后往前删除
                        //删除
                        if (!RSAdevices2(deviceDB.get(i), cloudDevice)) {
                            LitePal.delete(DeviceDB.class, deviceDB.get(i).getId());
                            deviceDB.remove(i);
                        }
                    }

                    //对比设备添加和修改
                    for (CloudDevice device : cloudDevice
                    ) {

                        if (device.productId == 1022982375){
                            //记录该产品设备的mac
                            iPresenter.addHCGID(device.deviceMac);
                        }

                        // RSAdevices returns true when no local row matches by key plus rId and
                        // fId. Such a device is saved as a new row, and otherwise the matching
                        // rows are updated in place.
                        if (RSAdevices(device, deviceDB)) {
                            DataDBUtils.save(device); //保存新增设备
                        } else {

                            // Every local row that isSameDevice accepts is updated, not only the
                            // first one, so several rows sharing one subsetId each receive the
                            // cloud values.
                            for (DeviceDB db : deviceDB) {

                                if (!isSameDevice(db, device)) {
                                    continue;
                                }

                                // An empty subset type marks a host row. It gets the copied cloud
                                // fields and the online state, with no per-key trimming.
                                if(TextUtils.isEmpty(db.getSubsetType())){ //主机

                                    DataDBUtils.AtoB(db, device); //主机赋值
                                    db.setOnline(device.online);  // 主机在线状态
                                    db.saveOrUpdate("id=?",db.getId()+"");
                                }else {

                                    // AtoB copies the cloud fields first, then the switch blanks
                                    // the key states that belong to other positions. For example,
                                    // type "42" at position 1 clears onoff_1 and onoff_3 and keeps
                                    // onoff_2. A position outside the listed values leaves every
                                    // key state as it was copied.
                                    DataDBUtils.AtoB(db, device);
                                    switch (db.getSubsetType()) {
                                        case "43": //四键开关
                                        case "52":
                                            if (db.getPositionid() == 0) {//第一位置
                                                db.setOnoff_2("");
                                                db.setOnoff_3("");
                                                db.setOnoff_4("");
                                            }else if (db.getPositionid() == 1){
                                                db.setOnoff_1("");
                                                db.setOnoff_3("");
                                                db.setOnoff_4("");
                                            }else if (db.getPositionid() == 2){
                                                db.setOnoff_1("");
                                                db.setOnoff_2("");
                                                db.setOnoff_4("");
                                            }else if (db.getPositionid() == 3){
                                                db.setOnoff_1("");
                                                db.setOnoff_2("");
                                                db.setOnoff_3("");
                                            }
                                            break;
                                        case "42": //三键开关
                                        case "51":
                                            if (db.getPositionid() == 0) {//第一位置
                                                db.setOnoff_2("");
                                                db.setOnoff_3("");
                                            }else if (db.getPositionid() == 1){
                                                db.setOnoff_1("");
                                                db.setOnoff_3("");
                                            }else if (db.getPositionid() == 2){
                                                db.setOnoff_1("");
                                                db.setOnoff_2("");
                                            }
                                            break;
                                        case "41": //两键开关
                                        case "50":
                                            if (db.getPositionid() == 0) {//第一位置
                                                db.setOnoff_2("");
                                            }else if (db.getPositionid() == 1){
                                                db.setOnoff_1("");
                                            }
                                            break;
                                        default: //其他

                                            break;
                                    }

                                    // The online state is set after AtoB, so the cloud value wins.
                                    // saveOrUpdate keyed on the row id updates the existing row
                                    // rather than inserting a new one.
                                    db.setOnline(device.online);  // 在线状态
                                    db.saveOrUpdate("id=?",db.getId()+"");
                                }

                            }
                        }
                    }
                } else {
                    // With no local rows at all, the whole cloud list is inserted with no
                    // comparison.
                    DataDBUtils.save(cloudDevice);
                }
            }
        }
    }


    /**
     * 判断数据是增加新的设备还是修改原有设备
     *
     * @param device 云端设备
     * @param list   本地设备
     * @return
     */
    private static boolean RSAdevices(CloudDevice device, List<DeviceDB> list) {
        // A cloud device with no subsetId is looked up by iotId, and otherwise by subsetId. In
        // both cases rId and fId must also be equal. Local rows whose key is empty are skipped,
        // and an empty list always returns true.
        if (TextUtils.isEmpty(device.getSubsetId())) { //判断子设备是否存在
            for (DeviceDB d : list
            ) {
                if (!TextUtils.isEmpty(d.getIotId())) {
                    if (d.getIotId().equals(device.getIotId()) && d.getrId() == device.rId && d.getfId() == device.fId) { //判断iotid
                        return false; //代表存在需要修改
                    }
                }

            }
        } else {
            for (DeviceDB d : list
            ) {
                if (!TextUtils.isEmpty(d.getSubsetId())) {
                    if (d.getSubsetId().equals(device.getSubsetId()) && d.getrId() == device.rId && d.getfId() == device.fId) { //判断subsetid 是否存在
                        return false; //代表存在需要修改
                    }
                }
            }
        }
        return true; //代表需要新增
    }

    /**
     * Checks the reverse direction, whether a local row still exists in the cloud. It compares
     * flag and ignores rId and fId. The ids are not empty-checked, so getIotId() must be non-null
     * when subsetId is empty, and getSubsetId() must be non-null otherwise.
     */
    private static boolean RSAdevices2(DeviceDB d, List<CloudDevice> cloudDeviceList) {
        if (TextUtils.isEmpty(d.getSubsetId())) { //判断子设备是否存在
            for (CloudDevice dd
            : cloudDeviceList) {
                if (d.getIotId().equals(dd.getIotId()) && d.getFlag() == dd.flag) { //判断iotid
                    return false; //代表存在需要修改
                }
            }

        } else {
            for (CloudDevice dd
            : cloudDeviceList) {
                if (d.getSubsetId().equals(dd.getSubsetId()) && d.getFlag() == dd.flag) { //判断subsetid 是否存在
                    return false; //代表存在需要修改
                }
            }
        }
        return true; //代表不存在 需要删除
    }

    private static boolean isSameDevice(DeviceDB d, CloudDevice device) {
        // A different rId or fId rejects the pair before any id is compared.
        if (d.getrId() != device.rId || d.getfId() != device.fId) {
            return false;
        }
        // A host cloud device matches only a local host row with an equal iotId. TextUtils.equals
        // treats two nulls as equal, so null ids do not throw here.
        if (TextUtils.isEmpty(device.getSubsetId())) {
            return TextUtils.isEmpty(d.getSubsetId()) && TextUtils.equals(d.getIotId(), device.getIotId());
        }
        return TextUtils.equals(d.getSubsetId(), device.getSubsetId());
    }

    /**
     * 刷新设备数与变化的 ui相同 代码重复
     *
     * @param roomDB
     */
    @Override
    public void refreshRoomDevice(RoomDB roomDB) {
        // Performs the same replacement as refreshRoomDevice2 but clears only DeviceDB rows. It
        // gives the presenter no signal on success, on an exception, or on an SDK error.
        IotCloudSDK.getRoomManager().getDeviceList(roomDB.getId(), new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> cloudDevices) {
                ThreadUtils.post(() -> {
                    try {

                        if (cloudDevices.size() > 0) { //大于0时

                            LitePal.deleteAll(DeviceDB.class, "rId = ? and username = ?", roomDB.getId() + "", SharedPreferencesMgr.getString("pid", ""));
                            //获取后台设备列表
                            for (CloudDevice cloudDevice : cloudDevices){
                                if (cloudDevice.productId == 1022982375){
                                    //记录该产品设备的mac
                                    iPresenter.addHCGID(cloudDevice.deviceMac);
                                }
                            }
                            DataDBUtils.save(cloudDevices); //保存设备列表
                        } else {
                            LitePal.deleteAll(DeviceDB.class, "rId = ? and username = ?", roomDB.getId() + "", SharedPreferencesMgr.getString("pid", ""));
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

    /**
     * 获取新的红外子设备
     * @param id
     */
    @Override
    public void getAllETDevice(int id) {
        // Errors are ignored. A null list does nothing, an empty list clears the user's stored
        // infrared devices and keys, and a non-empty list replaces them.
        DeviceUtils2.findDeviceByUser(id, new CommonObserver<List<ETDevice>>() {
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void onSuccess(List<ETDevice> list) {
                if (list != null){
                    ThreadUtils.post(() -> {
                        if (list != null && list.size() != 0) {
                            //红外和红外键

                            String username = SharedPreferencesMgr.getString("pid", "");
                            // Rows are written only when pid is non-empty, so these tables never
                            // receive an empty username, and nothing is deleted in that case.
                            if (!TextUtils.isEmpty(username)) {
                                //先删除上次的红内容
                                LitePal.deleteAll(ETDevice.class, "username = ?", username);
                                LitePal.deleteAll(ETKey.class, "username = ?", username);

                                for (ETDevice etDevice : list) {
                                    LogUtil.e("打印红外子设备", etDevice.GetName());
                                    etDevice.setUsername(username);
                                    etDevice.save();
                                    // Each key is stamped with the same username as its device, so
                                    // the two deleteAll calls above remove devices and keys
                                    // together on the next refresh.
                                    for (ETKey etKey : etDevice.getmKeyList()) {
                                        etKey.setUsername(username);
                                        etKey.save();
                                    }
                                }
                            }
                        } else {
                            LogUtil.e("打印红外子设备", "啥也没有");

                            //先删除上次的红内容
                            String username = SharedPreferencesMgr.getString("pid", "");
                            if (!TextUtils.isEmpty(username)) {

                                LitePal.deleteAll(ETDevice.class, "username = ?", username);
                                LitePal.deleteAll(ETKey.class, "username = ?", username);
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * 解绑设备
     *
     * @param cloudDevice 云端设备
     * @param position    下标位置
     */
    @Override
    public void unbindDevice(CloudDevice cloudDevice, final int position) {
        IotCloudSDK.getDeviceManager().unbindDevice(cloudDevice, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // The toast is shown before the presenter call. The try/catch keeps an exception
                // from unbindDeviceReturn from escaping into the SDK callback.
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_10));
                try {
                    iPresenter.unbindDeviceReturn(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                iPresenter.refreshError();
            }
        });
    }

    /**
     * 获取设备列表
     */
    @Override
    public void getList() {

        // Gathers every DeviceDB and ETDevice row for the current pid, whatever its room, into one
        // entity list. mojindata is called even when both lists are empty.
        ThreadUtils.post(() -> {

            List<DeviceDB> deviceDBS = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);

            List<ETDevice> allETDevice = LitePal.where("username = ?", SharedPreferencesMgr.getString("pid", "")).find(ETDevice.class);

            List<Info.AIUIEntity> deviceList = new ArrayList<>();


            if (deviceDBS != null && deviceDBS.size() > 0) {
                // The event carries the DeviceDB count only, not the infrared devices.
                RxBus.getInstance().post(new MessageTipsEvent("添加设备:" + deviceDBS.size()));
                for (DeviceDB deviceDB : deviceDBS) {
                    Info.AIUIEntity aiuiEntity = new Info.AIUIEntity();
                    if (TextUtils.isEmpty(deviceDB.getSubsetName())) {//主设备
                        aiuiEntity.setAlias(deviceDB.getDisplayName());
                        aiuiEntity.setDid(deviceDB.getIotId());
                    } else {
                        // A comma-joined subset name gives one alias per key, picked by
                        // positionid. For example, "Lamp,Fan,TV" at position 1 yields "Fan", while
                        // position 3 fails the length check and the whole string is used.
                        if (deviceDB.getSubsetName().contains(",") && deviceDB.getPositionid() < deviceDB.getSubsetName().split(",").length) {
                            aiuiEntity.setAlias(deviceDB.getSubsetName().split(",")[deviceDB.getPositionid()]);
                            aiuiEntity.setDid(deviceDB.getSubIotId());
                        } else {
                            aiuiEntity.setAlias(deviceDB.getSubsetName());
                            aiuiEntity.setDid(deviceDB.getSubIotId());
                        }
                    }
                    aiuiEntity.setModifier("");
                    aiuiEntity.setZone("");
                    // Rows from DeviceDB are always tagged "switch_smartHome", and infrared
                    // devices are always tagged "airControl_smartHome".
                    aiuiEntity.setDevice("switch_smartHome");
                    aiuiEntity.setRoom("");
                    deviceList.add(aiuiEntity);
                }
            }
            if (allETDevice != null && allETDevice.size() > 0) {
                for (ETDevice etDevice : allETDevice) {
                    Info.AIUIEntity aiuiEntity = new Info.AIUIEntity();
                    aiuiEntity.setAlias(etDevice.GetName());
                    aiuiEntity.setModifier("");
                    aiuiEntity.setZone("");
                    aiuiEntity.setDid(etDevice.getIotId());
                    aiuiEntity.setDevice("airControl_smartHome");
                    aiuiEntity.setRoom("");
                    deviceList.add(aiuiEntity);
                }
            }

            iPresenter.mojindata(deviceList);
        });
    }

    /**
     * 通过接口删除设备
     * @param deviceDB
     * @param position
     */
    @Override
    public void deleteDevice2(DeviceDB deviceDB, int position) {
        // Deletes through the HTTP API by subsetId. Only a code of exactly "success" reaches the
        // presenter, and this method leaves local rows untouched.
        DeviceUtils2.deleteDevice(deviceDB.getSubsetId(),new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                if ("success".equals(messagObj.getCode())) {
                    iPresenter.deletDevice2Return(position);
                }else {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.sticker_delete_f));
                }
            }
        });
    }

    /**
     * 接口删除子设备
     *
     * @param cloudDevice 云端设备
     * @param position    下标位置
     */
    @Override
    public void deleteDevice(DeviceDB cloudDevice, int position, DeviceController deviceController) {

        // getSubsetType() must be non-null. Type "174" is removed through the air-conditioner API,
        // and every other type is sent a "Leave" command and then unbound.
        if (cloudDevice.getSubsetType().equals("174")) {//中央空调删除

            ReqAirConditionBean reqAirConditionBean = new ReqAirConditionBean();
            // The same millisecond value feeds the MD5 sign and the timestamp field, so the two
            // must stay paired in the request.
            long time = System.currentTimeMillis();
            reqAirConditionBean.setSign(MD5.EncoderByMd5("YOUR_SIGN_SALT" + time + "YOUR_SIGN_SALT"));
            reqAirConditionBean.setSubDeviceId(cloudDevice.getSubsetId());
            // This is the already-checked "174" string parsed to the number 174.
            reqAirConditionBean.setSubDeviceType(Long.parseLong(cloudDevice.getSubsetType()));
            reqAirConditionBean.setTimestamp(time);
            reqAirConditionBean.setpMac(cloudDevice.getDeviceMac());

            AirRequestApi.deleteDeviceForCentral(reqAirConditionBean, new CommonObserver<ResultAirConditionBean>() {
                @Override
                protected void onError(String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                }

                @Override
                protected void onSuccess(ResultAirConditionBean resultAirConditionBean) {
                    // Only errno 100 counts as removed. Any other value shows the server's errmsg,
                    // and the presenter is not told.
                    if (resultAirConditionBean.getRes().getErrno() == 100){
                      iPresenter.deletDeviceReturn(position);
                    }else {
                        ToastUtils.showToast(resultAirConditionBean.getRes().getErrmsg());
                    }
                }
            });

        } else {

            try {
                // The caller's controller is destroyed before a new one is built for this row's
                // product, iotId and subIotId.
                if (deviceController != null) {
                    deviceController.onDestroy();
                }

                DeviceController d = new DeviceController(cloudDevice.getProductId(), cloudDevice.getIotId(), cloudDevice.getSubIotId());
                MessageData.Builder builder = new MessageData.Builder();//构建模型数据,即指令数据(action)
                builder.put("Leave", cloudDevice.getSubsetId());//子设备离开指令
                // The new controller is destroyed in both callbacks. Unbinding starts only after
                // the Leave command succeeds, so a failed command leaves the device bound.
                d.sendCommand(builder, new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        d.onDestroy();
                        unbindSub(cloudDevice, position);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        d.onDestroy();

                        ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                    }
                });

            } catch (Exception e) {
                // An exception while building or sending is only printed, with no toast and no
                // presenter call.
                e.printStackTrace();
            }


        }


    }

    /**
     * 指令删除子设备后 通过unbindDevice 解绑该设备
     */
    public void unbindSub(DeviceDB deviceDB, int position) {
        // The local row is converted back to a CloudDevice for the SDK. A null result means no
        // unbind and no callback of any kind.
        CloudDevice bean = DataDBUtils.BtoA(deviceDB);
        if (bean != null) {
            IotCloudSDK.getDeviceManager().unbindDevice(bean, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    // The presenter learns of the deletion only after both the Leave command and
                    // the unbind have succeeded.
                    iPresenter.deletDeviceReturn(position);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                }
            });
        }
    }

}
