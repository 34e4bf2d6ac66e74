/*
 * Static helpers that send property commands to devices through the IoT cloud SDK, and that remove
 * devices from the cloud, the server, the local LitePal database and the LAN MQTT gateway. Every
 * send path shares one static DeviceController. It destroys the previous controller, builds a new
 * one for the target device, puts the command field into a MessageData builder, and reports the
 * result through toasts, logs, local DB writes or RxBus events. Deletion starts at deleteDevicess,
 * which picks one of four routes: a cloud unbind of a main device, a server delete, a cloud
 * "Leave" command followed by an unbind, or a purely local/MQTT delete. The cloud and server
 * routes finish in deleteDeviceHelp or unbindDeviceHelp, which clear local rows and post
 * DeleteDevEvent/RefreshDeviceEvent. SDK and HTTP results arrive in callbacks, so these methods
 * return before the work is done.
 */
package com.ixdelin.lianlianujia.utils;

import android.text.TextUtils;
import android.util.Log;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.contract.PingLisener;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event.UpdateAirConditionEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.event.DeleteDevEvent;
import com.ixdelin.lianlianujia.uirebild.my.event.RefreshDeviceEvent;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

import org.litepal.LitePal;

/**
 * Holds no instance state; the two static fields are shared by every call, so sends and deletes
 * issued close together act on the same controller and the same retry counter.
 */
public class SendContrlUtils {


    /**
     * The single live controller. Each send or cloud delete calls onDestroy on the current one
     * before replacing it, so at most one controller created here is kept at a time.
     */
    public static DeviceController deviceController;


    /**
     * Sends one integer property to a device stored locally. The checks run in order: a null row
     * or a failed conversion shows a data-error toast, and an offline row shows an offline toast.
     * Any exception from conversion or sending is shown as a toast with its message.
     */
    public static void contrlDevice(DeviceDB deviceDB, String key, int value) {

        if (deviceDB != null) {

            if (deviceDB.isOnline()) {


                try {
                    // Converts the local row into the SDK's CloudDevice; a null result is treated
                    // like a missing row.
                    CloudDevice device = DataDBUtils.BtoA(deviceDB);
                    if (device != null) {
                        if (deviceController != null) {
                            deviceController.onDestroy();
                        }

                        deviceController = new DeviceController(device);
                        MessageData.Builder builder = new MessageData.Builder();

                        // Each command carries exactly one property, and the int overload of put
                        // is used here, unlike the String overloads further down.
                        builder.put(key, value);

                        LogUtil.e("早上好222==", key + "///" + value + "///" + device.getIotId());

                        deviceController.sendCommand(builder, new ISDKCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("TAG", "onSuccess@@@@@@: 12321312");
                                // Only the extra_meal key gets a success toast; other keys succeed
                                // silently apart from the log.
                                if ("extra_meal".equals(key)) {
                                    ToastUtils.showToast("出餐成功");
                                }

                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showToast(errorMessage.getMessage());
                            }
                        });

                    } else {
                        ToastUtils.showToast("数据异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }


            } else {

                // When the device is offline, the command is never sent; for the keys roomId and
                // roomName no toast is shown either, while every other key shows the offline
                // toast.
                if (!key.equals("roomId") && !key.equals("roomName")) {
                    ToastUtils.showToast("抱歉！设备不在线");
                }

            }


        } else {
            ToastUtils.showToast("数据异常");
        }


    }


    /**
     * Same send as the DeviceDB overload, but for an SDK device already in hand. There is no
     * online check and no try/catch, so an exception from the controller or the builder reaches
     * the caller.
     */
    public static void contrlDevice(CloudDevice device, String key, int value) {


        LogUtil.e("发送的命令", "key=" + key + "////value=" + value);

        if (device != null) {
            if (deviceController != null) {
                deviceController.onDestroy();
            }

            deviceController = new DeviceController(device);
            MessageData.Builder builder = new MessageData.Builder();

            builder.put(key, value);


            deviceController.sendCommand(builder, new ISDKCallback() {
                @Override
                public void onSuccess() {

                    LogUtil.e("控制设备时间1", "" + System.currentTimeMillis());

                    LogUtil.e("命令发送", "成功");
                    if ("extra_meal".equals(key)) {
                        ToastUtils.showToast("出餐成功");
                    }

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    LogUtil.e("发送命令", errorMessage.toString());
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });

        } else {

            ToastUtils.showToast("数据异常");
        }


    }

    //发送失败后的重试次数
    private static int count;

    /**
     * String-valued send that retries on failure. Each onError schedules the same call again after
     * 2000 ms through ThreadUtils while the shared count is below 6.
     */
    public static void contrlDevice2(CloudDevice device, String key, String value) {


        LogUtil.e("发送的命令", "key=" + key + "////value=" + value);

        if (device != null) {
            if (deviceController != null) {
                deviceController.onDestroy();
            }

            deviceController = new DeviceController(device);
            MessageData.Builder builder = new MessageData.Builder();

            builder.put(key, value);


            deviceController.sendCommand(builder, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    // A success resets the shared retry budget, including a retry that finally got
                    // through.
                    count = 0;

                    LogUtil.e("控制设备时间1", "" + System.currentTimeMillis());

                    LogUtil.e("命令发送", "成功");

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    LogUtil.e("发送命令", errorMessage.toString());

                    // Worked count: failures 1 to 6 raise count from 0 to 6, and each one posts a
                    // retry, so up to seven sends are made about 2 s apart. The seventh failure
                    // sees count == 6, resets it and shows the failure toast. Because count is
                    // static, failures for different keys or devices draw on the same budget.
                    if (count < 6) {
                        count++;
                        // The retry re-enters contrlDevice2, which destroys and recreates the
                        // shared controller before sending again.
                        ThreadUtils.postDelayed(() -> {
                            contrlDevice2(device, key, value);
                        }, 2000L);
                    } else {
                        count = 0;
                        ToastUtils.showToast(key + "=" + value + "发送失败");
                    }
                }
            });

        } else {

            ToastUtils.showToast("数据异常");
        }


    }


