/*
 * Turns a recognized voice command into device actions by comparing pinyin strings. controlDev
 * normalizes Chinese numerals to digits with dehydrate, converts the text to pinyin with no
 * separator, and hands it to control(). control() loads the current user's cloud devices and
 * infrared devices from LitePal and looks in the text for pinyin forms of device names and of
 * command words such as 打开 and 关闭. Cloud devices are driven through controlWifiDevice or through
 * controlZigbeeDevice, switchOnoff and sendContrl, which send either by LAN MQTT or through a
 * DeviceController. Infrared devices get stored key codes written with SendCode, and air
 * conditioners get a patched byte frame. Outcomes are reported as MessageTipsEvent on RxBus, and
 * the singleton keeps the device lists, the controller and the success and ishave flags as state
 * shared across calls.
 */
package com.ixdelin.lianlianujia.speak;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.MessageTipsEvent;
import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * 识别语言并执行
 */
public class MagicMirrorRecognizer {
        /**
         * The single shared instance is created when the class loads. The private constructor
         * below stops any other instance from being made, so every caller shares the device lists,
         * flags and controller held in the fields.
         */
        private static final MagicMirrorRecognizer instance = new MagicMirrorRecognizer();

    private MagicMirrorRecognizer() {

    }
    /**
     * Returns the same object on every call, so state left by one command, such as the last
     * DeviceController, is still there when the next command runs.
     */
    public static MagicMirrorRecognizer getInstance() {
        return instance;
    }
    /**
     * Holds at most one controller at a time. sendContrl and controlWifiDevice destroy the
     * previous controller before they create a new one, and onDestroy releases it and sets this
     * field back to null.
     */
    public DeviceController deviceController;

