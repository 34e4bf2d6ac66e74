/*
 * Turns taps on device tiles into control commands, and turns incoming device property reports
 * into stored and displayed state. onClick picks an action by product id and, for sub-devices, by
 * subset type. It either hands the device to the IBaseView2 screen callbacks or toggles one switch
 * channel, over LAN MQTT or through SendContrlUtils. stateChangeDevice writes reported keys into a
 * DeviceDB row and saves it with LitePal, posting RxBus events for speech, upgrades, environment
 * readings and lock screens. stateChangeUI writes the same kinds of keys into an in-memory list
 * and sends the changed row's position to a Handler, while getResId and getDeviceTypeName map the
 * same product id and subset type pairs to an icon and a name resource.
 */
package com.ixdelin.lianlianujia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.LockKeyManageBean;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent4;
import com.ixdelin.lianlianujia.rxbus.event.DeviceChangeEvent5;
import com.ixdelin.lianlianujia.rxbus.event.RefreshRoomEvent;
import com.ixdelin.lianlianujia.rxbus.event.SpeakEvent;
import com.ixdelin.lianlianujia.rxbus.event.UpgradeEvent;
import com.ixdelin.lianlianujia.rxbus.event.UpgradeZBEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.event.GatewayEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView2;
import com.ixdelin.lianlianujia.uirebild.humiture.event.UpdataEnvironmentEvent;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckGwFirmwareUtil;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

import org.litepal.LitePal;

/**
 * Holds only static helpers and no fields of its own. Every method works on the DeviceDB objects,
 * lists and Handler the caller passes in, plus the shared static values in Constants2.
 */
public class ViewHelpUtils {
    /**
     * Dispatches a tap on a device tile. position is passed through to popups and the lock and
     * curtain callbacks so the screen can find its row, and view only receives the scale
     * animation. Product ids 1001696948, 2 and 1079030353 go through the subset-type switch,
     * 1007814909 and 1004207603 toggle a single switch, and 1008672832 and 1007860899 take the
     * infrared path. A tile with any other product id does nothing.
     */
    public static void onClick(DeviceDB deviceDB, int position, View view, IBaseView2 iBaseControlView) {
        LogUtil.e("点击设备", deviceDB.toString());
        // Product id 2 is handled exactly like 1001696948 for this tap, and the row is first
        // rewritten and saved. getResId, getDeviceTypeName and stateChangeDevice switch on
        // 1001696948 and have no case for 2, so after this save those lookups match the row as
        // well.
        if (deviceDB.getProductId() == 1001696948 || deviceDB.getProductId() == 2 || deviceDB.getProductId() == 1079030353) {
            if (deviceDB.getProductId() == 2) {
                deviceDB.setProductId(1001696948);
                deviceDB.update(deviceDB.getId());
            }
            // Only sub-devices, which carry a subset id, are dispatched. A tap on the parent row,
            // whose subset id is empty, falls through and does nothing here.
            if (!TextUtils.isEmpty(deviceDB.getSubsetId())) {
                // Switching on a String needs getSubsetType to be non-null whenever the subset id
                // is set. Types with no case, for example "172", ignore the tap.
                switch (deviceDB.getSubsetType()) {
                    case "32"://紧急按钮
                        // Type "32" opens the same bottom popup as the sensor types further down,
                        // with the tapped position so the popup can refer back to the row.
                        iBaseControlView.showslideFromBottomPopup(position, deviceDB);
                        break;
                    case "33":
                        iBaseControlView.toStick(deviceDB);
                        break;
                    case "34"://六键场景开关
                    case "35"://四键场景开关
                        iBaseControlView.toControlScene(deviceDB);
                        break;
                    case "37"://插座
                    case "38"://插座
                    case "39"://插座
                    case "40"://插座
                        // Socket types have a single channel, so they always toggle onoff_1
                        // whatever the row's positionid is.
                        controlOnoff_1(deviceDB, view);
                        break;
                    case "41"://开关
                        // Each key of a multi-key switch is its own tile, and positionid selects
                        // the channel: 0 toggles onoff_1 and 1 toggles onoff_2. A positionid with
                        // no branch, for example 2 on type "41", matches nothing and the tap is
                        // ignored without animation.
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        break;
                    case "42"://开关
                        // Type "42" has three channels: positionid 0, 1 and 2 map to onoff_1,
                        // onoff_2 and onoff_3.
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        else if (deviceDB.getPositionid() == 2)
                            controlOnoff_3(deviceDB, view);

                        break;
                    case "43":
                        // Type "43" covers all four channels, positionid 0 to 3 mapping to onoff_1
                        // to onoff_4.
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        else if (deviceDB.getPositionid() == 2)
                            controlOnoff_3(deviceDB, view);
                        else if (deviceDB.getPositionid() == 3)
                            controlOnoff_4(deviceDB, view);
                        break;
                    case "49"://开关
                        // Type "49" has one channel and toggles onoff_1 without looking at
                        // positionid.
                        controlOnoff_1(deviceDB, view);
                        break;
                    case "50":
                        // Type "50" has two channels, like "41".
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        break;
                    case "51"://开关
                        // Type "51" has three channels, like "42".
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        else if (deviceDB.getPositionid() == 2)
                            controlOnoff_3(deviceDB, view);
                        break;
                    case "52"://开关
                        // Type "52" has four channels, like "43".
                        if (deviceDB.getPositionid() == 0)
                            controlOnoff_1(deviceDB, view);
                        else if (deviceDB.getPositionid() == 1)
                            controlOnoff_2(deviceDB, view);
                        else if (deviceDB.getPositionid() == 2)
                            controlOnoff_3(deviceDB, view);
                        else if (deviceDB.getPositionid() == 3)
                            controlOnoff_4(deviceDB, view);
                        break;
                    case "81":
                        // Type "81" passes only the position and no device to the callback.
                        iBaseControlView.showpop_7(position);
                        break;
                    case "98":
                    case "97":
                        // Both lamp types open the same screen, and the scale animation runs here
                        // because no controlOnoff helper is involved.
                        iBaseControlView.toCaiD(deviceDB);
                        SimpleAnimUtil.setScaleAnimator(view);
                        break;
                    case "113":
                        // The lock callback gets view, device and position together, and the
                        // animation is played here as well.
                        iBaseControlView.controlLock(view, deviceDB, position);
                        SimpleAnimUtil.setScaleAnimator(view);
                        break;
                    case "128"://电磁阀
                        controlOnoff_1(deviceDB, view);
                        break;
                    case "160"://门窗磁
                    case "164"://烟雾报警器
                    case "168"://人体红外感应
                    case "171"://水浸传感器
                    case "173"://燃气传感器
                        // Every sensor type listed here opens the bottom popup and sends no
                        // command.
                        iBaseControlView.showslideFromBottomPopup(position, deviceDB);
                        break;
                    case "174"://中央空调
                        // Type "174" only navigates and sends nothing.
                        iBaseControlView.toAirContorl(deviceDB);
                        break;
                }
            }
        } else if (deviceDB.getProductId() == 1007814909 || deviceDB.getProductId() == 1004207603) {
            // A null switch_0 counts as off, so a device with no reported state receives 1 on its
            // first tap. For example, switch_0 "1" sends 0, while "0" or null sends 1. Unlike the
            // gateway channels, the value goes out as an int, and only through SendContrlUtils
            // with no LAN branch.
            String value = deviceDB.getSwitch_0();
            SimpleAnimUtil.setScaleAnimator(view);
            if (value == null || value.equals("0")) {
                SendContrlUtils.contrlDevice(deviceDB, "switch", 1);
            } else {
                SendContrlUtils.contrlDevice(deviceDB, "switch", 0);
            }
        } else if (deviceDB.getProductId() == 1008672832 || deviceDB.getProductId() == 1007860899) {
            // Looks up the parent row, which has the same iotId and an empty subIotId. The online
            // flag of that parent, not of the tapped row, decides whether an infrared screen
            // opens. If no parent row is found, the tap does nothing and shows no toast.
            DeviceDB deviceDB2 = LitePal.where("iotId = ? and subIotId = ?", deviceDB.getIotId(), "").findFirst(DeviceDB.class);
            if (deviceDB2 != null) {
                if (deviceDB2.isOnline()) {
                    // The product id and iotId of the tapped device go into static fields in
                    // Constants2 before either screen opens. They hold the last tapped infrared
                    // device until another tap overwrites them.
                    Constants2.HWproductId = deviceDB.getProductId();
                    Constants2.HWiotId = deviceDB.getIotId();
                    // An empty subset name opens toHW. A named sub-device opens toAir instead,
                    // still under the parent's online check.
                    if (TextUtils.isEmpty(deviceDB.getSubsetName())) {
                        iBaseControlView.toHW(deviceDB);
                    } else {
                        if (deviceDB2.isOnline()) {
                            iBaseControlView.toAir(deviceDB);
                        } else {
                            ToastUtils.showToast("抱歉！设备不在线");
                        }
                    }
                } else {
                    // The toast is shown only when the parent row exists but is offline.
                    ToastUtils.showToast("抱歉！设备不在线");
                }
            }

        }
    }