    /**
     * Works like the int contrlDevice overload, but on success it records the sent value as the
     * row's alarm state and saves the row; a failure leaves the row unchanged. Offline rows show
     * the toast for every key.
     */
    public static void contrlAlarmDevice(DeviceDB deviceDB, String key, int value) {

        if (deviceDB != null) {

            if (deviceDB.isOnline()) {


                try {


                    CloudDevice device = DataDBUtils.BtoA(deviceDB);
                    if (device != null) {
                        if (deviceController != null) {
                            deviceController.onDestroy();
                        }

                        deviceController = new DeviceController(device);
                        MessageData.Builder builder = new MessageData.Builder();

                        builder.put(key, value);

                        LogUtil.e("wifi设备打印", key + "///" + value + "///" + device.getIotId());

                        deviceController.sendCommand(builder, new ISDKCallback() {
                            @Override
                            public void onSuccess() {

                                // value is an int, so it is stored as its decimal text; for
                                // example, 1 becomes "1".
                                deviceDB.setAlarmState("" + value);
                                deviceDB.save();


                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                ToastUtils.showToast(errorMessage.getMessage());
                            }
                        });

                    } else {
                        ToastUtils.showToast("数据异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }


            } else {

                ToastUtils.showToast("抱歉！设备不在线");

            }


        } else {
            ToastUtils.showToast("数据异常");
        }


    }


    /**
     * String-valued version of the DeviceDB send, with the same null, offline and exception
     * handling; offline always shows the toast, and success only logs.
     */
    public static void contrlDevice(DeviceDB deviceDB, String key, String value) {
        LogUtil.e("发送的命令", "key=" + key + "////value=" + value);


        LogUtil.e("早上好222=发送命令 ", "key=" + key + "////value=" + value);

        if (deviceDB != null) {

            if (deviceDB.isOnline()) {


                try {


                    CloudDevice device = DataDBUtils.BtoA(deviceDB);
                    if (device != null) {
                        if (deviceController != null) {
                            deviceController.onDestroy();
                        }

                        deviceController = new DeviceController(device);
                        MessageData.Builder builder = new MessageData.Builder();

                        builder.put(key, value);

                        deviceController.sendCommand(builder, new ISDKCallback() {
                            @Override
                            public void onSuccess() {

                                LogUtil.e("控制设备时间1", "" + System.currentTimeMillis());

                                LogUtil.e("命令发送", "成功");


                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                LogUtil.e("发送命令:", errorMessage.toString());
                                ToastUtils.showToast(errorMessage.getMessage());
                            }
                        });

                    } else {
                        ToastUtils.showToast("数据异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }


            } else {


                ToastUtils.showToast("抱歉！设备不在线");

            }


        } else {
            ToastUtils.showToast("数据异常");
        }


    }


    /**
     * Sends one String property for a sub device held as a SubDeviceListBean instead of a DeviceDB
     * row; air and isFresh are used only by the callbacks. When the bean is null, offline, fails
     * conversion or throws, only a toast is shown and no UpdateAirConditionEvent is posted.
     */
    public static void contrlAirConditionDevice(SubDeviceListBean subDeviceListBean, String key, String value, String air, boolean isFresh) {
        LogUtil.e("发送的命令", "key=" + key + "////value=" + value);
        if (subDeviceListBean != null) {

            if (subDeviceListBean.isOnline()) {


                try {


                    // Uses the BtoA overload that takes a SubDeviceListBean.
                    CloudDevice device = DataDBUtils.BtoA(subDeviceListBean);

                    if (device != null) {
                        if (deviceController != null) {
                            deviceController.onDestroy();
                        }

                        deviceController = new DeviceController(device);
                        MessageData.Builder builder = new MessageData.Builder();
                        builder.put(key, value);
                        deviceController.sendCommand(builder, new ISDKCallback() {
                            @Override
                            public void onSuccess() {

                                LogUtil.e("控制设备时间1", "" + System.currentTimeMillis());

                                LogUtil.e("命令发送", "成功");
                                // The local air state and the UpdateAirConditionEvent carrying
                                // isFresh change only after the command succeeds. A failure leaves
                                // the state untouched and posts it unchanged, not fresh.
                                subDeviceListBean.setAircontorl(air);
                                RxBus.getInstance().post(new UpdateAirConditionEvent(subDeviceListBean, isFresh));


                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                LogUtil.e("发送命令", errorMessage.toString());
                                ToastUtils.showToast(errorMessage.getMessage());
                                RxBus.getInstance().post(new UpdateAirConditionEvent(subDeviceListBean, false));

                            }
                        });

                    } else {
                        ToastUtils.showToast("数据异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }


            } else {
                ToastUtils.showToast("抱歉！设备不在线");

            }


        } else {
            ToastUtils.showToast("数据异常");
        }


    }


    /**
     * 开关控制：isSwitchState为true时下发对应的switchN_S状态字段，否则直接下发key=1，成功后更新本地开关状态
     */
    public static void sendClund(String key, String s, boolean isSwitchState, DeviceDB deviceDB) {

        // No null checks here: deviceDB is converted and used directly, and the previous
        // controller is destroyed before the command is built.
        if (deviceController != null) {
            deviceController.onDestroy();
        }


        CloudDevice device = DataDBUtils.BtoA(deviceDB);


        deviceController = new DeviceController(device);

        MessageData.Builder builder = new MessageData.Builder();

        // With isSwitchState set, only the keys switch_1 to switch_6 add a field; for any other
        // key the builder stays empty, and sendCommand is still called.
        if (isSwitchState) {
            switch (key) {
                case "switch_1":
                    builder.put("switch1_S", s);
                    break;
                case "switch_2":
                    builder.put("switch2_S", s);
                    break;
                case "switch_3":
                    builder.put("switch3_S", s);
                    break;
                case "switch_4":
                    builder.put("switch4_S", s);
                    break;
                case "switch_5":
                    builder.put("switch5_S", s);
                    break;
                case "switch_6":
                    builder.put("switch6_S", s);
                    break;
            }
        } else {
            // Without isSwitchState the sent value is forced to "1", and s is overwritten so the
            // success handler stores "1" as well.
            s = "1";
            builder.put(key, "1");
        }
        LogUtil.e("开关设备");

        // s is reassigned above, so a final copy is needed for the anonymous callback to capture
        // it.
        String finalS = s;
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("开关发送===成功");

                // The value is stored under the matching field even when isSwitchState was false;
                // for example, key switch_3 with isSwitchState false saves switch3_S = "1". Other
                // keys change no field, but the row is still updated.
                switch (key) {
                    case "switch_1":

                        deviceDB.setSwitch1_S(finalS);
                        break;
                    case "switch_2":

                        deviceDB.setSwitch2_S(finalS);
                        break;
                    case "switch_3":

                        deviceDB.setSwitch3_S(finalS);
                        break;
                    case "switch_4":

                        deviceDB.setSwitch4_S(finalS);
                        break;
                    case "switch_5":

                        deviceDB.setSwitch5_S(finalS);
                        break;
                    case "switch_6":

                        deviceDB.setSwitch6_S(finalS);
                        break;
                }

                // Persists the changed switch field to the row with this id.
                deviceDB.update(deviceDB.getId());


            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("errorMessage222", errorMessage.toString());

                ToastUtils.showToast("网络异常");

            }
        });

    }

    /**
     * 删除设备
     */
    public static void deleteDevicess(DeviceDB deviceDB) {
        // Main or sub device is decided by subsetId alone: an empty subsetId sends the whole
        // device to the cloud unbind in unbindDevice.
        if (TextUtils.isEmpty(deviceDB.getSubsetId())) {
            //主设备
            unbindDevice(DataDBUtils.BtoA(deviceDB));
        } else {
            //子设备
            if (deviceDB.getProductId() == 1008672832 || deviceDB.getProductId() == 1007860899) {
                // Sub devices with product ids 1008672832 and 1007860899 are removed through the
                // HTTP delete in deleteDevice2, not the SDK.
                deleteDevice2(deviceDB);
            } else if (!TextUtils.isEmpty(deviceDB.getSubIotId())) { //子节点设备
                // A sub device that has a subIotId and is on the LAN is removed through the cloud
                // when ping finds a network. Otherwise it is removed locally: rows sharing its
                // subsetId are deleted, the gateway is told over MQTT using the uppercase MAC, and
                // DeleteDevEvent is posted.
                if (LanUtils.judgeisLanDevice(deviceDB)) {
                    AppUtil.ping(new PingLisener() {
                        @Override
                        public void hasNetWork(boolean isHasNet) {
                            if (isHasNet) {
                                // Passes the shared static controller, which deleteDevice destroys
                                // and replaces.
                                deleteDevice(deviceDB, deviceController);
                            } else {
                                LitePal.deleteAll(DeviceDB.class, "subsetId=?", deviceDB.getSubsetId());
                                MqttRequest.deleteSubDevice(deviceDB.getDeviceMac().toUpperCase(),
                                        MqttClientManager.TOPIC_HHUMAC, deviceDB.getSubsetId());
                                RxBus.getInstance().post(new DeleteDevEvent(deviceDB.getrId()));
                            }
                        }
                    });
                } else {
                    // Off the LAN the cloud route is the only one; its failures are reported by
                    // the callbacks in deleteDevice and unbindSub.
                    deleteDevice(deviceDB, deviceController);
                }
            } else {
                // Sub devices without a subIotId are only removed over the LAN; off the LAN
                // nothing is deleted and a string-resource toast is shown.
                if (LanUtils.judgeisLanDevice(deviceDB)) {
                    LitePal.deleteAll(DeviceDB.class, "subsetId=?", deviceDB.getSubsetId());
                    MqttRequest.deleteSubDevice(deviceDB.getDeviceMac().toUpperCase(),
                            MqttClientManager.TOPIC_HHUMAC, deviceDB.getSubsetId());
                    RxBus.getInstance().post(new DeleteDevEvent(deviceDB.getrId()));
                } else {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.connect_lan_p));
                }
            }
        }
        //删除的是当前MQTT连接的主设备时断开连接
        if (MqttClientManager.getInstance().isConnected() && deviceDB.getProductId() == 1001696948) {
            // Runs right after the branch above starts its delete, without waiting for any
            // callback. Only a main device with product id 1001696948 whose uppercase MAC equals
            // the connected MQTT macid disconnects and closes the client. The comparison is
            // case-sensitive against macid as it is stored.
            if (TextUtils.isEmpty(deviceDB.getSubsetId())) {
                if (!TextUtils.isEmpty(MqttClientManager.macid)) {
                    if (deviceDB.getDeviceMac().toUpperCase().equals(MqttClientManager.macid)) {
                        MqttClientManager.getInstance().disconnect();
                        MqttClientManager.getInstance().close();
                    }
                }
            }
        }
    }

    /**
     * 删除设备
     */
    public static void deleteDevice(DeviceDB cloudDevice, DeviceController deviceController) {
        // Cloud removal of a sub device: sends Leave with the subsetId through a controller built
        // from productId, iotId and subIotId, then unbinds in unbindSub on success. Exceptions
        // while building or sending are only printed.
        try {
            if (deviceController != null) {
                deviceController.onDestroy();
            }
            // The new controller is assigned both to the parameter, which shadows the static
            // field, and to the static field, so later sends destroy this one.
            deviceController = SendContrlUtils.deviceController = new DeviceController(cloudDevice.getProductId(), cloudDevice.getIotId(), cloudDevice.getSubIotId());
            MessageData.Builder builder = new MessageData.Builder();
            builder.put("Leave", cloudDevice.getSubsetId());
            deviceController.sendCommand(builder, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    // The row is not touched locally until both the Leave command and the unbind
                    // succeed.
                    unbindSub(cloudDevice);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    LogUtil.e("接口异常", errorMessage.getMessage());
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second step of sub-device removal: unbinds in the cloud, then deleteDeviceHelp clears the
     * local rows. If conversion returns null, nothing happens and no toast is shown.
     */
    public static void unbindSub(DeviceDB cloudDevice) {
        CloudDevice device = DataDBUtils.BtoA(cloudDevice);
        if (device != null) {
            IotCloudSDK.getDeviceManager().unbindDevice(device, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    deleteDeviceHelp(cloudDevice);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    LogUtil.e("接口异常2", errorMessage.getMessage());
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                }
            });
        }

    }

    /**
     * Server-side delete by subsetId for the sub devices that deleteDevicess routes here. Local
     * rows are removed only when the response code equals "success"; any other code shows a
     * string-resource toast and leaves them in place.
     */
    public static void deleteDevice2(DeviceDB cloudDevice) {
        DeviceUtils2.deleteDevice(cloudDevice.getSubsetId(), new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_11));
                //删除的是当前MQTT连接的主设备时断开连接
                if (MqttClientManager.getInstance().isConnected() && cloudDevice.getProductId() == 1001696948) {
                    // Same disconnect rule as at the end of deleteDevicess, but applied only when
                    // the request fails; it needs an empty subsetId and a matching MAC.
                    if (TextUtils.isEmpty(cloudDevice.getSubsetId())) {
                        if (!TextUtils.isEmpty(MqttClientManager.macid)) {
                            if (cloudDevice.getDeviceMac().toUpperCase().equals(MqttClientManager.macid)) {
                                MqttClientManager.getInstance().disconnect();
                                MqttClientManager.getInstance().close();
                            }
                        }
                    }
                }
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                if (messagObj.getCode().equals("success")) {
                    deleteDeviceHelp(cloudDevice);
                } else {
                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.sticker_delete_f));
                }

            }
        });
    }

    /**
     * Local cleanup after a sub device is removed remotely; it ends with a DeleteDevEvent for the
     * row's rId and a RefreshDeviceEvent.
     */
    public static void deleteDeviceHelp(DeviceDB cloudDevice) {
        // For these two product ids, the ETDevice rows (mID) and ETKey rows (mDID) keyed by the
        // subsetId are removed first. Failures there are ignored, so the DeviceDB row is still
        // deleted.
        if (cloudDevice.getProductId() == 1008672832 || cloudDevice.getProductId() == 1007860899) {
            try {
                LitePal.deleteAll(ETDevice.class, "mID=?", cloudDevice.getSubsetId());
                LitePal.deleteAll(ETKey.class, "mDID=?", cloudDevice.getSubsetId());
            } catch (Exception ignored) {
            }
            cloudDevice.delete();
            RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.getrId()));
        } else {
            // Other products delete every DeviceDB row with the same subsetId, not only this
            // object.
            LitePal.deleteAll(DeviceDB.class, "subsetId=?", cloudDevice.getSubsetId());
            RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.getrId()));
        }
        RxBus.getInstance().post(new RefreshDeviceEvent());

    }


    /**
     * Cloud unbind of a main device. On success a toast is shown, then local cleanup runs in
     * unbindDeviceHelp; an exception there is only printed, after the success toast has already
     * appeared.
     */
    public static void unbindDevice(CloudDevice cloudDevice) {
        IotCloudSDK.getDeviceManager().unbindDevice(cloudDevice, new ISDKCallback() {

            @Override
            public void onSuccess() {

                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_10));
                try {
                    LogUtil.e("测试锁", "删除");
                    unbindDeviceHelp(cloudDevice);
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_2));

            }
        });
    }

    public static void unbindDeviceHelp(CloudDevice cloudDevice) {
        // Deletes every local DeviceDB row with this iotId. deletedDeviceDBs is the number of rows removed.
        int deletedDeviceDBs = LitePal.deleteAll(DeviceDB.class, "iotId=?", cloudDevice.getIotId());

        LogUtil.e("sdfafewwwe222", "" + deletedDeviceDBs);
        // Product id 1001696948 needs nothing beyond the rows already deleted, apart from the
        // event.
        if (cloudDevice.productId == 1001696948) {
            RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.rId));
        } else if (cloudDevice.productId != 1008672832 && cloudDevice.productId != 1007860899) {
            // For product id 1005648347 the server camera record is deleted too. DeleteDevEvent is
            // posted right away below, while camera rows are deleted and RefreshDeviceEvent is
            // posted only when that request succeeds.
            if (cloudDevice.productId == 1005648347) {
                DeviceUtils2.deleteCamera(cloudDevice.getIotId(), new CommonObserver<MessagObj>() {
                    @Override
                    protected void onError(String errorMessage) {
                        LogUtil.e("onErrorsss", errorMessage);
                    }

                    @Override
                    protected void onSuccess(MessagObj messagObj) {
                        LogUtil.e("设备MAC打印", cloudDevice.deviceMac.replace(":", "-").toUpperCase());
                        // Camera rows are keyed by the MAC in dash form: deviceMac
                        // "aa:bb:cc:dd:ee:ff" becomes "AA-BB-CC-DD-EE-FF" before the lookup.
                        List<CameraBean> list = LitePal.where("devMac=?", cloudDevice.deviceMac.replace(":", "-").toUpperCase()).find(CameraBean.class);
                        if (list != null && list.size() > 0) {
                            for (CameraBean cameraBean : list) {
                                LogUtil.e("删除摄像头", cameraBean.delete() + "");
                            }

                        }
                        RxBus.getInstance().post(new RefreshDeviceEvent());


                    }
                });
                RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.rId));


            } else {

                RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.rId));
            }
        } else {
            // For product ids 1008672832 and 1007860899, deleteAllDevice is requested with the
            // iotId. RefreshDeviceEvent waits for its success, while the local ET cleanup and
            // DeleteDevEvent run at once.
            DeviceUtils2.deleteAllDevice(cloudDevice.getIotId(), new CommonObserver<MessagObj>() {
                @Override
                protected void onError(String errorMessage) {

                    ToastUtils.showToast(MyApp.getAppContext().getString(R.string.roomsfragment_tost_2));
                }

                @Override
                protected void onSuccess(MessagObj messagObj) {
                    RxBus.getInstance().post(new RefreshDeviceEvent());

                }
            });


            //删除本地设备及按键记录
            try {

                // The ETDevice must be read before its rows are deleted, because its GetID value
                // keys the ETKey rows removed below.
                ETDevice equipment = LitePal.where("iotId=?", cloudDevice.getIotId()).findFirst(ETDevice.class);


                int deletedETDevices = LitePal.deleteAll(ETDevice.class, "iotId=?", cloudDevice.getIotId());

                // When no ETDevice matched, equipment is null, so this call throws into the empty
                // catch and no ETKey rows are deleted.
                LitePal.deleteAll(ETKey.class, "mDID=?", equipment.GetID() + "");


                LogUtil.e("sdfafewwwe", "" + deletedETDevices);
            } catch (Exception ignored) {
            }
            // Posted whether or not the ET cleanup threw.
            RxBus.getInstance().post(new DeleteDevEvent(cloudDevice.rId));

        }
    }
}