    /**
     * Indexed by digit value, so dehydrate can replace CHN_NUMBER[i] with the text of i. For
     * example, 二 at index 2 becomes "2". 十 is not in this table and is handled separately after
     * this pass.
     */
    private String[] CHN_NUMBER = {"零","一","二","三","四","五","六","七","八","九"};
    /**
     * Both lists are reloaded at the start of every control() call. infrared() and the device loop
     * therefore always see the stored state from the moment the command arrived, not from an
     * earlier command.
     */
    private  List<DeviceDB>dbList;
    private  List<ETDevice> etDevices;
    /**
     * dehydrate must run before the pinyin conversion because its patterns match Chinese
     * characters. For example, "打开二十六度" first becomes "打开26度", and only then is it converted to
     * pinyin.
     */
    public void controlDev(String content) {
        String result = getPinying(dehydrate(content));
        control(result);
    }
    /**
     * The separator is empty, so syllables run together and every match in this class is a plain
     * substring test on the result. A word therefore matches inside a longer word: the pinyin of 开
     * is contained in the pinyin of 打开 and of 开启. Characters that share a reading also match each
     * other.
     */
    private String getPinying(String content){
        return Pinyin.toPinyin(content, "");
    }
    /**
     * Can be called more than once. After it runs, the next cloud send creates a new controller.
     */
    public void onDestroy() {
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
    }
    /**
     * Used only by controlAir. It is reset at the start of each air-conditioner command and set
     * once a command word has patched the frame. The frame is sent only while it is true.
     */
    private boolean success=false;
    /**
     * Splits on whether the text contains the pinyin of 模式. Scene commands go one way and device
     * commands the other, and infrared devices are checked on both paths.
     */
    private void control(String result) {
        // Both queries filter on the "pid" preference (default ""), so only rows stored under the
        // current user are considered.
        dbList = LitePal.where("username=?", SharedPreferencesMgr.getString("pid","")).find(DeviceDB.class);
        etDevices=LitePal.where("username=?", SharedPreferencesMgr.getString("pid","")).find(ETDevice.class);
        // A sentence that contains 模式 never reaches the cloud device loop below, even if it also
        // names a cloud device.
        if (result.contains(getPinying("模式"))) {
            // Because 开 is in this list, any word whose pinyin contains that syllable qualifies,
            // which already covers 打开 and 开启.
            if (result.contains(getPinying("执行"))||result.contains(getPinying("开启"))||result.contains(getPinying("开"))
                ||result.contains(getPinying("打开"))||result.contains(getPinying("启动"))) {
                // The event carries the pinyin text, not the original Chinese. It is posted only
                // while the scene view flag is set; otherwise a tip says the scene screen is not
                // ready.
                if (Constants2.isInitSceneView){
                //发送信息执行场景模式
                    RxBus.getInstance().post(new SpeekEvent(result));
                }else {
                    RxBus.getInstance().post(new MessageTipsEvent("情景界面未初始化"));
                }
            }
           // Runs whether or not an open word was found, so an infrared device named in a scene
           // sentence is still driven.
           infrared(result);
        }else {
            // Reset for each device command. The branches below, adapter and controlAir set it to
            // true when they recognize an action.
            ishave=false;
            // Every device is tested. If several device names appear in one sentence, each matched
            // device gets its own command, in list order.
            for (DeviceDB db : dbList) {
                    // Rows with no subset name are matched by display name. Of these rows, only
                    // the two product ids below are acted on. Rows that have a subset name are
                    // handled only when their product id is the one tested further down, and all
                    // other rows are skipped.
                    if (TextUtils.isEmpty(db.getSubsetName())) {
                        // The display name goes through dehydrate just like the command, so a
                        // device named 二号灯 is compared as "2号灯" on both sides.
                        if (result.contains(getPinying(dehydrate(db.getDisplayName())))) {
                            if (db.getProductId() == 1007814909 || db.getProductId() == 1004207603) {
                                // Open words are tested before close words, so a sentence holding
                                // both opens the device. Unlike the mode branch, 开 on its own is
                                // not in this list.
                                if (result.contains(getPinying("打开"))||result.contains(getPinying("开启"))||result.contains(getPinying("启动"))) {             //如果是打开
                                    ishave=true;
                                    // switch_0 holds "1" for on and "0" for off. A command is sent
                                    // only for "0" while the device is online; "1" gives an
                                    // already-on tip and any other value gives an unsupported tip.
                                    if (db.getSwitch_0().equals("1")) {
                                        //已经打开了
                                    RxBus.getInstance().post(new MessageTipsEvent(db.getDisplayName()+"已是开着的"));
                                    } else if (db.getSwitch_0().equals("0")) {
                                        if (db.isOnline()) {
                                            //发送控制 打开
                                            controlWifiDevice(db, "switch",1);
                                        } else {
                                        RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                                        }
                                    } else {
                                        //以上都不是
                                      RxBus.getInstance().post(new MessageTipsEvent("抱歉！此设备不支持此操作"));
                                    }
                                } else if (result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了"))){
                                     // Close branch: this is reached only when no open word
                                     // matched. The switch command with value 0 is sent only when
                                     // switch_0 is "1" and the device is online.
                                     ishave=true;
                                    //如果是关闭
                                    if (db.getSwitch_0().equals("1")) {                               //如果状态是开着的
                                        if (db.isOnline()) {
                                            //发送控制 关闭
                                            controlWifiDevice(db, "switch",0);
                                        } else {
                                            RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                                        }
                                    } else if (db.getSwitch_0().equals("0")) {                        //如果状态是关着的
                                      // Already off, so no command is sent and only a tip is
                                      // shown.
                                      RxBus.getInstance().post(new MessageTipsEvent(db.getDisplayName() + "已是关着的"));
                                    } else {
                                     RxBus.getInstance().post(new MessageTipsEvent("抱歉！此设备不支持此操作"));
                                    }
                                }
                            }

                        }

                    } else if (db.getProductId() == 1001696948) {
                        // Subset types 41, 42, 43, 50, 51 and 52 go through adapter, which can
                        // match one name out of a comma-separated list. All other types are
                        // matched against the whole subset name.
                        switch (db.getSubsetType()) {
                            case "41":
                            case "42":
                            case "43":
                            case "50":
                            case "51":
                            case "52":
                                adapter(result, db);
                                break;
                            default:
                                //通用控制
                                if (result.contains(getPinying(dehydrate(db.getSubsetName())))) {
                                    // Here close is tested before open, which is the reverse of
                                    // the display-name branch. A sentence with both 打开 and 关闭
                                    // therefore turns a subset device off. Events passed on are 0
                                    // for close, 1 for open and 2 for stop.
                                    if (result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了"))) {
                                     ishave=true;
                                        if (db.isOnline()) {
                                            controlZigbeeDevice(db, 0);
                                        } else {
                                            RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                                        }
                                    } else if (result.contains(getPinying("打开"))||result.contains(getPinying("开启"))||result.contains(getPinying("启动"))) {
                                        ishave=true;
                                        if (db.isOnline()) {
                                            controlZigbeeDevice(db, 1);
                                        } else {
                                            RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                                        }
                                    }
                                    else if (result.contains(getPinying("停")) || result.contains(getPinying("停止")) || result.contains(getPinying("暂停"))) {
                                        // A stop word acts only on subset type 81. For any other
                                        // type it is ignored, no message is posted and ishave is
                                        // left unchanged.
                                        if (db.getSubsetType().equals("81")) {
                                            ishave=true;
                                            if (db.isOnline()) {
                                                controlZigbeeDevice(db, 2);
                                            } else {
                                                RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }

            }
           // Runs after the cloud loop, so one sentence can drive both a cloud device and an
           // infrared device that share a name.
           infrared(result);
        }
    }


    /**
     * 红外设备控制
     * @param result
     */
    private void infrared(String result) {
        // Infrared devices are matched by dehydrated name. Each matched device takes one of three
        // routes: type 0xc000 goes to controlAir, types 0 and 0x2300 send every key whose name
        // appears in the command, and all other types go to controlInfrared.
        if (etDevices!=null&&etDevices.size()>0) {
            for (ETDevice etDevice : etDevices) {
                if (result.contains(getPinying(dehydrate(etDevice.GetName())))) {
                    // This type is handled by patching one stored frame rather than by looking up
                    // keys.
                    if (etDevice.GetType() == 0xc000) {
                        //空调,有复合按钮 只能单独写
                        controlAir(etDevice, result);
                    }else {
                        // Key names go through getPinying without dehydrate. They are compared in
                        // their stored form, while the command has had its numerals turned into
                        // digits.
                        if (etDevice.GetType() == 0 || etDevice.GetType() == 0x2300) {
                        //按按键名称匹配
                            List<ETKey> keys = etDevice.getmKeyList();
                            for (ETKey k : keys) {
                                // If several key names appear in the sentence, each of those keys
                                // is written, in list order.
                                if (result.contains(getPinying(k.GetName()))) {
                                    SendCode.write(k.GetValue(), etDevice.getIotId());
                                }
                            }
                        }else {
                            // Open and close words are handled here by fixed key codes; any other
                            // wording falls back to matching key names.
                            controlInfrared(etDevice,result);
                        }
                    }
                }
            }
        }
    }

    /**
     * 红外设备开关及按键控制
     * @param etDevice
     * @param result
     */
    private void controlInfrared(ETDevice etDevice, String result) {
        // Open words are tested first and include 开 alone, and close words include 关 alone. A
        // device name that contains either character therefore steers the command into one of
        // these two branches. For listed device types a single fixed key code is sent through
        // findKey; unlisted types send nothing for open or close.
        List<ETKey> keys = etDevice.getmKeyList();
        // Because of the pinyin substring matching, any sentence containing 开 or 关 skips the
        // key-name fallback at the bottom, even when it also names a key.
        if (result.contains(getPinying("打开"))||result.contains(getPinying("开启"))||result.contains(getPinying("开"))) {
            switch (etDevice.GetType()) {
                case 0x2000:
                    findKey(etDevice, 0x200B);
                    break;
                case 0x2100:
                    findKey(etDevice, 0x2101);
                    break;
                case 0x2700:
                    findKey(etDevice, 0x2701);
                    break;
                case 0x2900:
                    findKey(etDevice,0x290B);
                    break;
                case 0x2F00:
                    findKey(etDevice,0x2F01);
                    break;
                case 0x3100:
                    findKey(etDevice,0x3101);
                    break;
                case 0x4000:
                    findKey(etDevice,0x4001);
                    break;
                case 0x6000:
                    findKey(etDevice,0x600B);
                    break;
                case 0x8000:
                    findKey(etDevice,0x8001);
                    break;
                case 0xA000:
                    findKey(etDevice,0xA001);
                    break;
                default:
                    break;
            }
        }
        else if (result.contains(getPinying("关闭"))||result.contains(getPinying("关掉"))||result.contains(getPinying("关"))) {
            // Most types use the same key code for close as for open. Only 0x3100 and 0xA000
            // differ: they use 0x3103 and 0xA003 here instead of 0x3101 and 0xA001.
            switch (etDevice.GetType()) {
                case 0x2000:
                    findKey(etDevice, 0x200B);
                    break;
                case 0x2100:
                    findKey(etDevice, 0x2101);
                    break;
                case 0x2700:
                    findKey(etDevice, 0x2701);
                    break;
                case 0x2900:
                    findKey(etDevice,0x290B);
                    break;
                case 0x2F00:
                    findKey(etDevice,0x2F01);
                    break;
                case 0x3100:
                    findKey(etDevice,0x3103);
                    break;
                case 0x4000:
                    findKey(etDevice,0x4001);
                    break;
                case 0x6000:
                    findKey(etDevice,0x600B);
                    break;
                case 0x8000:
                    findKey(etDevice,0x8001);
                    break;
                case 0xA000:
                    findKey(etDevice,0xA003);
                    break;
                default:
                    break;
            }
        }else {
            // Reached only when neither 开 nor 关 appears. It then works the same way as the name
            // matching in infrared(), writing every key whose name is in the sentence.
            for (ETKey k : keys) {
                    if (result.contains(getPinying(k.GetName()))) {
                        SendCode.write(k.GetValue(), etDevice.getIotId());
                    }
                }
        }
    }
    /**
     * Writes every key in the device's list whose code equals key, so a duplicated code is sent
     * twice. If no key has that code, nothing is sent and no tip is posted.
     */
    private void findKey(ETDevice etDevice,int key) {
        List<ETKey> keys = etDevice.getmKeyList();
              for (ETKey k : keys) {
                  if (k.GetKey() == key) {
                      SendCode.write(k.GetValue(), etDevice.getIotId());
                  }
              }
    }

    /**
     * Shared across calls and reset only in control()'s device branch. Reading it tells only
     * whether some path has recognized an action since the last reset.
     */
    boolean ishave = false;
    /**
     * Works from one stored frame instead of separate keys. It copies the value of key code
     * 0xC001, overwrites some bytes according to the first command word that matches, recomputes
     * the final sum byte, and writes the frame. If no frame is found or no word matches, nothing
     * is sent.
     */
    private void controlAir(ETDevice etd,String result) {
        success = false;
        // Keys are loaded again from LitePal by the device id as a string, instead of using
        // getmKeyList as the other infrared paths do.
        List<ETKey> keys = LitePal.where("mDID=?", etd.GetID() + "").find(ETKey.class);
        LogUtil.e("deviceeererer:"+keys.toString());
        byte[] buffer = null;
        // If several keys have code 0xC001, the last one in query order supplies the frame.
        for (ETKey key : keys) {
                if (key.GetKey() == 0xC001) {
                    buffer = key.GetValue();
                }
        }
        // Set before any check, so it is updated even when no frame or no command word is found.
        // The write at the end passes only the buffer, with no device id.
        Constants2.HWiotId = etd.getIotId();
        LogUtil.e("空调温度", result);
        // The checks below form one else-if chain, so only the first matching word counts. For
        // example, "打开空调26度" runs only the open branch and never reaches the temperature branches.
        if (buffer!=null) {
            // Writes reach index 10 and the last byte holds the sum, so the stored frame must be
            // at least 11 bytes long.
            if (result.contains(getPinying("打开")) || result.contains(getPinying("开启")) || result.contains(getPinying("启动"))) {
                buffer[4] = (byte) 0x19;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了"))) {
                buffer[8] = (byte) 0x00;
                buffer[9] = (byte) 0x01;
                success = true;
            } else if (result.contains(getPinying("睡眠"))) {
                buffer[4] = (byte) 0x1A;
                buffer[5] = (byte) 0x01;
                buffer[6] = (byte) 0x01;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("静音"))) {
                buffer[4] = (byte) 0x1B;
                buffer[5] = (byte) 0x02;
                buffer[6] = (byte) 0x02;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("制冷")) || result.contains("MEIDEZHINENG")) {
                LogUtil.e("制冷打印","来了");
                buffer[4] = (byte) 0x13;
                buffer[5] = (byte) 0x01;
                buffer[6] = (byte) 0x01;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("除湿"))) {
                // Same bytes as the 制冷 branch except byte 10, which is 0x03 here and 0x02 there.
                buffer[4] = (byte) 0x13;
                buffer[5] = (byte) 0x01;
                buffer[6] = (byte) 0x01;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x03;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("制热"))) {
                buffer[4] = (byte) 0x1E;
                buffer[5] = (byte) 0x01;
                buffer[6] = (byte) 0x02;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x05;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("风速"))) {
                // The level is taken from the word after 风速, and 自动, 1级, 衣档 and 1档 all give level
                // 1. If 风速 appears with no level word, success stays false and nothing is sent.
                if (result.contains(getPinying("自动")) || result.contains(getPinying("1级")) || result.contains(getPinying("衣档")) || result.contains(getPinying("1档"))) {
                    // Byte 5 takes the level number directly: 1 through 4 for the four level
                    // branches below.
                    buffer[5] = (byte) 0x01;
                    buffer[6] = (byte) 0x02;
                    buffer[7] = (byte) 0x01;
                    buffer[8] = (byte) 0x01;
                    buffer[9] = (byte) 0x01;
                    buffer[10] = (byte) 0x02;
                    success = true;
                } else if (result.contains(getPinying("2级")) || result.contains(getPinying("2档"))) {
                    buffer[5] = (byte) 0x02;
                    buffer[6] = (byte) 0x02;
                    buffer[7] = (byte) 0x01;
                    buffer[8] = (byte) 0x01;
                    buffer[9] = (byte) 0x01;
                    buffer[10] = (byte) 0x02;
                    success = true;
                    LogUtil.e("buferrss1114123", Arrays.toString(buffer) + "/" + buffer.length);
                } else if (result.contains(getPinying("3级")) || result.contains(getPinying("3档"))) {
                    buffer[5] = (byte) 0x03;
                    buffer[6] = (byte) 0x02;
                    buffer[7] = (byte) 0x01;
                    buffer[8] = (byte) 0x01;
                    buffer[9] = (byte) 0x01;
                    buffer[10] = (byte) 0x02;
                    success = true;
                } else if (result.contains(getPinying("4级")) || result.contains(getPinying("4档"))) {
                    buffer[5] = (byte) 0x04;
                    buffer[6] = (byte) 0x02;
                    buffer[7] = (byte) 0x01;
                    buffer[8] = (byte) 0x01;
                    buffer[9] = (byte) 0x01;
                    buffer[10] = (byte) 0x02;
                    success = true;
                }
            } else if (result.contains(getPinying("向上"))) {
                // 向上, 向下 and 正常 differ only in byte 6, which is 1, 3 and 2 respectively.
                buffer[6] = (byte) 0x01;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("向下"))) {
                buffer[6] = (byte) 0x03;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("正常"))) {
                buffer[6] = (byte) 0x02;
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("自动风向"))) {
                // These three direction branches set different subsets of bytes from the branches
                // above, so bytes they leave alone keep whatever the stored frame held.
                buffer[7] = (byte) 0x02;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x05;
                success = true;
            } else if (result.contains(getPinying("上下扫风"))) {
                buffer[6] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x04;
                success = true;
            } else if (result.contains(getPinying("左右扫风"))) {
                buffer[7] = (byte) 0x01;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x04;
                success = true;
            } else if (result.contains(getPinying("强劲"))) {
                buffer[5] = (byte) 0x04;
                buffer[6] = (byte) 0x01;
                buffer[7] = (byte) 0x00;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x04;
                success = true;
            } else if (result.contains(getPinying("16度"))) {
                // For every temperature, byte 4 is the degree number itself: 16度 gives 0x10, 25度
                // gives 0x19 and 30度 gives 0x1E. The pinyin of "16度" is not contained in "26度", so
                // these branches do not catch each other.
                buffer[4] = (byte) 0x10;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("17度"))) {
                buffer[4] = (byte) 0x11;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("18度"))) {
                buffer[4] = (byte) 0x12;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("19度"))) {
                buffer[4] = (byte) 0x13;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("20度"))) {
                buffer[4] = (byte) 0x14;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("21度"))) {
                buffer[4] = (byte) 0x15;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("22度"))) {
                buffer[4] = (byte) 0x16;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("23度"))) {
                buffer[4] = (byte) 0x17;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("24度"))) {
                buffer[4] = (byte) 0x18;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("25度"))) {
                buffer[4] = (byte) 0x19;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
                LogUtil.e("buferrss1112525", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("26度"))) {
                buffer[4] = (byte) 0x1A;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("27度"))) {
                buffer[4] = (byte) 0x1B;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("28度"))) {
                buffer[4] = (byte) 0x1C;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("29度"))) {
                buffer[4] = (byte) 0x1D;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            } else if (result.contains(getPinying("30度"))) {
                buffer[4] = (byte) 0x1E;
                buffer[8] = (byte) 0x01;
                buffer[9] = (byte) 0x01;
                buffer[10] = (byte) 0x02;
                success = true;
            }

            // The sum is built after patching, so it covers the bytes changed above.
            if (success) {
                //最后一位为前面各字节之和
                int x = 0;
                // Every byte except the last is added as a signed Java byte.
                for (int i = 0; i < buffer.length - 1; i++) {
                    x += buffer[i];
                }
                // Only the low 8 bits are kept, which gives the same result as summing unsigned
                // values. For example, bytes 0x10, 0x20 and 0xF0 add up to 16 + 32 − 16 = 32 as
                // signed values, or 0x120 unsigned, and both give 0x20.
                buffer[buffer.length - 1] = (byte) x;

                // Sent with the single-argument write and no device id. Constants2.HWiotId was set
                // to this device's id earlier in the method.
                SendCode.write(buffer);
                ishave=true;
            }
        }
    }

    /**
     * Open and close only; stop words are not handled here. A name without a comma is matched
     * whole. With a comma, each row is matched only by the name at its own position. For example,
     * "主灯,筒灯" with positionid 1 acts only when 筒灯 is in the sentence.
     */
    private void adapter(String result,DeviceDB db) {
        if (db.getSubsetName().contains(",")) {
            // getPositionid picks one of the comma-separated names; a position past the last name
            // takes the first.
            if (result.contains(getPinying(dehydrate(db.getSubsetName().split(",")[db.getPositionid() >= db.getSubsetName().split(",").length ? 0 : db.getPositionid()])))) {
                // Close is tested before open, as in control()'s generic branch.
                if (result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了"))) {
                   ishave=true;
                    if (db.isOnline()) {
                        controlZigbeeDevice(db, 0);
                    } else {
                        RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                    }
                } else if (result.contains(getPinying("打开"))||result.contains(getPinying("开启"))||result.contains(getPinying("启动"))) {
                    ishave=true;
                    if (db.isOnline()) {
                        controlZigbeeDevice(db, 1);
                    } else {
                        RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                    }
                }

            }
        } else {
            // Same as the comma case, but the whole subset name must appear in the sentence.
            if (result.contains(getPinying(dehydrate(db.getSubsetName())))) {
                if (result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了"))) {
                    ishave=true;
                    if (db.isOnline()) {
                        controlZigbeeDevice(db, 0);
                    } else {
                        RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                    }
                } else if (result.contains(getPinying("打开"))||result.contains(getPinying("开启"))||result.contains(getPinying("启动"))) {
                    ishave=true;
                    if (db.isOnline()) {
                        controlZigbeeDevice(db, 1);
                    } else {
                        RxBus.getInstance().post(new MessageTipsEvent("设备是离线状态"));
                    }
                }

            }
        }
    }


    /**
     * event is 0 for close, 1 for open and 2 for stop. Gang-switch types go to switchOnoff, which
     * picks onoff_1 through onoff_4 by positionid. Single-channel types compare onoff_1 with "0"
     * and send only when the state would change. Type 81 sends curtainSta with the event value and
     * no state check. Unlisted types get an unsupported tip.
     */
    private void controlZigbeeDevice(DeviceDB db, int event) {
        switch (db.getSubsetType()) {
            // Type 33 reaches this method only from control()'s generic path, because adapter
            // handles only 41 to 43 and 50 to 52.
            case "33":
                switchOnoff(db,event);
                break;
            case "37":
                // The single-channel cases handle events 0 and 1 only, so a stop event (2) does
                // nothing and posts no tip.
                switch (event) {
                    case 1:
                        // onoff_1 equal to "0" means off, so open sends 1. Any other stored value
                        // is treated as already on.
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }
                break;
            case "40":
                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            ToastUtils.showToast(db.getSubsetName() + "已是开着的");
                            // This type also shows a toast in addition to the bus tip.
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }
                break;

            case "41":

                switchOnoff(db,event);
                break;
            case "42":

                switchOnoff(db,event);
                break;
            case "43":
                switchOnoff(db,event);
                break;
            case "98":

                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }
                break;

            case "50":
                switchOnoff(db,event);
                break;
            case "51":
                LogUtil.e("三键开关执行","次数");
               switchOnoff(db,event);
                break;
            case "52":

                switchOnoff(db,event);
                break;
            case "97":
                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }
                break;
            case "128":

                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }

                break;
            case "39":
                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }

                break;
            case "49":
                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }

                break;
            // All three events are passed straight through as the curtainSta value: 0, 1 or 2.
            case "81"://有停功能
                switch (event) {
                    case 0:
                        //关闭
                        sendContrl(db, "curtainSta", 0);
                        break;
                    case 1:
                        //打开
                        sendContrl(db, "curtainSta", 1);
                        break;
                    case 2:
                        //停止
                        sendContrl(db, "curtainSta", 2);
                        break;
                }
                break;
            case "38":
                switch (event) {
                    case 1:
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                        }
                        break;
                    case 0:
                        if (db.getOnoff_1().equals("0")) {
                            RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                        break;
                }
                break;

            // Also reached by any subset type that control() routes here without a case above.
            default:
                RxBus.getInstance().post(new MessageTipsEvent("抱歉！此设备不支持此操作"));
                break;
        }
    }


    /**
     * 发送控制
     * @param db
     */
    private void sendContrl(DeviceDB db,String key,int value) {
        // LAN devices get the "好的" tip right away, before any reply, and no success or error tip
        // follows on this path.
        if (LanUtils.judgeisLanDevice(db)){
            RxBus.getInstance().post(new MessageTipsEvent("好的"));
            // The LAN request uses the onOff_N spelling, so onoff_1 to onoff_4 are renamed. Other
            // keys such as curtainSta pass through unchanged.
            if (key.equals("onoff_1")){
                key="onOff_1";
            }else if (key.equals("onoff_2")){
                key="onOff_2";
            }else if (key.equals("onoff_3")){
                key="onOff_3";
            }else if (key.equals("onoff_4")){
                key="onOff_4";
            }
            // Addressed by the device MAC and subset id, with the value sent as text. For example,
            // value 1 becomes "1".
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,db.getDeviceMac(),"22",db.getSubsetId(),key,value+"");
        }else {
            // The cloud path keeps the key as given, so it sends onoff_1 rather than onOff_1.
            CloudDevice device = DataDBUtils.BtoA(db);
            if (deviceController != null) {
                deviceController.onDestroy();
            }
            // Replaces the shared controller, so only the controller for the latest cloud send
            // stays in the field.
            deviceController = new DeviceController(device);
            MessageData.Builder builder = new MessageData.Builder();

            builder.put(key, value);
            LogUtil.e("开关设备");
            LogUtil.e("开关发送key&value ====" + key+"//"+value);
            deviceController.sendCommand(builder, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    // Gang-switch types report through returnVoice so the tip names the gang at
                    // positionid. Other types use the whole subset name with a message chosen by
                    // value: 1 for opened, 0 for closed, 2 for stopped. Any other value posts
                    // nothing.
                    switch (db.getSubsetType()) {
                        case "33":

                            returnVoice(db, value);
                            break;
                        case "41":
                            returnVoice(db, value);
                            break;
                        case "42":
                            returnVoice(db, value);
                            break;
                        case "43":
                            returnVoice(db, value);
                            break;
                        case "50":
                            returnVoice(db, value);
                            break;
                        case "51":
                            returnVoice(db, value);
                            break;
                        case "52":
                            returnVoice(db, value);
                            break;
                        default:
                            if (value == 1) {
                                        //显示打开
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已开启"));

                            } else if (value == 0) {
                                //显示关闭
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已关闭"));
                            }else if (value==2) {
                                //显示停止
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName()+"已停止"));
                            }
                            break;
                    }
                }

                // Any send failure gives the same check-the-connection tip naming the subset.
                @Override
                public void onError(ErrorMessage errorMessage) {
                          //显示发送失败
                          RxBus.getInstance().post(new MessageTipsEvent("抱歉！请检查" + db.getSubsetName() + "是否正常连接"));
                }
            });
        }

    }
    /**
     * Any value other than 1 is reported as closed. When the name has a comma, getPositionid picks
     * one of the split names, the first when it is past the last.
     */
    private void returnVoice(DeviceDB db, int value) {
        // For a name without commas, split is a one-element array, and the branch below uses the
        // whole name anyway.
        String[] split = db.getSubsetName().split(",");
        if (db.getSubsetName().contains(",")) {
            // For example, "主灯,筒灯" with positionid 1 and value 1 gives "筒灯已开启". With positionid 5
            // it gives "主灯已开启".
            if (value == 1) {
                    //显示打开
                RxBus.getInstance().post(new MessageTipsEvent(split[db.getPositionid() >= split.length ? 0 : db.getPositionid()] + "已开启"));

            } else {
                //显示关闭
                RxBus.getInstance().post(new MessageTipsEvent(split[db.getPositionid() >= split.length ? 0 : db.getPositionid()] + "已关闭"));
            }
        } else {
            if (value == 1) {
                    //显示打开
                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已开启"));

            } else {
                //显示关闭
                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已关闭"));
            }
        }
    }
    /**
     * positionid 0 to 3 selects the channel onoff_1 to onoff_4 and the name split[0] to split[3];
     * any other position does nothing. An empty channel state gives neither a command nor a tip.
     * "0" means off, and a command is sent only when the state would change.
     */
    private void switchOnoff(DeviceDB db,int event) {
        String[] split = db.getSubsetName().split(",");
        // For example, a subset named "主灯,筒灯,灯带" with positionid 2, onoff_3 equal to "1" and event
        // 1 posts "灯带已是开着的". If onoff_3 is "0", it sends onoff_3 with value 1 instead.
        switch (db.getPositionid()) {
            case 0:

                if (event == 1) {
                    // Any event other than 1 takes the close path below, including stop (2).
                    if (!TextUtils.isEmpty(db.getOnoff_1())) {
                        if (db.getOnoff_1().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_1", 1);
                        } else {
                            //设置显示
                            if (split.length > 1) {
                                // The gang's own name is used only when the subset name has more
                                // than one comma-separated part; otherwise the whole name is
                                // shown.
                                RxBus.getInstance().post(new MessageTipsEvent(split[0] + "已是开着的"));
                            } else {
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                            }

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(db.getOnoff_1())) {
                        if (db.getOnoff_1().equals("0")) {
                            //显示
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[0] + "已是关着的"));
                            } else {
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                            }
                        } else {
                            sendContrl(db, "onoff_1", 0);
                        }
                    }
                }

                break;
            case 1:
                if (event == 1) {
                    if (!TextUtils.isEmpty(db.getOnoff_2())) {
                        if (db.getOnoff_2().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_2", 1);
                        } else {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[1] + "已是开着的"));
                            } else {
                                //设置显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                            }

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(db.getOnoff_2())) {
                        if (db.getOnoff_2().equals("0")) {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[1] + "已是关着的"));
                            } else {
                                //显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                            }
                        } else {
                            sendContrl(db, "onoff_2", 0);
                        }
                    }
                }
                break;
            case 2:
                if (event == 1) {
                    if (!TextUtils.isEmpty(db.getOnoff_3())) {
                        if (db.getOnoff_3().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_3", 1);
                        } else {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[2] + "已是开着的"));
                            } else {
                                //设置显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                            }

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(db.getOnoff_3())) {
                        if (db.getOnoff_3().equals("0")) {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[2] + "已是关着的"));
                            } else {
                                //显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));
                            }
                        } else {
                            sendContrl(db, "onoff_3", 0);
                        }
                    }
                }
                break;
            case 3:
                if (event == 1) {
                    if (!TextUtils.isEmpty(db.getOnoff_4())) {
                        if (db.getOnoff_4().equals("0")) {
                            //没开启
                            sendContrl(db, "onoff_4", 1);
                        } else {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[3] + "已是开着的"));
                            } else {
                                //设置显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是开着的"));
                            }

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(db.getOnoff_4())) {
                        if (db.getOnoff_4().equals("0")) {
                            if (split.length > 1) {
                                RxBus.getInstance().post(new MessageTipsEvent(split[3] + "已是关着的"));
                            } else {
                                //显示
                                RxBus.getInstance().post(new MessageTipsEvent(db.getSubsetName() + "已是关着的"));

                            }
                        } else {
                            sendContrl(db, "onoff_4", 0);
                        }
                    }

                }
                break;
            // Positions beyond the four channels are ignored and post no message.
            default:
                break;
        }
    }
    /**
     * wifi设备通用控制方法
     *
     * @param dev
     * @param key
     * @param value
     */
    private void controlWifiDevice(final DeviceDB dev, final String key, final int value) {
        // The controller is built from product id and iot id, unlike sendContrl, which builds it
        // from a CloudDevice. It replaces the shared field in the same way.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        // This path has no LAN branch; commands always go through the cloud controller.
        deviceController = new DeviceController(dev.getProductId(), dev.getIotId());
        MessageData.Builder builder = new MessageData.Builder();
        builder.put(key, value);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                 // Only the switch key gets a success tip: value 1 reports opened and any other
                 // value reports closed. Other keys succeed silently.
                 if (key.equals("switch")) {
                    if (value == 1) {
                        RxBus.getInstance().post(new MessageTipsEvent(dev.getDisplayName()+ "已开启"));
                    } else {
                        RxBus.getInstance().post(new MessageTipsEvent(dev.getDisplayName()+ "已关闭"));
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                RxBus.getInstance().post(new MessageTipsEvent("抱歉！请检查" + dev.getDisplayName()+ "是否正常连接"));
            }
        });
    }
    private String dehydrate(String text) {
        // Each of the ten digit characters is replaced everywhere in the text, so "一二" becomes
        // "12". 零 becomes "0".
        for (int i = 0;i<=9; i++){
            text = text.replaceAll(CHN_NUMBER[i],i+"");
        }
        // This runs after the digit pass, so 十 is judged by its neighbours as ASCII digits. The
        // chain stops at the first pattern that matches. 十 with a digit after and none before becomes 1, so "十六度"
        // goes to "十6度" and then "16度". 十 with a digit before it and none after becomes 0, so
        // "二十度" goes to "2十度" and then "20度". A lone 十 becomes 10, so "十度" becomes "10度".
        if (text.matches("(.*\\D)?十\\d.*")) {
            text = text.replaceAll("十","1");
        }else if (text.matches(".*\\d十\\D*")){
            text = text.replaceAll("十","0");
        }
        else if (text.matches(".*\\D*十\\D*")){
            text = text.replaceAll("十","10");
        }
        else if (text.matches(".*\\d十\\d.*")){
            // With digits on both sides, 十 is dropped: "二十六度" becomes "2十6度" and then "26度".
            text = text.replaceAll("十","");
        }
        else if (text.contains("试试")){
            text = text.replaceAll("试试","44");
        }
        else if (text.contains("依依")){
            text = text.replaceAll("依依","11");
        }
        else if (text.contains("乌乌")){
            text = text.replaceAll("乌乌","55");
        }
        // The normalized text is logged before being returned. For a command it is logged here in
        // Chinese, before the pinyin conversion.
        LogUtil.e("contentessfdds", text);
        return text;
    }

}