    /**
     * Toggles channel 4 of a multi-key switch. For a LAN device it publishes an MQTT request on
     * TOPIC_HHUMAC, addressed by the device MAC and subset id with command code "22"; otherwise it
     * sends through SendContrlUtils. The other three controlOnoff helpers are the same method for
     * channels 3, 2 and 1.
     */
    private static void controlOnoff_4(DeviceDB deviceDB, View view) {
        if (LanUtils.judgeisLanDevice(deviceDB)) {
            // The LAN key is spelled "onOff_4" with a capital O, while the cloud key is "onoff_4".
            // The toggle reads the stored value: "0" sends "1", and any other text, such as "1",
            // sends "0". getOnoff_4 must not be null, because equals is called on it directly.
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "onOff_4", deviceDB.getOnoff_4().equals("0") ? "1" : "0");
        } else {
            SendContrlUtils.contrlDevice(deviceDB, "onoff_4", deviceDB.getOnoff_4().equals("0") ? "1" : "0");
        }
        // The animation runs after the command is handed off, whichever path was taken.
        SimpleAnimUtil.setScaleAnimator(view);
    }

    /**
     * Same as controlOnoff_4 for channel 3, with the key "onOff_3" over LAN and "onoff_3" to the
     * cloud. A stored "0" sends "1", and anything else sends "0".
     */
    private static void controlOnoff_3(DeviceDB deviceDB, View view) {
        if (LanUtils.judgeisLanDevice(deviceDB)) {
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "onOff_3", deviceDB.getOnoff_3().equals("0") ? "1" : "0");
        } else {
            SendContrlUtils.contrlDevice(deviceDB, "onoff_3", deviceDB.getOnoff_3().equals("0") ? "1" : "0");
        }
        SimpleAnimUtil.setScaleAnimator(view);
    }

    /**
     * Same as controlOnoff_4 for channel 2. The stored onoff_2 must be non-null, and "0" flips to
     * "1" while any other value flips to "0".
     */
    private static void controlOnoff_2(DeviceDB deviceDB, View view) {
        if (LanUtils.judgeisLanDevice(deviceDB)) {
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "onOff_2", deviceDB.getOnoff_2().equals("0") ? "1" : "0");
        } else {
            SendContrlUtils.contrlDevice(deviceDB, "onoff_2", deviceDB.getOnoff_2().equals("0") ? "1" : "0");
        }
        SimpleAnimUtil.setScaleAnimator(view);
    }

    /**
     * Same as controlOnoff_4 for channel 1. Every single-channel type (sockets, the "49" switch
     * and the "128" valve) and key 0 of each multi-key switch come here.
     */
    private static void controlOnoff_1(DeviceDB deviceDB, View view) {
        if (LanUtils.judgeisLanDevice(deviceDB)) {
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), "onOff_1", deviceDB.getOnoff_1().equals("0") ? "1" : "0");
        } else {
            SendContrlUtils.contrlDevice(deviceDB, "onoff_1", deviceDB.getOnoff_1().equals("0") ? "1" : "0");
        }
        SimpleAnimUtil.setScaleAnimator(view);
    }

    /**
     * Applies a batch of reported properties to a stored DeviceDB row, saving after each accepted
     * key with update(getId()). The branch comes from the row's own product id. The productId
     * argument is only passed on to setWGState and into the lock events. A row with a product id
     * that has no case here is saved once and otherwise left as it is.
     */
    public static void stateChangeDevice(List<MessageData> messageDatas, int productId, DeviceDB deviceDB1) {
        // Saves the row as it arrived before any key is applied, so it is written even when no key
        // in the batch matches.
        deviceDB1.update(deviceDB1.getId());
        switch (deviceDB1.getProductId()) {
            // For 1001155001, each gateway_info key is stored as text, the row is marked online
            // and saved, and a GatewayEvent carrying the same text is posted after the save.
            case 1001155001:
                for (MessageData messageData : messageDatas) {
                    if (messageData.key.equals("gateway_info")) {
                        deviceDB1.setGateway_info("" + messageData.value);
                        deviceDB1.setOnline(true);
                        deviceDB1.update(deviceDB1.getId());
                        // Screens waiting for the gateway's new network settings close on this.
                        RxBus.getInstance().post(new GatewayEvent("" + messageData.value));
                    }
                }
                break;
            case 1001696948:
                setWGState(messageDatas, productId, deviceDB1);

                break;
            case 1007814909:
            case 1004207603:
                // These two product ids accept only the switch key. Concatenating with "" turns a
                // numeric value such as 1 into the text "1" before it is stored.
                for (MessageData messageData : messageDatas) {
                    if (messageData.key.equals("switch")) {
                        deviceDB1.setSwitch_0("" + messageData.value);
                        setDeviceOnline(deviceDB1);
                        deviceDB1.update(deviceDB1.getId());
                    }
                }
                break;
            case 1087782667:
                // 1087782667 accepts switch, mac_report and current. Each of these keys sets the
                // online flag directly and saves on its own, so a batch holding all three keys
                // writes the row three more times.
                for (MessageData messageData : messageDatas) {
                    if (messageData.key.equals("switch")) {
                        deviceDB1.setSwitch_0("" + messageData.value);
                        deviceDB1.setOnline(true);
                        deviceDB1.update(deviceDB1.getId());
                    } else if (messageData.key.equals("mac_report")) {
                        deviceDB1.setMac_report("" + messageData.value);
                        deviceDB1.setOnline(true);
                        deviceDB1.update(deviceDB1.getId());
                    } else if (messageData.key.equals("current")) {
                        deviceDB1.setCurrent("" + messageData.value);
                        deviceDB1.setOnline(true);
                        deviceDB1.update(deviceDB1.getId());
                    }
                }
                break;
            case 1079030353:
                // 1079030353 shares the gateway handling of 1001696948, so both product ids reach
                // the same parent and sub-device branches.
                setWGState(messageDatas, productId, deviceDB1);
                break;
        }
    }

    /**
     * Handles rows that are either the parent device (empty subset type) or a sub-device chosen by
     * subset type. Each accepted key is written and the row saved at once, so keys later in the
     * batch see the values saved by earlier ones. Keys that are not listed for a type are ignored.
     */
    private static void setWGState(List<MessageData> messageDatas, int productId, DeviceDB deviceDB1) {
        if (TextUtils.isEmpty(deviceDB1.getSubsetType())) {

            // The parent row only takes pathSta and ZBVersion, and every other key is skipped.
            for (MessageData messageData : messageDatas) {
                if (messageData.key.equals("pathSta")) {
                    // pathSta must arrive as a String, because the cast fails on any other type
                    // and stops the rest of the batch.
                    deviceDB1.setPathSta((String) messageData.value);
                    deviceDB1.update(deviceDB1.getId());

                    // An UpgradeEvent with the MAC and the raw pathSta text is posted for every
                    // pathSta report, before the firmware check decides whether to run.
                    RxBus.getInstance().post(new UpgradeEvent(deviceDB1.getDeviceMac(), (String) messageData.value));//网关升级
                    // This is a plain substring match on the JSON text, so a payload that contains
                    // "pathSta":"1" or "pathSta":"0" anywhere starts the firmware check. Any other
                    // value only updates the row and posts the event.
                    if (((String) messageData.value).contains("\"pathSta\":\"1\"") || ((String) messageData.value).contains("\"pathSta\":\"0\"")) {
                        //网关版本填写正确，查云端更新
                        LogUtil.e("查询网关升级数");
                        CheckGwFirmwareUtil.getInstance().checkTips();
                    }
                } else {
                    if (messageData.key.equals("ZBVersion")) {
                        LogUtil.e("ZBVersion升级", messageData.value + "");
                        // The value is concatenated into text, so a numeric ZBVersion is accepted
                        // as well, unlike the String cast used for pathSta. The UpgradeZBEvent
                        // below carries the same text.
                        deviceDB1.setZBVersion(messageData.value + "");
                        deviceDB1.update(deviceDB1.getId());

                        RxBus.getInstance().post(new UpgradeZBEvent(deviceDB1.getDeviceMac(), messageData.value + ""));//硬件组件升级
                    }
                }
            }
        } else {
            switch (deviceDB1.getSubsetType()) {
                case "32"://紧急按钮
                    for (MessageData messageData : messageDatas) {
                        // The button value is saved first and then passed to setSpeak. Whether it
                        // is announced depends on the alarmState already on the row, so an
                        // alarmState later in the same batch only affects later reports.
                        if (messageData.key.equals("button")) {
                            deviceDB1.setButton("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                            setSpeak(deviceDB1, "" + messageData.value);
                        } else if (messageData.key.equals("alarmState")) {
                            // alarmState is stored without speaking. It is the gate that setSpeak
                            // checks for every alarm sensor.
                            deviceDB1.setAlarmState("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "33":
                    for (MessageData messageData : messageDatas) {//次辅助开关
                        // Type "33" stores only power and ignores every other key.
                        if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "171":
                    LogUtil.e("进来一次");
                    for (MessageData messageData : messageDatas) {//水浸
                        // The water sensor's weather value is saved and then announced through
                        // setSpeak, following the same alarmState rules as the button.
                        if (messageData.key.equals("weather")) {
                            deviceDB1.setWeather("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                            setSpeak(deviceDB1, "" + messageData.value);
                        } else if (messageData.key.equals("alarmState")) {
                            deviceDB1.setAlarmState("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());

                        }


                    }

                    break;
                case "38"://墙壁插座
                case "37"://墙壁插座
                case "40":
                    for (MessageData d : messageDatas) {
                        // These socket types store only onoff_1. Other keys in the batch leave the
                        // row untouched.
                        if (d.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + d.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "39":
                    for (MessageData d : messageDatas) {//电压插座
                        // Type "39" follows the same onoff_1-only rule as the sockets above.
                        if (d.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + d.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "97"://场景彩灯
                    for (MessageData d : messageDatas) {
                        // A leve or colourRGB report also sets onoff_1 to "1", so the row reads as
                        // on after a brightness or colour change. The colourRGB value itself is
                        // not stored on the row.
                        if (d.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + d.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (d.key.equals("leve")) {
                            deviceDB1.setLeve("" + d.value);
                            deviceDB1.setOnoff_1("1");
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (d.key.equals("colourRGB")) {
                            setDeviceOnline(deviceDB1);
                            deviceDB1.setOnoff_1("1");
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "98"://场景彩灯
                    for (MessageData d : messageDatas) {
                        // Type "98" follows the same rules as "97": onoff_1 is stored as reported,
                        // and leve or colourRGB force it to "1".
                        if (d.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + d.value);

                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());

                        } else if (d.key.equals("leve")) {
                            deviceDB1.setLeve("" + d.value);
                            deviceDB1.setOnoff_1("1");
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (d.key.equals("colourRGB")) {
                            setDeviceOnline(deviceDB1);
                            deviceDB1.setOnoff_1("1");
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "128"://电磁阀
                    for (MessageData messageData : messageDatas) {
                        // The valve stores only onoff_1, like a one-channel socket.
                        if (messageData.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "41"://双位开关
                    // Multi-key switches go through tocirculation, which maps the keys onoff_1 to
                    // onoff_4 onto their channels and saves after each one.
                    tocirculation(messageDatas, deviceDB1);
                    break;
                case "42":
                    tocirculation(messageDatas, deviceDB1);
                    break;
                case "43"://四键开关
                    tocirculation(messageDatas, deviceDB1);
                    break;
                case "49":
                    for (MessageData messageData : messageDatas) {//一位开关
                        if (messageData.key.equals("onoff_1")) {
                            deviceDB1.setOnoff_1("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "50"://双位开关（空调通用）
                    tocirculation(messageDatas, deviceDB1);
                    break;
                case "51":
                case "52"://三位开关
                    tocirculation(messageDatas, deviceDB1);
                    break;
                case "160"://门磁检测:
                    for (MessageData messageData : messageDatas) {
                        // Each magnet report stores the value, sets warnState to "1", stamps
                        // alarmTime with the current milliseconds as text and saves the row. Only
                        // after that is the announcement decided.
                        if (messageData.key.equals("magnet")) {
                            // The first magnet report on a row, while the stored magnet is still
                            // empty, is always considered for speech. Both branches speak only
                            // when the row's fId equals Constants2.fid.
                            if (TextUtils.isEmpty(deviceDB1.getMagnet())) {
                                deviceDB1.setMagnet("" + messageData.value);
                                deviceDB1.setWarnState("1");
                                setDeviceOnline(deviceDB1);
                                deviceDB1.setAlarmTime(System.currentTimeMillis() + "");//记录报警时间
                                deviceDB1.update(deviceDB1.getId());
                                if (deviceDB1.getfId() == Constants2.fid) {
                                    String value = messageData.value + "";
                                    // Value "0" may say closed, and any other value may say
                                    // opened. Closed is spoken when alarmState is "0" or "3", and
                                    // opened when it is "0" or "2". For example, with alarmState
                                    // "2", magnet "0" says nothing and magnet "1" says the name
                                    // plus 已开. getAlarmState must be non-null.
                                    if (value.equals("0")) {//关闭
                                        if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("3")) {
                                            RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "已关"));
                                        }
                                    } else {//打开
                                        if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("2")) {
                                            RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "已开"));
                                        }
                                    }
                                }
                            } else {
                                // The old value is read before it is overwritten, because it is
                                // the only way to tell afterwards whether the state changed.
                                String oldMagnet = deviceDB1.getMagnet();
                                deviceDB1.setMagnet("" + messageData.value);
                                deviceDB1.setWarnState("1");
                                setDeviceOnline(deviceDB1);
                                deviceDB1.setAlarmTime(System.currentTimeMillis() + "");//记录报警时间
                                deviceDB1.update(deviceDB1.getId());
                                if (deviceDB1.getfId() == Constants2.fid) {
                                    // Only announce when the magnet state actually changed
                                    if (!TextUtils.isEmpty(oldMagnet) && oldMagnet.equals(messageData.value + "")) {
                                        // continue only moves on to the next key in the batch. The
                                        // row has already been saved with the new warnState and
                                        // alarmTime even when nothing is spoken. For example, old
                                        // "1" and new "1" skip the speech, while old "1" and new
                                        // "0" fall through to the closed check.
                                        continue;
                                    }
                                    String value = messageData.value + "";
                                    if (value.equals("0")) {//关闭
                                        if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("3")) {
                                            RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "已关"));
                                        }
                                    } else {//打开
                                        if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("2")) {
                                            RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "已开"));
                                        }
                                    }
                                }
                            }
                        } else if (messageData.key.equals("alarmState")) {
                            // An alarmState report also raises warnState to "1", just as a magnet
                            // report does.
                            deviceDB1.setAlarmState("" + messageData.value);
                            deviceDB1.setWarnState("1");
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());

                        } else if (messageData.key.equals("warnState")) {
                            // warnState is only accepted when it is "0", and other values are
                            // ignored. This key is the only way the "1" set by magnet and
                            // alarmState is cleared.
                            if (("" + messageData.value).equals("0")) {
                                deviceDB1.setWarnState("0");
                                setDeviceOnline(deviceDB1);
                                deviceDB1.update(deviceDB1.getId());
                            }
                        } else if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "164"://烟雾报警器
                    for (MessageData messageData : messageDatas) {
                        // The smoke value is saved and then spoken through setSpeak, with the same
                        // alarmState gate as the other alarm sensors.
                        if (messageData.key.equals("smoke")) {
                            deviceDB1.setSmoke("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                            //语音报警
                            setSpeak(deviceDB1, "" + messageData.value);
                        } else if (messageData.key.equals("alarmState")) {
                            deviceDB1.setAlarmState("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "168"://人体红外感应
                    for (MessageData messageData : messageDatas) {
                        // Unlike smoke, a motion report also stamps alarmTime with the current
                        // milliseconds before the row is saved and spoken.
                        if (messageData.key.equals("motion")) {
                            deviceDB1.setMotion("" + messageData.value);
                            deviceDB1.setAlarmTime(System.currentTimeMillis() + "");
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                            //语音报警
                            setSpeak(deviceDB1, "" + messageData.value);
                        } else if (messageData.key.equals("alarmState")) {
                            deviceDB1.setAlarmState("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        } else if (messageData.key.equals("power")) {
                            deviceDB1.setPower("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "172":
                    for (MessageData messageData : messageDatas) {//温湿度
                        // Readings that are empty text or "0" are dropped without touching the
                        // row. Each accepted TEMP or HUMIDITY posts its own
                        // UpdataEnvironmentEvent, so a batch carrying both posts two events, and
                        // the second carries both new values.
                        if (messageData.key.equals("TEMP")) {
                            if (TextUtils.isEmpty(messageData.value + "") || messageData.value.equals("0")) {

                            } else {
                                deviceDB1.setTEMP("" + messageData.value);
                                setDeviceOnline(deviceDB1);
                                deviceDB1.update(deviceDB1.getId());
                                RxBus.getInstance().post(new UpdataEnvironmentEvent(deviceDB1));
                            }
                        } else if (messageData.key.equals("HUMIDITY")) {
                            if (TextUtils.isEmpty(messageData.value + "") || messageData.value.equals("0")) {

                            } else {
                                deviceDB1.setHUMIDITY("" + messageData.value);
                                setDeviceOnline(deviceDB1);
                                deviceDB1.update(deviceDB1.getId());
                                RxBus.getInstance().post(new UpdataEnvironmentEvent(deviceDB1));
                            }
                        }
                    }
                    break;
                case "113"://智能门锁
                    // The lock's screens hear its replies (lockState, addLockU, lockAck, modLockU), on
                    // the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // post only queues the Runnable. When this method runs on the main thread,
                        // subscribers get both events after the row updates below have finished.
                        // Both events carry the same raw list and the productId argument.
                        RxBus.getInstance().post(new DeviceChangeEvent4(deviceDB1.getIotId(), deviceDB1.getSubsetId(), productId, messageDatas));
                        RxBus.getInstance().post(new DeviceChangeEvent5(deviceDB1.getIotId(), deviceDB1.getSubsetId(), productId, messageDatas));
                    });
                    for (MessageData messageData : messageDatas) {
                        if (messageData.key.equals("openLock")) {
                            // openLock must be a JSON String, which Gson maps onto
                            // LockKeyManageBean. The row is not changed or saved for this key.
                            String lockJson = (String) messageData.value;
                            LockKeyManageBean lockKeyManageBean = new Gson().fromJson(lockJson, LockKeyManageBean.class);
                            String lockTypeStr = "";
                            // The unlock method is the two characters at index 4 and 5 of type.
                            // For example, a type of "000002" gives "02", which is spoken as 指纹开锁.
                            // type must be at least six characters long. A code with no case
                            // leaves lockTypeStr empty, and the sentence is spoken with no method
                            // in it.
                            String type = lockKeyManageBean.getType().substring(4, 6);
                            switch (type) {
                                case "00"://异常开锁
                                    lockTypeStr = "异常开锁";
                                    break;
                                case "01"://密码开锁
                                    lockTypeStr = "密码开锁";
                                    break;
                                case "02"://指纹开锁
                                    lockTypeStr = "指纹开锁";
                                    break;
                                case "03"://密码与指纹组合开锁
                                    lockTypeStr = "密码与指纹组合开锁";
                                    break;
                                case "04"://卡片开锁
                                    lockTypeStr = "卡片开锁";
                                    break;
                                case "05"://密码与卡片组合开锁
                                    lockTypeStr = "密码与卡片组合开锁";
                                    break;
                                case "06"://指纹与卡片组合开锁
                                    lockTypeStr = "指纹与卡片组合开锁";
                                    break;
                                case "07"://密码、指纹与卡片组合开锁
                                    lockTypeStr = "密码、指纹与卡片组合开锁";
                                    break;
                                case "10"://远程开锁
                                    lockTypeStr = "远程开锁";
                                    break;
                            }
                            // The sentence goes straight to SpeakTTSUtils rather than through a
                            // SpeakEvent, and it is not gated by the fId check or alarmState.
                            SpeakTTSUtils.getInstance().speak("用户" + lockKeyManageBean.getName() + "使用" + lockTypeStr + "方式打开了" + deviceDB1.getSubsetName());
                        } else if (messageData.key.equals("lockState")) {
                            // lockState is cast to String and saved, and the online flag is left
                            // alone.
                            deviceDB1.setLockState((String) messageData.value);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;
                case "173"://燃气报警
                    for (MessageData messageData : messageDatas) {
                        // The gas sensor handles natgas and alarmState only, so a power report for
                        // it is ignored.
                        if (messageData.key.equals("natgas")) {
                            deviceDB1.setNatgas("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                            setSpeak(deviceDB1, "" + messageData.value);
                        } else if (messageData.key.equals("alarmState")) {
                            deviceDB1.setAlarmState("" + messageData.value);
                            setDeviceOnline(deviceDB1);
                            deviceDB1.update(deviceDB1.getId());
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Posts a SpeakEvent for an alarm sensor, but only when the row's fId equals Constants2.fid.
     * Value "0" says the alarm was cancelled when alarmState is "0" or "3", and any other value
     * says it is alarming when alarmState is "0" or "2". For example, with alarmState "3", value
     * "1" says nothing and "0" says cancelled. With alarmState "1", nothing is ever spoken.
     */
    private static void setSpeak(DeviceDB deviceDB1, String daima) {
        if (deviceDB1.getfId() == Constants2.fid) {
            //语音报警
            if (daima.equals("0")) {
                if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("3")) {
                    RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "报警状态已取消"));
                }
            } else {
                if (deviceDB1.getAlarmState().equals("0") || deviceDB1.getAlarmState().equals("2")) {
                    RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "正在报警"));
                }
            }
        }
    }

    /**
     * Posts a low-battery SpeakEvent when speakPower is below 20. For example, 15 speaks
     * 电量低于百分之15, while 20 only logs.
     */
    private static void setSpeakPower(DeviceDB deviceDB1, int speakPower) {
        LogUtil.e("报警1次===" + deviceDB1.getSubsetName());
        if (speakPower < 20) {
            RxBus.getInstance().post(new SpeakEvent(deviceDB1.getSubsetName() + "电量低于百分之" + speakPower));
        }
    }

    /**
     * Maps each onoff_N key to refreshList with channel N. Any other key, such as power, is
     * skipped. Keys are applied in list order, and each one saves the row.
     */
    public static void tocirculation(List<MessageData> messageDatas, DeviceDB deviceDB) {
        for (MessageData messageData : messageDatas) {
            switch (messageData.key) {
                case "onoff_1":
                    refreshList(messageData, deviceDB, 1);
                    break;
                case "onoff_2":
                    refreshList(messageData, deviceDB, 2);
                    break;
                case "onoff_3":
                    refreshList(messageData, deviceDB, 3);
                    break;
                case "onoff_4":
                    refreshList(messageData, deviceDB, 4);
                    break;
            }
        }
    }

    /**
     * poistion is the channel number 1 to 4, not a list index, and any other number changes
     * nothing. Each case writes the value as text and saves the row.
     */
    private static void refreshList(MessageData messageData, DeviceDB deviceDB, int poistion) {
        switch (poistion) {
            case 1:
                deviceDB.setOnoff_1("" + messageData.value);
                setDeviceOnline(deviceDB);
                deviceDB.update(deviceDB.getId());

                break;
            case 2:
                deviceDB.setOnoff_2("" + messageData.value);
                setDeviceOnline(deviceDB);
                deviceDB.update(deviceDB.getId());
                break;
            case 3:
                deviceDB.setOnoff_3("" + messageData.value);
                setDeviceOnline(deviceDB);
                deviceDB.update(deviceDB.getId());

                break;
            case 4:
                deviceDB.setOnoff_4("" + messageData.value);
                setDeviceOnline(deviceDB);
                deviceDB.update(deviceDB.getId());
                break;
        }
    }

    /**
     * Mirrors a report into the list a screen is showing and tells handler which row changed. Rows
     * are changed in place and, except in the lock case, not saved to the database. A sub-device
     * row matches when subIotId is non-empty and equals its subset id. A top-level row matches
     * when device has no subset id and the row's iotId equals iotId.
     */
    public static void stateChangeUI(List<MessageData> messageDatas, String iotId, String subIotId, List<DeviceDB> deviceDBS, DeviceDB device, Handler handler) {
        // Any exception in the scan is caught below and printed. Rows updated before it keep their
        // changes, and later rows are skipped.
        try {

            // A null or empty list means there is nothing to update.
            if (deviceDBS != null && deviceDBS.size() > 0) {
                for (int i = 0; i < deviceDBS.size(); i++) {
                    // When device is null, no row is looked at.
                    if (deviceDBS.size() > i && device != null) {
                        // If device has a subset id, every row goes through the subset id
                        // comparison. If device has none, rows whose iotId equals iotId take the
                        // top-level branch below, and all other rows are compared by subset id.
                        // For example, a parent report with subIotId "" updates only rows that
                        // share its iotId.
                        if (!TextUtils.isEmpty(device.getSubsetId()) || !deviceDBS.get(i).getIotId().equals(iotId)) {
                            // An empty subIotId never matches here, so a parent report cannot
                            // reach sub-device rows through this branch.
                            if (deviceDBS.size() > i && !TextUtils.isEmpty(subIotId) && deviceDBS.get(i).getSubsetId().equals(subIotId)) {
                                // Each row's subset type must be non-null, since a switch on a
                                // null String throws and the catch below ends the scan.
                                switch (deviceDBS.get(i).getSubsetType()) {
                                    // Types "33" and "81" match but change nothing and send no
                                    // message.
                                    case "33"://次辅助开关
                                        break;
                                    case "37"://墙壁插座
                                        // Socket-style rows take onoff_1 only. Each accepted key
                                        // sends a what 0 message that carries just the position.
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                // setIsclickable(true) marks the row clickable once
                                                // a report for it has been applied.
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "38"://强弱电插座
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "39"://门路插座
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "40"://一位插座
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "41":
                                    case "42":
                                        // Types "41" and "42" use the list overload of
                                        // tocirculation, which updates the row at index i by
                                        // channel.
                                        tocirculation(messageDatas, i, deviceDBS, handler);
                                        break;
                                    case "43"://四键开关
                                        tocirculation(messageDatas, i, deviceDBS, handler);
                                        break;
                                    case "49":
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "50":
                                        tocirculation(messageDatas, i, deviceDBS, handler);
                                        break;
                                    case "51":
                                        LogUtil.e("三键开关收到", "次数");
                                        tocirculation(messageDatas, i, deviceDBS, handler);
                                        break;
                                    case "52":
                                        tocirculation(messageDatas, i, deviceDBS, handler);
                                        break;
                                    case "81"://智能窗帘
                                        break;
                                    case "32"://紧急按钮
                                        // Alarm sensors send what 1 messages carrying the
                                        // position, the subset name and the raw value. The bundle
                                        // does not say whether the value came from button or from
                                        // alarmState.
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("button")) {
                                                deviceDBS.get(i).setButton("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);


                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "164"://烟雾传感器
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("smoke")) {
                                                // For smoke, the value and online state are updated
                                                // and a what 1 message is sent.
                                                deviceDBS.get(i).setSmoke("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);

                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;

                                    case "128"://电磁阀
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                // The valve stores onoff_1 and sends a what 0
                                                // message, like a one-channel socket.
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage(i, handler);
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "97"://场景彩灯
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                // A direct onoff_1 report is stored on the list row
                                                // and refreshes it.
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                deviceDBS.get(i).setIsclickable(true);
                                                setMessage(i, handler);
                                            } else if (messageData.key.equals("leve")) {
                                                deviceDBS.get(i).setLeve("" + messageData.value);
                                                // The on/off state checked and forced to "1" here is
                                                // the device argument's, while the level goes into
                                                // the list row. If device is off ("0") or has no
                                                // state, it is set on and the row refreshed. If
                                                // device is already on, a message is sent only when
                                                // the row was offline.
                                                if (!TextUtils.isEmpty(device.getOnoff_1()) && device.getOnoff_1().equals("0")) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }
                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else if (TextUtils.isEmpty(device.getOnoff_1())) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }
                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                        setMessage(i, handler);
                                                    }
                                                }
                                            } else if (messageData.key.equals("colourRGB")) {
                                                // colourRGB follows the same rules as leve, but no
                                                // colour value is stored on the list row.
                                                if (!TextUtils.isEmpty(device.getOnoff_1()) && device.getOnoff_1().equals("0")) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }

                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);

                                                } else if (TextUtils.isEmpty(device.getOnoff_1())) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }

                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                        setMessage(i, handler);
                                                    }
                                                }
                                            }
                                        }

                                        break;
                                    case "98"://场景彩灯
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("onoff_1")) {
                                                // Type "98" mirrors "97". The onoff_1 case refreshes
                                                // the row but does not set it clickable.
                                                deviceDBS.get(i).setOnoff_1("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));

                                                setMessage(i, handler);
                                            } else if (messageData.key.equals("leve")) {
                                                deviceDBS.get(i).setLeve("" + messageData.value);
                                                // As for "97", the on/off check and the forced "1"
                                                // act on the device argument, and only the level
                                                // goes into the row.
                                                if (!TextUtils.isEmpty(device.getOnoff_1()) && device.getOnoff_1().equals("0")) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }
                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else if (TextUtils.isEmpty(device.getOnoff_1())) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }
                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                        setMessage(i, handler);
                                                    }
                                                }

                                            } else if (messageData.key.equals("colourRGB")) {
                                                if (!TextUtils.isEmpty(device.getOnoff_1()) && device.getOnoff_1().equals("0")) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }

                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);

                                                } else if (TextUtils.isEmpty(device.getOnoff_1())) {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                    }

                                                    device.setOnoff_1("1");
                                                    setMessage(i, handler);
                                                } else {
                                                    if (!deviceDBS.get(i).isOnline()) {
                                                        setDeviceOnline(deviceDBS.get(i));
                                                        setMessage(i, handler);
                                                    }

                                                }
                                            }
                                        }

                                        break;
                                    case "113"://智能门锁
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("lockState")) {
                                                // Here lockState goes to the device argument and is
                                                // saved to the database, not into the list row. The
                                                // row only becomes clickable, and no handler message
                                                // is sent.
                                                device.setLockState((String) messageData.value);
                                                device.update(device.getId());
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "160"://门磁感应
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("magnet")) {
                                                // A magnet report sets warnState to "1" and stamps
                                                // alarmTime on the list row, then sends what 1 with
                                                // the magnet value.
                                                deviceDBS.get(i).setMagnet("" + messageData.value);
                                                deviceDBS.get(i).setWarnState("1");
                                                setDeviceOnline(deviceDBS.get(i));
                                                deviceDBS.get(i).setAlarmTime(System.currentTimeMillis() + "");
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);

                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "168"://人体红外感应

                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("motion")) {
                                                // A motion report also stamps alarmTime on the row
                                                // before sending its what 1 message.
                                                deviceDBS.get(i).setMotion("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                deviceDBS.get(i).setAlarmTime(System.currentTimeMillis() + "");
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);


                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "171"://水浸
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("weather")) {
                                                // The water sensor's weather value is stored and
                                                // sent as a what 1 message.
                                                deviceDBS.get(i).setWeather("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);

                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);

                                            }
                                        }
                                        break;
                                    case "173"://燃气传感器
                                        for (MessageData messageData : messageDatas) {
                                            if (messageData.key.equals("natgas")) {
                                                // The gas sensor's natgas value is stored and sent
                                                // the same way, and alarmState also marks the row
                                                // clickable.
                                                deviceDBS.get(i).setNatgas("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);

                                            } else if (messageData.key.equals("alarmState")) {
                                                deviceDBS.get(i).setAlarmState("" + messageData.value);
                                                setDeviceOnline(deviceDBS.get(i));
                                                setMessage1(1, i, deviceDBS.get(i).getSubsetName(), "" + messageData.value, handler);
                                                deviceDBS.get(i).setIsclickable(true);
                                            }
                                        }
                                        break;
                                    case "176":
                                        // Type "176" posts a RefreshRoomEvent for each matching
                                        // row whatever keys the batch holds, and it changes
                                        // nothing in the list.
                                        RxBus.getInstance().post(new RefreshRoomEvent());
                                        break;

                                }
                            }
                        } else {
                            // Top-level rows take five keys. Each accepted key sends its own what
                            // 0 message, so a batch with switch and current sends two messages for
                            // the same position.
                            for (MessageData messageData : messageDatas) {
                                if (messageData.key.equals("switch")) {
                                    deviceDBS.get(i).setSwitch_0("" + messageData.value);
                                    deviceDBS.get(i).setIsclickable(true);
                                    setDeviceOnline(deviceDBS.get(i));
                                    setMessage(i, handler);
                                } else if (messageData.key.equals("pathSta")) {
                                    deviceDBS.get(i).setPathSta("" + messageData.value);
                                    deviceDBS.get(i).setIsclickable(true);
                                    setDeviceOnline(deviceDBS.get(i));
                                    setMessage(i, handler);
                                } else if (messageData.key.equals("ZBVersion")) {
                                    deviceDBS.get(i).setZBVersion("" + messageData.value);
                                    deviceDBS.get(i).setIsclickable(true);
                                    setDeviceOnline(deviceDBS.get(i));
                                    setMessage(i, handler);
                                } else if (messageData.key.equals("mac_report")) {
                                    deviceDBS.get(i).setMac_report("" + messageData.value);
                                    deviceDBS.get(i).setIsclickable(true);
                                    setDeviceOnline(deviceDBS.get(i));
                                    setMessage(i, handler);
                                } else if (messageData.key.equals("current")) {
                                    deviceDBS.get(i).setCurrent("" + messageData.value);
                                    deviceDBS.get(i).setIsclickable(true);
                                    setDeviceOnline(deviceDBS.get(i));
                                    setMessage(i, handler);
                                }
                            }
                        }
                    }


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a what 0 message whose bundle holds only "position". Message.obtain reuses a pooled
     * Message, and sendMessage queues it, so the receiver runs on the handler's thread after this
     * returns. handler must be non-null.
     */
    private static void setMessage(int i, Handler handler) {
        Message message = Message.obtain();
        message.what = 0;
        Bundle b = new Bundle();
        b.putInt("position", i);
        message.setData(b);
        handler.sendMessage(message);
    }

    /**
     * Like setMessage, but what is chosen by the caller (always 1 in this class), and the bundle
     * also carries "name" and "value" so the receiver can word an alarm without looking up the
     * row.
     */
    private static void setMessage1(int what, int i, String name, String value, Handler handler) {
        Message message = Message.obtain();
        message.what = what;
        Bundle b = new Bundle();
        b.putInt("position", i);
        b.putString("name", name);
        b.putString("value", value);
        message.setData(b);
        handler.sendMessage(message);
    }

    /**
     * List overload of tocirculation. It maps onoff_1 to onoff_4 onto channels 1 to 4 for the row
     * at index i and ignores other keys.
     */
    private static void tocirculation(List<MessageData> messageDatas, int i, List<DeviceDB> deviceDBS, Handler handler) {
        for (MessageData messageData : messageDatas) {
            switch (messageData.key) {
                case "onoff_1":
                    refreshList(messageData, i, 1, deviceDBS, handler);
                    break;
                case "onoff_2":
                    refreshList(messageData, i, 2, deviceDBS, handler);
                    break;
                case "onoff_3":
                    refreshList(messageData, i, 3, deviceDBS, handler);
                    break;
                case "onoff_4":
                    refreshList(messageData, i, 4, deviceDBS, handler);
                    break;
            }
        }
    }

    /**
     * position is the list index and poistion is the channel number. For example, (2, 3) writes
     * onoff_3 on the third row and sends position 2 to the handler. A channel outside 1 to 4 does
     * nothing.
     */
    private static void refreshList(MessageData messageData, int position, int poistion, List<DeviceDB> deviceDBS, Handler handler) {
        switch (poistion) {
            case 1:
                deviceDBS.get(position).setOnoff_1("" + messageData.value);
                setDeviceOnline(deviceDBS.get(position));
                setMessage(position, handler);
                deviceDBS.get(position).setIsclickable(true);
                break;
            case 2:
                deviceDBS.get(position).setOnoff_2("" + messageData.value);
                setDeviceOnline(deviceDBS.get(position));
                setMessage(position, handler);
                deviceDBS.get(position).setIsclickable(true);
                break;
            case 3:
                deviceDBS.get(position).setOnoff_3("" + messageData.value);
                setDeviceOnline(deviceDBS.get(position));
                setMessage(position, handler);
                deviceDBS.get(position).setIsclickable(true);
                break;
            case 4:
                deviceDBS.get(position).setOnoff_4("" + messageData.value);
                setDeviceOnline(deviceDBS.get(position));
                setMessage(position, handler);
                deviceDBS.get(position).setIsclickable(true);
                break;
        }
    }


    /**
     * Picks the tile icon from the product id and, for 1001696948, the subset type. Any pair
     * without a match falls back to R.mipmap.new_wangguan.
     */
    public static int getResId(int productId, String subsetType) {
        switch (productId) {
            case 1001696948:
                // An empty or null subset type is the parent row and gets the parent icon, which
                // also keeps the String switch below away from null.
                if (TextUtils.isEmpty(subsetType)) {
                    return R.mipmap.new_wangguan;
                }
                // Matching is on exact text, and several types share an icon. "37", "39" and "40"
                // all give new_yidongchazuo, and "97", "98" and "100" all give new_caideng. A type
                // with no case, for example "36", drops to the fallback below.
                switch (subsetType) {
                    case "32":
                        return R.mipmap.new_jinjianniu;
                    case "33":
                        return R.mipmap.new_zidingyikaiguan;
                    case "34":
                        return R.mipmap.new_qingjinkaiguan6;
                    case "35":
                        return R.mipmap.new_qingjinkaiguan4;
                    case "37":
                        return R.mipmap.new_yidongchazuo;
                    case "38"://强弱电插座
                        return R.mipmap.new_qiangbichazuo;
                    case "39"://移动插座
                        return R.mipmap.new_yidongchazuo;
                    case "40"://一位插座
                        return R.mipmap.new_yidongchazuo;
                    case "41"://双位开关
                        return R.mipmap.new_kaiguan2_1;
                    case "42"://三位开关
                        return R.mipmap.new_kaiguan3_1;
                    case "49"://一位开关
                        return R.mipmap.new_kaiguan1_1;
                    case "50"://双位开关（空调）
                        return R.mipmap.new_kaiguan2_1;
                    case "51"://三位开关
                        return R.mipmap.new_kaiguan3_1;
                    case "81":
                        return R.mipmap.new_chuanglian_kaiguan_hs;
                    case "100"://智能灯带
                    case "97"://场景彩灯(rgb)
                    case "98"://场景彩灯(单色)
                        return R.mipmap.new_caideng;
                    case "113"://智能门锁
                        return R.mipmap.new_zhineng_mensuo;
                    case "128"://电磁阀
                        return R.mipmap.new_zhinengmenfa;
                    case "160"://门磁感应
                        return R.mipmap.new_menci;
                    case "164"://烟雾传感器
                        return R.mipmap.new_yanwubaojin;
                    case "168"://人体红外感应
                        return R.mipmap.new_rentihongwai;

                    case "171":
                        return R.mipmap.new_shuiqinbaojin;
                    case "172":
                        return R.mipmap.new_temperature_humidity;
                    case "173"://燃气传感器
                        return R.mipmap.new_ranqibaojin;
                    case "174"://中央空调
                        return R.mipmap.new_vrv;

                }
                return R.mipmap.new_wangguan;

            case 1004207603:
                return R.mipmap.new_yidongchazuo;
            case 1007814909:
                return R.mipmap.new_yidongchazuo;
            case 1008672832:
                // 1008672832 and 1007860899 choose their icon from subsetType in hwdifferentiate.
                return hwdifferentiate(subsetType);
            case 1022982375:
                return R.mipmap.hc_household;
            case 1087782667:
                return R.mipmap.new_yidongchazuo;
            case 1007860899:
                return hwdifferentiate(subsetType);
            case 1005648347:
                return R.mipmap.new_shexiangtou;

        }
        // Any product id with no case, including 2 and 1079030353, gets the same icon as the
        // parent row.
        return R.mipmap.new_wangguan;
    }

    /**
     * Chooses the icon for the infrared product ids. An empty subsetType or "-1" gives
     * new_yaokongguanjia, and "0" gives new_zidingyi_hw. Codes must match the listed text exactly,
     * so "016384" will not match "16384", and any unmatched code gives new_kongtiao.
     */
    private static int hwdifferentiate(String subsetType) {
        if (TextUtils.isEmpty(subsetType) || subsetType.equals("-1"))
            return R.mipmap.new_yaokongguanjia;
        switch (subsetType) {
            case "16384":
                return R.mipmap.new_btn_stb;
            case "49152":
                return R.mipmap.new_btn_air;
            case "8960":
                return R.mipmap.new_btn_dc;
            case "12544":
                return R.mipmap.new_btn_robot;
            case "12032":
                return R.mipmap.new_btn_hw;
            case "8192":
                return R.mipmap.new_btn_tv;
            case "32768":
                return R.mipmap.new_btn_fans;
            case "24576":
                return R.mipmap.new_btn_dvd;
            case "9984":
                return R.mipmap.new_btn_ap;
            case "40960":
                return R.mipmap.new_btn_pjt;
            case "8448":
                return R.mipmap.new_btn_iptv;
            case "10496":
                return R.mipmap.new_btn_audio;
            case "0":
                return R.mipmap.new_zidingyi_hw;
        }

        return R.mipmap.new_kongtiao;
    }

    /**
     * Returns the string resource for a tile's type name, using the same product id and subset
     * type split as getResId. Here 1022982375 shares the infrared name, while getResId gives it
     * hc_household. Unmatched pairs fall back to home_gateway_1_List.
     */
    public static int getDeviceTypeName(int productId, String subsetType) {
        switch (productId) {
            case 1001696948:
                // An empty subset type names the parent row, which also guards the switch below
                // against null.
                if (TextUtils.isEmpty(subsetType)) {
                    return R.string.home_gateway_1_List;
                }
                // Names follow the icon groups only in part. "37" and "39" share the zigbee socket
                // name, but "40" shares its name with the one-key switch "49" rather than with the
                // sockets.
                switch (subsetType) {
                    case "32":
                        return R.string.home_emergencyButton_1_List;
                    case "33":
                        return R.string.home_CustomSwitch_1_List;
                    case "34":
                        return R.string.home_6_scenarioSwitch_List_xb;
                    case "35":
                        return R.string.home_4_scenarioSwitch_List_xb;

                    case "37":
                        return R.string.home_socket_zigbee_1_List;
                    case "38"://强弱电插座
                        return R.string.home_SmartWallSocket_1_List;
                    case "39"://移动插座
                        return R.string.home_socket_zigbee_1_List;
                    case "40"://一位插座
                        return R.string.home_1_switch_1_List;
                    case "41"://双位开关
                        return R.string.home_2_switch_1_List;
                    case "42"://三位开关
                        return R.string.home_3_switch_1_List;
                    case "49"://一位开关
                        return R.string.home_1_switch_1_List;
                    case "50"://双位开关（空调）
                        return R.string.home_2_switch_1_List;
                    case "51"://三位开关
                        return R.string.home_3_switch_1_List;
                    case "81":
                        return R.string.home_CurtainMotor_crosswise_List;
                    case "97"://场景彩灯(rgb)
                    case "98"://场景彩灯(单色)
                    case "100"://智能灯带
                        return R.string.home_AtmosphereLamp_1_List;

                    case "113"://智能门锁
                        return R.string.home_DoorLock_1_List;
                    case "128"://电磁阀
                        return R.string.home_ValveController_List;
                    case "160"://门磁感应
                        return R.string.home_DoorWindowSensor_List;
                    case "164"://烟雾传感器
                        return R.string.home_SmokeAlarm_1_List;
                    case "168"://人体红外感应
                        return R.string.home_HumanBodySensor_1_List;
                    case "171":
                        return R.string.home_FloodAlarm_1_List;
                    case "172":
                        return R.string.home_EnvironmentBox_1_List;
                    case "173"://燃气传感器
                        return R.string.home_GasAlarm_1_List;
                    case "174"://中央空调
                        return R.string.home_centralAir_1_List;
                }
                return R.string.home_gateway_1_List;
            case 1004207603:
                return R.string.home_socket_wifi_1_List;
            case 1007814909:
                return R.string.home_socket_wifi_1_List;
            case 1008672832:
                return R.string.home_InfraredRemoteControl_List;
            case 1022982375:
                return R.string.home_InfraredRemoteControl_List;
            case 1007860899:
                return R.string.home_InfraredRemoteControl_List;
            case 1087782667:
                return R.string.home_socket_wifi_1_List;
            case 1005648347:
                return R.string.home_camera_SM620_1_List;
        }
        // Any product id with no case, such as 2, is named as the parent row.
        return R.string.home_gateway_1_List;
    }


    private static void setDeviceOnline(DeviceDB subsetDB) {
    }

}
