/*
 * Turns one recognized voice utterance into device commands and reply events. onResult reloads the
 * user's DeviceDB rows, infrared devices and TV entries, uppercases the text and strips commas and
 * spaces. control then tries infrared devices and TV entries first, and reaches the DeviceDB list
 * only when they left ishw false. A device acts when its name appears in the text; otherwise it is
 * scored with StringUtils.calculateStringDistance, and the best score of at least 0.5 may act
 * instead. Commands leave through SendCode, MqttRequest or a cloud DeviceController, results are
 * posted on RxBus, and the flags and best-match beans are instance state shared by these steps.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.os.Build;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.mqtt.MqttRequest;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.SpeakDeviceMatchBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.SpeakHWDeviceMatchBean;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.watch_tv.TVBean;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakReplyEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakSuoEvent;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * Single shared instance. The device lists, match beans, flags and deviceController always reflect
 * whichever utterance ran last, because onResult overwrites them on every call.
 */
public class SpeakContorlDeviceUtils {

    /**
     * Created lazily by getInstance and kept afterwards; onDestroy releases only the controller,
     * not the instance.
     */
    private static SpeakContorlDeviceUtils instance;
    /**
     * Reloaded at the start of each onResult from the DeviceDB rows whose fId and username match
     * the saved familyId and pid. controlDevice walks it only when the infrared pass left ishw
     * false.
     */
    private List<DeviceDB> dbList;
    /**
     * Infrared device rows for the saved pid, reloaded per utterance. Each row carries its own key
     * list, which infrared and controlInfrared search by key name or by key code.
     */
    private List<ETDevice> etDevices;
    /**
     * TV entries for the saved pid; infrared consults them only after the infrared device pass
     * left ishw false.
     */
    private List<TVBean> tvBeans;
    /**
     * Set by setHave once any branch has acted on or answered the utterance. controlDevice checks
     * it after the exact-match pass to decide whether to fall back to the best similarity match.
     * It is reset only in the non-scene branch of control.
     */
    boolean ishave = false;
    /**
     * Set when an infrared key or TV entry claimed the utterance; while true, control skips the
     * DeviceDB list entirely. Paths that run with isset false never set it, so a fuzzy infrared
     * match or a non-air exact match can still be followed by cloud control.
     */
    private boolean ishw = false;
    /**
     * Best-scoring DeviceDB candidate seen so far by matchSpeak. It is cleared in onResult so
     * scores never carry over between utterances.
     */
    private SpeakDeviceMatchBean speakDeviceMatchBean;
    /**
     * Counterpart of speakDeviceMatchBean for infrared devices, filled by matchHWSpeak and read at
     * the end of the infrared device loop.
     */
    private SpeakHWDeviceMatchBean speakHWDeviceMatchBean;

    private SpeakContorlDeviceUtils() {
    }

    /**
     * Synchronized so two first callers cannot each build their own instance.
     */
    public static synchronized SpeakContorlDeviceUtils getInstance() {
        if (instance == null) {
            instance = new SpeakContorlDeviceUtils();
        }
        return instance;
    }

    /**
     * Only uppercases the text. Both sides of every comparison go through it, so English words
     * match regardless of case while Chinese characters pass through unchanged.
     */
    private String getPinying(String s) {
        return s.toUpperCase();
    }

    /**
     * Entry point for one recognized utterance. All work, including the database reads, happens
     * inside the task handed to ThreadUtils.post, so replies reach listeners later through RxBus
     * rather than as a return value.
     */
    public void onResult(String result) {
        ThreadUtils.post(() -> {
            // The queries use the current familyId and pid from SharedPreferences, so a change of
            // family or user takes effect on the next utterance without clearing anything here.
            dbList = LitePal.where("fId=? and username=?", SharedPreferencesMgr.getString("familyId", ""), SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);
            etDevices = LitePal.where("username=" + SharedPreferencesMgr.getString("pid", "")).find(ETDevice.class);
            tvBeans = LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).find(TVBean.class);
            String speakText = getPinying(result);
            // Removes the full-width comma and spaces. This makes "turn on" become TURNON after
            // uppercasing, which is the joined form the keyword tests and actionNames expect.
            speakText = speakText.replaceAll("，", "").replaceAll(" ", "");
            LogUtil.e("speak" + speakText);
            // Both beans must be cleared before matching. matchSpeak and matchHWSpeak only replace
            // a bean whose score is lower, so a stale high score from an earlier utterance would
            // otherwise win.
            speakDeviceMatchBean = null;
            speakHWDeviceMatchBean = null;
            // The text is already uppercase here, so this second toUpperCase changes nothing.
            control(speakText.toUpperCase());
        });
    }

    /**
     * Releases the controller left by the last cloud command. A later command builds a new
     * controller, so calling this between utterances does not stop further control.
     */
    public void onDestroy() {
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }

    }

    private void control(String result) {
        // Text containing 模式 or MODEL is a scene request: the scene event or reply code 0 is
        // posted and the DeviceDB list is never consulted. In this branch ishave and ishw are not
        // reset, so they keep their values from the previous utterance.
        if (result.contains(getPinying("模式")) || result.contains(getPinying("model"))) {//执行情景
            if (Constants2.isInitSceneView) {
                RxBus.getInstance().post(new SpeekEvent(result));
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(0));
            }
            // infrared still runs for scene text, so a scene utterance that also names an infrared
            // device sends that device's key as well.
            infrared(result);
        } else {
            // Flags must be cleared before infrared runs, because infrared sets ishw and ishave
            // and the next test reads ishw to decide whether DeviceDB rows get a turn.
            ishave = false;
            ishw = false;
            infrared(result);
            if (!ishw) {
                controlDevice(result);
            }
        }
    }

    private void controlDevice(String result) {
        // Works in two passes. First every device gets findAndContrlDevice, which either acts on
        // an exact name hit or records a similarity score; only if no device set ishave does the
        // best score get a chance. Both loop forms do the same work, and a null or empty list
        // skips both passes without posting anything.
        if (dbList != null && dbList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dbList.stream().forEach(deviceDB -> {
                    findAndContrlDevice(result, deviceDB);
                });
            } else {
                for (DeviceDB deviceDB : dbList) {
                    findAndContrlDevice(result, deviceDB);
                }
            }
            if (!ishave) {//都没有执行
                similarityContrlDevice(result);
            }
        }
    }

    private void similarityContrlDevice(String result) {
        // Acts on the highest-scoring device only when its score is at least 0.5; a best score of
        // 0.62 proceeds, while 0.4 posts reply code 3. With no candidate at all, which happens
        // when every device matched by name without acting, reply code 1 is posted.
        if (speakDeviceMatchBean != null) {
            if (speakDeviceMatchBean.getDestance() >= 0.5) {
                DeviceDB db = speakDeviceMatchBean.getDeviceDB();
                if (db.isOnline()) {
                    // An empty subset name marks a standalone device. Composite entries are driven
                    // through contrlZigbeeLogic only for product 1001696948, and every other
                    // composite product gets reply code 1 here.
                    if (TextUtils.isEmpty(db.getSubsetName())) {//不是组合产品
                        wifiDeviceContrl(result, db);
                    } else {//是组合产品
                        if (db.getProductId() == 1001696948) { //是zigbee网关
                            contrlZigbeeLogic(result, db);
                        } else { //不是zigbee网关
                            RxBus.getInstance().post(new SpeakReplyEvent(1));
                        }
                    }
                } else {
                    RxBus.getInstance().post(new SpeakReplyEvent(2));
                }
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(3));
            }

        } else {
            RxBus.getInstance().post(new SpeakReplyEvent(1));
        }
    }

    /**
     * wifi设备控制
     *
     * @param result
     * @param db
     */
    private void wifiDeviceContrl(String result, DeviceDB db) {
        // Three product ids get switch control driven by the cached switch_0 value. Opening sends
        // switch=1 when it is "0", posts reply code 4 with the display name when it is "1", and
        // posts reply code 5 for any other value; closing mirrors this. Open is tested before
        // close, so text containing both kinds of word opens.
        if (db.getProductId() == 1007814909 || db.getProductId() == 1004207603 || db.getProductId() == 1087782667) {
            if (isOpenBoolean(result)) {
                setHave();
                if (db.getSwitch_0().equals("1")) {
                    RxBus.getInstance().post(new SpeakReplyEvent(4, db.getDisplayName()));
                } else if (db.getSwitch_0().equals("0")) {
                    controlWifiDevice(db, "switch", 1);
                } else {
                    RxBus.getInstance().post(new SpeakReplyEvent(5));
                }
            } else if (isCloseBoolean(result)) {
                setHave();
                if (db.getSwitch_0().equals("1")) {
                    controlWifiDevice(db, "switch", 0);
                } else if (db.getSwitch_0().equals("0")) {
                    RxBus.getInstance().post(new SpeakReplyEvent(6, db.getDisplayName()));
                } else {
                    RxBus.getInstance().post(new SpeakReplyEvent(5));
                }
            }
        } else if (db.getProductId() == 1001696948 || db.getProductId() == 1008672832 || db.getProductId() == 1007860899) {
            setHave();
            RxBus.getInstance().post(new SpeakReplyEvent(5));
        }
    }

    private boolean isCloseBoolean(String result) {
        // Keyword tests are plain substring checks on the normalized text, so the Chinese words
        // may appear anywhere and the English words must appear joined, as in TURNOFF.
        return result.contains(getPinying("关闭")) || result.contains(getPinying("关掉")) || result.contains(getPinying("关了")) || result.contains(getPinying("turnoff")) || result.contains(getPinying("close"));
    }

    private boolean isOpenBoolean(String result) {
        // Same substring rule as isCloseBoolean. Each caller decides which of the two it tests
        // first, and that order settles text that contains words from both lists.
        return result.contains(getPinying("打开")) || result.contains(getPinying("开启")) || result.contains(getPinying("启动")) || result.contains(getPinying("turnon"))|| result.contains(getPinying("open"));
    }

    private void findAndContrlDevice(String result, DeviceDB deviceDB) {
        // Per-device step of controlDevice. A standalone device is matched by display name, while
        // a composite entry is handled only under product 1001696948. Any other composite entry is
        // skipped without scoring, so the similarity fallback can never pick it.
        if (TextUtils.isEmpty(deviceDB.getSubsetName())) {//不是组合产品
            if (result.contains(getPinying(deviceDB.getDisplayName()))) { //语音和设备名称匹配 打开设备
                //不在线   在线
                if (isOnline(deviceDB)) return;
                // Reached only for an online device. wifiDeviceContrl still needs an open or close
                // word before anything is sent to the switch products.
                wifiDeviceContrl(result, deviceDB);
            } else {//语音和设备名称不匹配
                //获取匹配度最高的设备
                matchSpeak(result, deviceDB, deviceDB.getDisplayName());
            }
        } else if (deviceDB.getProductId() == 1001696948) { //是zigbee网关
            String subsetType = deviceDB.getSubsetType();
            // Subset types 41, 42, 43, 50, 51 and 52 are switch channels whose subset name may be
            // a comma list of labels, so they go through adapter instead of whole-name matching.
            switch (subsetType) {
                case "41":
                case "42":
                case "43":
                case "50":
                case "51":
                case "52":
                    adapter(result, deviceDB);
                    break;
                default://其他逻辑
                    // Other subset types match on the whole subset name and, when online, go
                    // through contrlZigbeeLogic, which understands stop and color words as well as
                    // open and close.
                    if (result.contains(getPinying(deviceDB.getSubsetName()))) {
                        if (isOnline(deviceDB)) return;
                        contrlZigbeeLogic(result, deviceDB);
                    } else {
                        matchSpeak(result, deviceDB, deviceDB.getSubsetName());
                    }
                    break;
            }
        }
    }

    /**
     * 组合房间控制 执行控制 multichannel switch
     *
     * @param result
     * @param deviceDB
     */
    private void contrlZigbeeLogic(String result, DeviceDB deviceDB) {
        //打开逻辑
        if (isCloseBoolean(result)) {//关闭
            // Close is tested before open here, the reverse of wifiDeviceContrl, so text with both
            // kinds of word closes. These two branches apply to any subset type and pass action 0
            // or 1 to controlZigbeeDevice.
            setHave();
            controlZigbeeDevice(deviceDB, 0);
        } else if (isOpenBoolean(result)) {//打开
            setHave();
            controlZigbeeDevice(deviceDB, 1);
        } else if (result.contains(getPinying("停")) || result.contains(getPinying("停止")) || result.contains(getPinying("暂停")) || result.contains(getPinying("stop"))) {
            // Stop words act only on subset type 81, which receives action 2. On any other type
            // the utterance is consumed by this branch with no command, no reply and ishave left
            // as it was.
            if (deviceDB.getSubsetType().equals("81")) {//窗帘
                setHave();
                controlZigbeeDevice(deviceDB, 2);
            }
        } else if (result.contains(getPinying("红色")) || result.contains(getPinying("red"))) {//红色
            // Each color branch requires subset type 97 or 98 and sends a fixed RGB_HSV integer
            // through sendContrl. Other types get the same silent outcome as the stop branch.
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 16711680);
            }
        } else if (result.contains(getPinying("黄色")) || result.contains(getPinying("yellow"))) {//黄色
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 16775680);
            }
        } else if (result.contains(getPinying("绿色")) || result.contains(getPinying("green"))) {//绿色
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 65280);
            }
        } else if (result.contains(getPinying("蓝色")) || result.contains(getPinying("blue"))) {//蓝色
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 46335);
            }
        } else if (result.contains(getPinying("紫色")) || result.contains(getPinying("purple"))) {//紫色
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 16711935);
            }
        } else if (result.contains(getPinying("白色")) || result.contains(getPinying("white"))) {//白色
            if (deviceDB.getSubsetType().equals("97") || deviceDB.getSubsetType().equals("98")) {//彩灯
                setHave();
                sendContrl(deviceDB, "RGB_HSV", 16646132);
            }
        } else {
            // Reached only when the text holds none of the recognised command words.
            RxBus.getInstance().post(new SpeakReplyEvent(1));
        }
    }

    private void setHave() {
        // Only ever moves ishave from false to true; control resets it.
        if (!ishave) ishave = true;
    }

    /**
     * Returns true when the device is offline, after marking the utterance handled and posting
     * reply code 2. Callers use it as an early exit, so a true result means stop; an offline exact
     * match also blocks the similarity fallback because ishave is now set.
     */
    private boolean isOnline(DeviceDB deviceDB) {
        if (!deviceDB.isOnline()) {
            setHave();
            RxBus.getInstance().post(new SpeakReplyEvent(2));
            return true;
        }
        return false;
    }

    private void matchSpeak(String result, DeviceDB deviceDB, String subsetName) {
        // The logged score runs the name through dehydrate, but the stored score below does not,
        // so dehydrate affects only this log line.
        LogUtil.e("语音对比字符相似度", StringUtils.calculateStringDistance(result, getPinying(dehydrate(subsetName))) + "///" + deviceDB.getSubsetName() + "///" + deviceDB.getDisplayName()
        );
        // Command words are removed first so the score compares only the device-name part: "打开客厅灯"
        // is scored as "客厅灯" against the name. The actionNames entries hold no regex
        // metacharacters, so replaceAll removes them literally.
        String result1 = result;
        for (String actionNamesChild : actionNames) {
            if (result.contains(actionNamesChild)) {
                result1 = result1.replaceAll(actionNamesChild, "");
            }
        }
        double destance = StringUtils.calculateStringDistance(result1, getPinying(subsetName));
        // A later candidate replaces the stored one only with a strictly higher score, so on a tie
        // the earlier device in list order wins. With scores 0.3, 0.7 and 0.7, the second device
        // is kept.
        if (speakDeviceMatchBean != null) { ///代表不是第一个
            if (speakDeviceMatchBean.getDestance() < destance) {
                speakDeviceMatchBean.setDestance(destance);
                speakDeviceMatchBean.setDeviceDB(deviceDB);
            }
        } else {
            speakDeviceMatchBean = new SpeakDeviceMatchBean(destance, deviceDB);
        }
    }

    private void matchHWSpeak(String result, ETDevice etDevice, String subsetName) {
        // Infrared counterpart of matchSpeak. It strips the longer actionNamesHW list so that
        // mode, fan and temperature words do not lower the score of a correctly named device.
        String result1 = result;
        for (String actionNamesChild : actionNamesHW) {
            if (result.contains(actionNamesChild)) {
                result1 = result1.replaceAll(actionNamesChild, "");
            }
        }
        double destance = StringUtils.calculateStringDistance(result1, getPinying(subsetName));
        LogUtil.e("红外相似度", subsetName + "=" + destance);
        if (speakHWDeviceMatchBean != null) { ///代表不是第一个
            if (speakHWDeviceMatchBean.getDestance() < destance) {

                speakHWDeviceMatchBean.setDestance(destance);
                speakHWDeviceMatchBean.setEtDevice(etDevice);
            }
        } else {
            speakHWDeviceMatchBean = new SpeakHWDeviceMatchBean(destance, etDevice);
        }
    }


    /**
     * The entries are already uppercase because they are matched against the normalized text
     * directly, without going through getPinying.
     */
    String[] actionNames = {"打开", "关闭", "开启", "关掉", "关了", "TURNON", "TURNOFF", "OPEN", "CLOSE"};
    /**
     * Holds the open and close words plus the mode, fan, direction and temperature words used by
     * controlAir, in Chinese and in joined uppercase English. matchHWSpeak removes them before
     * infrared name scoring.
     */
    String[] actionNamesHW = {"打开", "关闭", "开启", "TURNON", "关掉", "关了", "TURNOFF", "睡眠", "静音", "制冷", "除湿", "制热", "风速", "1档", "一档", "2档", "二档", "3档", "三档", "4档", "四档", "向上", "向下", "自动风向", "上下扫风", "左右扫风", "强劲", "16度", "十六度", "16DEGREESCELSIUS", "17度", "十七度", "17DEGREESCELSIUS", "18度", "十八度", "18DEGREESCELSIUS", "19度", "十九度", "19DEGREESCELSIUS", "20度", "二十度", "20DEGREESCELSIUS", "21度", "二十一度", "21DEGREESCELSIUS", "22度", "二十二度", "22DEGREESCELSIUS", "23度", "二十三度", "23DEGREESCELSIUS", "24度", "二十四度", "24DEGREESCELSIUS", "25度", "二十五度", "25DEGREESCELSIUS", "26度", "二十六度", "26DEGREESCELSIUS", "27度", "二十七度", "27DEGREESCELSIUS", "28度", "二十八度", "28DEGREESCELSIUS", "29度", "二十九度", "29DEGREESCELSIUS", "30度", "三十度", "30DEGREESCELSIUS"};

    private void infrared(String result) {
        // First, every device whose name appears in the text is acted on by type, while unmatched
        // devices are scored. Only when no name appeared and the best score is at least 0.5 is
        // that one device acted on. TV entries are tried afterwards only if nothing set ishw.
        if (etDevices != null && etDevices.size() > 0) {
            boolean exactMatched = false;
            for (ETDevice etDevice : etDevices) {   // 完全匹配
                if (result.contains(getPinying(etDevice.GetName()))) {
                    // Set for any name hit even if no key is sent afterwards, which suppresses the
                    // similarity fallback for this utterance.
                    exactMatched = true;
                    if (etDevice.GetType() == 0xC000) {//空调 完全匹配开了
                        // Exact matches pass isset true, so a sent air command marks the utterance
                        // handled and keeps control from reaching the DeviceDB list.
                        controlAir(etDevice, result, true);
                    } else if (etDevice.GetType() == 0 || etDevice.GetType() == 0x2300) {//网关
                        // Every key of this device whose name occurs in the text is sent, so one
                        // utterance can fire several keys. Each send marks the utterance handled.
                        for (ETKey key : etDevice.getmKeyList()) {
                            if (result.contains(getPinying(key.GetName()))) {
                                RxBus.getInstance().post(new SpeakReplyEvent(7));
                                SendCode.write(key.GetValue(), etDevice.getIotId());
                                setHave();
                                ishw = true;
                            }
                        }
                    } else {
                        // With isset false, a command sent here leaves ishw unset, so control
                        // still goes on to the DeviceDB list afterwards.
                        controlInfrared(etDevice, result, false);
                    }

                } else {
                    matchHWSpeak(result, etDevice, etDevice.GetName());
                }
            }
            // This fallback runs with isset false, and its key loop sets no flags, so a command
            // sent here never stops controlDevice from also running.
            if (!exactMatched && speakHWDeviceMatchBean != null && speakHWDeviceMatchBean.getDestance() >= 0.5) {
                ETDevice etDevice = speakHWDeviceMatchBean.getEtDevice();
                LogUtil.e("红外相似度22", etDevice.GetName());
                if (etDevice.GetType() == 0xC000) {//空调
                    controlAir(etDevice, result, false);
                } else if (etDevice.GetType() == 0 || etDevice.GetType() == 0x2300) { //网关
                    for (ETKey key : etDevice.getmKeyList()) {
                        if (result.contains(getPinying(key.GetName()))) {
                            RxBus.getInstance().post(new SpeakReplyEvent(7));
                            SendCode.write(key.GetValue(), etDevice.getIotId());
                        }
                    }
                } else {//其它设备
                    controlInfrared(etDevice, result, false);
                }
            }
        }

        // A TV entry matches when its name, with hyphens removed, appears in the text. Only close
        // words lead to sending the stored channel code, and any other phrasing posts reply code
        // 9. Either way ishw is set, so the DeviceDB list is skipped.
        if (!ishw) {//红外没有
            if (tvBeans != null && tvBeans.size() > 0) {
                for (TVBean tvBean : tvBeans) {
                    if (result.contains(tvBean.getName().replace("-", ""))) {//说的是电视
                        ishw = true;
                        if (isCloseBoolean(result)) {
                            setHave();
                            // All three fields must be non-empty before sendCode is attempted;
                            // otherwise reply code 8 carries the TV name.
                            if (!TextUtils.isEmpty(tvBean.getTvcode()) && !TextUtils.isEmpty(tvBean.getIotId()) && !TextUtils.isEmpty(tvBean.getUsername())) {
                                RxBus.getInstance().post(new SpeakReplyEvent(7));
                                sendCode(tvBean);
                            } else {
                                RxBus.getInstance().post(new SpeakReplyEvent(8, tvBean.getName()));
                            }
                        } else {
                            RxBus.getInstance().post(new SpeakReplyEvent(9, tvBean.getName()));
                        }
                    }

                }
            }
        }
    }

    private void sendCode(TVBean tvBean) {
        // Looks up the infrared device by Constants2.pid, iotId and mID and uses the first row
        // found. The pid here comes from Constants2, not from SharedPreferences as in onResult.
        // With no row, reply code 11 is posted and nothing is sent.
        List<ETDevice> deviceList = LitePal.where("username=? and iotId=? and mID=?", Constants2.pid + "", tvBean.getIotId(), tvBean.getmID() + "").find(ETDevice.class);
        if (deviceList != null && deviceList.size() > 0) {
            char[] tvcode = tvBean.getTvcode().toCharArray();
            List<ETKey> keyList = deviceList.get(0).getmKeyList();
            // The sequence runs in a posted task. When isSelect is true the "-/--" key goes first,
            // then one key per character of tvcode, then OK when isOK is true, and finally reply
            // code 10. For tvcode "105" with both flags set, the keys sent are -/--, 1, 0, 5 and
            // OK.
            ThreadUtils.post(() -> {
                if (tvBean.isSelect()) {
                    sendCode("-/--", keyList, tvBean.getIotId(), tvBean);
                }
                for (char key : tvcode) {
                    sendCode(key + "", keyList, tvBean.getIotId(), tvBean);
                }
                if (tvBean.isOK()) {
                    sendCode("OK", keyList, tvBean.getIotId(), tvBean);
                }
                RxBus.getInstance().post(new SpeakReplyEvent(10, tvBean.getName()));
            });
        } else {
            RxBus.getInstance().post(new SpeakReplyEvent(11));
        }
    }

    private void sendCode(String code, List<ETKey> keyList, String iotId, TVBean tvBean) {
        // Holding the TVBean's lock keeps two sequences for the same entry from interleaving if
        // they run at once. Every key whose name equals code exactly is sent, each followed by a
        // 500 ms wait, so a five-key channel sequence takes about 2.5 s. A code with no matching
        // key is skipped silently, and an interrupt is printed while the remaining keys are still
        // sent.
        synchronized (tvBean) {
            LogUtil.e("发送指令", code);
            for (ETKey key : keyList) {
                if (key.GetName().equals(code)) {
                    try {
                        SendCode.write(key.GetValue(), iotId);
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    private void controlInfrared(ETDevice etDevice, String result, boolean isset) {
        // Open and close words map the device type to one key code and send it through findKey;
        // types not listed send nothing. Most types use the same code for both words, while 12544
        // and 40960 use different ones. Without either word, any key whose name appears in the
        // text is sent.
        List<ETKey> keys = etDevice.getmKeyList();
        if (isOpenBoolean(result)) {//开关
            switch (etDevice.GetType()) {
                case 8192:
                    findKey(etDevice, 8203, isset);
                    break;
                case 8448:
                    findKey(etDevice, 8449, isset);
                    break;
                case 9984:
                    findKey(etDevice, 9985, isset);
                    break;
                case 10496:
                    findKey(etDevice, 10507, isset);
                    break;
                case 12032:
                    findKey(etDevice, 12033, isset);
                    break;
                case 12544:
                    findKey(etDevice, 12545, isset);
                    break;
                case 16384:
                    findKey(etDevice, 16385, isset);
                    break;
                case 24576:
                    findKey(etDevice, 24587, isset);
                    break;
                case 32768:
                    findKey(etDevice, 32769, isset);
                    break;
                case 40960:
                    findKey(etDevice, 40961, isset);
                    break;
            }
        } else if (isCloseBoolean(result)) {
            switch (etDevice.GetType()) {
                case 8192:
                    findKey(etDevice, 8203, isset);
                    break;
                case 8448:
                    findKey(etDevice, 8449, isset);
                    break;
                case 9984:
                    findKey(etDevice, 9985, isset);
                    break;
                case 10496:
                    findKey(etDevice, 10507, isset);
                    break;
                case 12032:
                    findKey(etDevice, 12033, isset);
                    break;
                case 12544:
                    findKey(etDevice, 12547, isset);
                    break;
                case 16384:
                    findKey(etDevice, 16385, isset);
                    break;
                case 24576:
                    findKey(etDevice, 24587, isset);
                    break;
                case 32768:
                    findKey(etDevice, 32769, isset);
                    break;
                case 40960:
                    findKey(etDevice, 40963, isset);
                    break;
            }

        } else {
            for (ETKey key : keys) {
                if (result.contains(getPinying(key.GetName()))) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    SendCode.write(key.GetValue(), etDevice.getIotId());
                    if (isset) ishw = true;
                }
            }
        }
    }

    private void findKey(ETDevice etDevice, int i, boolean isset) {
        // Sends every key of the device whose code equals i. If the device has no such key,
        // nothing is sent and no reply is posted.
        for (ETKey key :
                etDevice.getmKeyList()) {
            if (key.GetKey() == i) {
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                SendCode.write(key.GetValue(), etDevice.getIotId());
                if (isset) ishw = true;
            }
        }
    }

    /**
     * 控制空调
     *
     * @param etDevice
     * @param result
     * @param isset
     */
    private void controlAir(ETDevice etDevice, String result, boolean isset) {
        // Loads the device's key rows by mDID and keeps the last one with code 0xC001 as the state
        // buffer, which every branch edits in place. Without such a row, nothing is sent and no
        // reply is posted.
        String[] conditionArgs = {"mDID=?", "" + etDevice.GetID()};
        List<ETKey> airList = LitePal.where(conditionArgs).find(ETKey.class);
        LogUtil.e("deviceeererer", airList.toString());
        byte[] buffer = null;
        for (ETKey etKey : airList) {
            if (etKey.GetKey() == 0xC001) {
                buffer = etKey.GetValue();
            }
        }
        // Stored in Constants2 before any branch runs, even when no command ends up being sent.
        Constants2.HWiotId = etDevice.getIotId();
        LogUtil.e("空调温度", result);
        if (buffer != null) {
            // Branches are tested in order and only the first match applies. For example,
            // "打开空调26度" takes the open branch, which sets byte 4 to 25 and ignores the spoken
            // temperature. The writes reach index 10, so the buffer must hold at least 11 bytes.
            if (isOpenBoolean(result)) {
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 25;
                buffer[8] = 1;
                buffer[9] = 1;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (isCloseBoolean(result)) {
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[8] = 0;
                buffer[9] = 1;
                success = true;
            } else if (result.contains(getPinying("睡眠")) || result.contains(getPinying("sleep"))) {//睡眠
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 26;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("静音")) || result.contains(getPinying("silent"))) {//静音
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 27;
                buffer[5] = 2;
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("制冷")) || result.contains("MEIDEZHINENG") || result.contains(getPinying("refrigeration"))) {//制冷
                LogUtil.e("制冷打印", "来了");
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 19;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("除湿")) || result.contains(getPinying("dehumidification"))) {//除湿

                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 19;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 3;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("制热")) || result.contains(getPinying("heating"))) {//制热
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 30;
                buffer[5] = 1;
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 5;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("风速"))) {//风速
                // This branch also needs a level word. Text with 风速 alone matches none of the
                // inner tests, so success stays false and nothing is sent or replied.
                if (result.contains(getPinying("自动")) || result.contains(getPinying("1级")) || result.contains(getPinying("衣档")) || result.contains(getPinying("1档"))) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    buffer[5] = 1;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                } else if (result.contains(getPinying("2级")) || result.contains(getPinying("2档"))) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    buffer[5] = 2;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                    LogUtil.e("buferrss1114123", Arrays.toString(buffer) + "/" + buffer.length);
                } else if (result.contains(getPinying("3级")) || result.contains(getPinying("3档"))) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    buffer[5] = 3;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                } else if (result.contains(getPinying("4级")) || result.contains(getPinying("4档"))) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    buffer[5] = 4;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                }
            } else if (result.contains(getPinying("向上"))) {//向上
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("向下"))) {//向下
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[6] = 3;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("正常"))) {//正常
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("自动风向"))) {//自动风向
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[7] = 2;
                buffer[8] = 1;
                buffer[9] = 5;
                success = true;
            } else if (result.contains(getPinying("上下扫风"))) {//上下扫风
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[6] = 1;
                buffer[8] = 1;
                buffer[9] = 4;
                success = true;
            } else if (result.contains(getPinying("左右扫风"))) {//左右扫风
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 4;
                success = true;
            } else if (result.contains(getPinying("强劲"))) {//强劲
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[5] = 4;
                buffer[6] = 1;
                buffer[7] = 0;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 4;
                success = true;
            } else if (result.contains(getPinying("16度")) || result.contains(getPinying("十六度")) || result.contains(getPinying("16degreesCelsius"))) {//16度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 16;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("17度")) || result.contains(getPinying("十七度")) || result.contains(getPinying("17degreesCelsius"))) {//17度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 17;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("18度")) || result.contains(getPinying("十八度")) || result.contains(getPinying("18degreesCelsius"))) {//18度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 18;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("19度")) || result.contains(getPinying("十九度")) || result.contains(getPinying("19degreesCelsius"))) {//19度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 19;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("20度")) || result.contains(getPinying("二十度")) || result.contains(getPinying("20degreesCelsius"))) {//20度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 20;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("21度")) || result.contains(getPinying("二十一度")) || result.contains(getPinying("21degreesCelsius"))) {//21度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 21;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("22度")) || result.contains(getPinying("二十二度")) || result.contains(getPinying("22degreesCelsius"))) {//22度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 22;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("23度")) || result.contains(getPinying("二十三度")) || result.contains(getPinying("23degreesCelsius"))) {//23度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 23;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("24度")) || result.contains(getPinying("二十四度")) || result.contains(getPinying("24degreesCelsius"))) {//24度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 24;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("25度")) || result.contains(getPinying("二十五度")) || result.contains(getPinying("25degreesCelsius"))) {//25度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 25;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss1112525", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (result.contains(getPinying("26度")) || result.contains(getPinying("二十六度")) || result.contains(getPinying("26degreesCelsius"))) {//26度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 26;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("27度")) || result.contains(getPinying("二十七度")) || result.contains(getPinying("27degreesCelsius"))) {//27度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 27;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("28度")) || result.contains(getPinying("二十八度")) || result.contains(getPinying("28degreesCelsius"))) {//28度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 28;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("29度")) || result.contains(getPinying("二十九度")) || result.contains(getPinying("29degreesCelsius"))) {//29度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 29;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (result.contains(getPinying("30度")) || result.contains(getPinying("三十度")) || result.contains(getPinying("30degreesCelsius"))) {//30度
                RxBus.getInstance().post(new SpeakReplyEvent(7));
                buffer[4] = 30;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            }
            // The checksum adds every byte before the last as signed values and keeps the low 8
            // bits: bytes summing to 300 give a last byte of (byte) 300 = 44. success is cleared
            // after sending because it is a field shared across calls.
            if (success) {
                // 最后一个字节为前面所有字节之和的校验位
                int sum = 0;
                for (int i = 0; i < buffer.length - 1; i++) {
                    sum += buffer[i];
                }
                buffer[buffer.length - 1] = (byte) sum;
                SendCode.write(buffer);
                success = false;
                if (isset) {
                    setHave();
                    ishw = true;
                }
            }
        }
    }

    /**
     * Set by whichever controlAir branch edited the buffer and read after the chain to decide
     * whether to send; controlAir clears it again after each send.
     */
    boolean success = false;

    //单连开关逻辑  三键开关逻辑
    private void adapter(String result, DeviceDB deviceDB) {
        // A comma list in the subset name holds one label per channel, and positionid picks this
        // row's label, falling back to the first when it is out of range. With "A,B,C", positionid
        // 1 uses B and positionid 5 uses A. Only open and close words act, with close tested
        // first; any other word on a matched online channel does nothing and posts no reply.
        if (deviceDB.getSubsetName().contains(",")) {//是组合房间的数组  11,11,11
            String[] array = deviceDB.getSubsetName().split(",");
            if (result.contains(getPinying(array[deviceDB.getPositionid() >= array.length ? 0 : deviceDB.getPositionid()]))) {//完全匹配
                if (isOnline(deviceDB)) return;
                //关闭逻辑
                if (isCloseBoolean(result)) {
                    setHave();
                    controlZigbeeDevice(deviceDB, 0);
                } else if (isOpenBoolean(result)) {//开关
                    setHave();
                    controlZigbeeDevice(deviceDB, 1);
                }
            } else {//不完全匹配
                //计算相似度
                matchSpeak(result, deviceDB, array[deviceDB.getPositionid() >= array.length ? 0 : deviceDB.getPositionid()]);
            }
        } else { ///不是组合逻辑
            if (result.contains(getPinying(deviceDB.getSubsetName()))) {//完全匹配
                if (isOnline(deviceDB)) return;
                //关闭逻辑
                if (isCloseBoolean(result)) {
                    setHave();
                    controlZigbeeDevice(deviceDB, 0);
                } else if (isOpenBoolean(result)) {//开关
                    setHave();
                    controlZigbeeDevice(deviceDB, 1);
                }
            } else {//不完全匹配
                //计算相似度
                matchSpeak(result, deviceDB, deviceDB.getSubsetName());
            }
        }
    }

    /**
     * 执行控制操作
     *
     * @param deviceDB
     * @param action
     */
    private void controlZigbeeDevice(DeviceDB deviceDB, int action) {
        // Routes action 0, 1 or 2 by subset type. The first group drives onoff_1 through
        // sleepCoding, switch channels go to switchOnoff by positionid, and type 81 passes the
        // action on as curtainSta. Type 113 reacts only to action 1, posting reply code 7 and
        // SpeakSuoEvent, and any other type gets reply code 5.
        switch (deviceDB.getSubsetType()) {
            case "37":
            case "38":
            case "39":
            case "40":
            case "49":
            case "97":
            case "98":
            case "128":
                sleepCoding(deviceDB, action);
                break;
            case "33":
            case "41":
            case "42":
            case "43":
            case "50":
            case "52":
                switchOnoff(deviceDB, action);
                break;
            case "51"://三键开关
                LogUtil.e("三键开关执行", "次数");
                switchOnoff(deviceDB, action);
                break;
            case "81"://窗帘逻辑    停止 暂停
                if (action == 1) {
                    sendContrl(deviceDB, "curtainSta", 1);
                } else if (action == 0) {
                    sendContrl(deviceDB, "curtainSta", 0);
                } else if (action == 2) {
                    sendContrl(deviceDB, "curtainSta", 2);
                }
                break;
            case "113"://是智能门锁的逻辑
                if (action == 1) {
                    RxBus.getInstance().post(new SpeakReplyEvent(7));
                    RxBus.getInstance().post(new SpeakSuoEvent(deviceDB));
                }
                break;
            default:
                RxBus.getInstance().post(new SpeakReplyEvent(5));
                break;
        }
    }

    /**
     * 逻辑1  智能墙面开关逻辑   单火开关逻辑
     *
     * @param deviceDB
     * @param action
     */
    private void sleepCoding(DeviceDB deviceDB, int action) {
        // Uses the cached onoff_1 string, where only "0" counts as off, so null or any other value
        // is treated as on. Opening an off channel sends onoff_1=1 and opening an on one posts
        // reply code 4; closing mirrors this with reply code 6.
        if (action == 1) {
            if ("0".equals(deviceDB.getOnoff_1())) {
                sendContrl(deviceDB, "onoff_1", 1);
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(4, deviceDB.getSubsetName()));
            }
        } else {
            if ("0".equals(deviceDB.getOnoff_1())) {
                RxBus.getInstance().post(new SpeakReplyEvent(6, deviceDB.getSubsetName()));
            } else {
                sendContrl(deviceDB, "onoff_1", 0);
            }
        }
    }

    /**
     * 逻辑1-1
     *
     * @param deviceDB
     * @param action
     */
    private void sleepCoding1(DeviceDB deviceDB, int action, String subList) {
        // Same rules as sleepCoding, but the reply names the channel label chosen by switchOnoff
        // instead of the whole subset name.
        if (action == 1) {
            if ("0".equals(deviceDB.getOnoff_1())) {
                sendContrl(deviceDB, "onoff_1", 1);
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(4, subList));
            }
        } else {
            if ("0".equals(deviceDB.getOnoff_1())) {
                RxBus.getInstance().post(new SpeakReplyEvent(6, subList));
            } else {
                sendContrl(deviceDB, "onoff_1", 0);
            }
        }
    }

    /**
     * 逻辑1-2
     *
     * @param deviceDB
     * @param action
     */
    private void sleepCoding2(DeviceDB deviceDB, int action, String subList) {
        // Channel-two variant, reading and writing onoff_2.
        if (action == 1) {
            if ("0".equals(deviceDB.getOnoff_2())) {
                sendContrl(deviceDB, "onoff_2", 1);
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(4, subList));
            }
        } else {
            if ("0".equals(deviceDB.getOnoff_2())) {
                RxBus.getInstance().post(new SpeakReplyEvent(6, subList));
            } else {
                sendContrl(deviceDB, "onoff_2", 0);
            }
        }
    }

    /**
     * 逻辑1-3
     *
     * @param deviceDB
     * @param action
     */
    private void sleepCoding3(DeviceDB deviceDB, int action, String subList) {
        // Channel-three variant, reading and writing onoff_3.
        if (action == 1) {
            if ("0".equals(deviceDB.getOnoff_3())) {
                sendContrl(deviceDB, "onoff_3", 1);
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(4, subList));
            }
        } else {
            if ("0".equals(deviceDB.getOnoff_3())) {
                RxBus.getInstance().post(new SpeakReplyEvent(6, subList));
            } else {
                sendContrl(deviceDB, "onoff_3", 0);
            }
        }
    }

    /**
     * 选择执行不同的逻辑  1  单键触摸开关   2  3键触摸开关
     *
     * @param deviceDB
     * @param action
     */
    private void switchOnoff(DeviceDB deviceDB, int action) {
        // positionid 0, 1 or 2 picks the channel field and its label. When the list has fewer
        // labels than the position, the first label is used: for "A,B" with positionid 2 the label
        // is A, but onoff_3 is still the field read. Any other positionid sends nothing and posts
        // no reply.
        String subList = deviceDB.getSubsetName();
        String[] subListArray = subList.split(",");
        String subList1;
        switch (deviceDB.getPositionid()) {
            case 0:
                subList1 = subListArray[0];
                sleepCoding1(deviceDB, action, subList1);
                break;
            case 1:
                if (subListArray.length > 1) {
                    subList1 = subListArray[1];
                } else {
                    subList1 = subListArray[0];
                }
                sleepCoding2(deviceDB, action, subList1);
                break;
            case 2:
                if (subListArray.length > 2) {
                    subList1 = subListArray[2];
                } else {
                    subList1 = subListArray[0];
                }
                sleepCoding3(deviceDB, action, subList1);
                break;
        }
    }

    /**
     * 发送控制
     *
     * @param deviceDB
     * @param key
     * @param value
     */
    private void sendContrl(DeviceDB deviceDB, String key, int value) {
        // LAN devices are commanded over MQTT, with reply code 7 posted before publishing and no
        // later confirmation. Field names are rewritten to the onOff_N form, and the value is sent
        // as a decimal string.
        if (LanUtils.judgeisLanDevice(deviceDB)) {
            RxBus.getInstance().post(new SpeakReplyEvent(7));
            if (key.equals("onoff_1")) {
                key = "onOff_1";
            } else if (key.equals("onoff_2")) {
                key = "onOff_2";
            } else if (key.equals("onoff_3")) {
                key = "onOff_3";
            } else if (key.equals("onoff_4")) {
                key = "onOff_4";
            } else if (key.equals("curtainSta")) {
                key = "onOff_1"; //将0关掉  1开启 2暂停
            }
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC, deviceDB.getDeviceMac(), "22", deviceDB.getSubsetId(), key, value + "");
        } else {
            // Cloud path. The previous controller is destroyed and replaced, so only one is held
            // at a time. On success, the switch channel types go through returnVoice and the
            // others map values 1, 0 and 2 to reply codes 12, 13 and 14; a failed command posts
            // reply code 15. An exception while building or sending is only printed, and no reply
            // is posted for it.
            CloudDevice device = null;
            try {
                device = DataDBUtils.BtoA(deviceDB);
                if (deviceController != null) {
                    deviceController.onDestroy();
                }
                deviceController = new DeviceController(device);
                MessageData.Builder builder = new MessageData.Builder();
                builder.put(key, value);
                deviceController.sendCommand(builder, new ISDKCallback() {
                    @Override
                    public void onSuccess() {
                        switch (deviceDB.getSubsetType()) {
                            case "33":
                            case "41":
                            case "42":
                            case "43":
                            case "50":
                                returnVoice(deviceDB, value);
                                break;
                            case "51"://三键开关
                                returnVoice(deviceDB, value);
                                break;
                            case "52":
                                returnVoice(deviceDB, value);
                                break;
                            default:
                                if (value == 1) {
                                    RxBus.getInstance().post(new SpeakReplyEvent(12, deviceDB.getSubsetName()));
                                } else if (value == 0) {
                                    RxBus.getInstance().post(new SpeakReplyEvent(13, deviceDB.getSubsetName()));
                                } else if (value == 2) {
                                    RxBus.getInstance().post(new SpeakReplyEvent(14, deviceDB.getSubsetName()));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        RxBus.getInstance().post(new SpeakReplyEvent(15, deviceDB.getSubsetName()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void returnVoice(DeviceDB db, int status) {
        // Status 1 gives reply code 12 and every other status gives reply code 13. The reply is
        // named by the channel label when the subset name is a comma list, and by the whole name
        // otherwise.
        final DeviceDB deviceDB = db;
        final int statusReturn = status;
        String subList = deviceDB.getSubsetName();
        String[] subListArray = subList.split(",");
        if (deviceDB.getSubsetName().contains(",")) {
            if (statusReturn == 1) {
                // positionid falls back to the first label when out of range, as in adapter.
                RxBus.getInstance().post(new SpeakReplyEvent(12, subListArray[deviceDB.getPositionid() >= subListArray.length ? 0 : deviceDB.getPositionid()]));
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(13, subListArray[deviceDB.getPositionid() >= subListArray.length ? 0 : deviceDB.getPositionid()]));
            }
        } else {
            if (statusReturn == 1) {
                RxBus.getInstance().post(new SpeakReplyEvent(12, deviceDB.getSubsetName()));
            } else {
                RxBus.getInstance().post(new SpeakReplyEvent(13, deviceDB.getSubsetName()));
            }
        }
    }

    /**
     * Shared by sendContrl and controlWifiDevice and released in onDestroy; each new cloud command
     * destroys the controller before it.
     */
    private DeviceController deviceController;

    private void controlWifiDevice(final DeviceDB deviceDB, final String key, final int value) {
        // Used for the standalone switch products. The controller is built from the product id and
        // iotId, not from a converted CloudDevice. Only the switch key produces a success reply,
        // 12 for value 1 and 13 otherwise, and failures post reply code 15 with the display name.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(deviceDB.getProductId(), deviceDB.getIotId());
        MessageData.Builder builder = new MessageData.Builder();
        builder.put(key, value);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                if (key.equals("switch")) {
                    if (value == 1) {
                        RxBus.getInstance().post(new SpeakReplyEvent(12, deviceDB.getDisplayName()));
                    } else {
                        RxBus.getInstance().post(new SpeakReplyEvent(13, deviceDB.getDisplayName()));
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                RxBus.getInstance().post(new SpeakReplyEvent(15, deviceDB.getDisplayName()));
            }
        });
    }


    private String dehydrate(String content) {
        // Turns each numeral 零 to 九 into its digit, then the first matching pattern rewrites 十 by
        // position: "十二" becomes "12", "二十" becomes "20", and a lone "十" becomes "10". The
        // doubled-character replacements run only when none of the 十 patterns matched.
        for (int i = 0; i <= 9; i++) {
            content = content.replaceAll(CHN_NUMBER[i], i + "");
        }
        if (content.matches(".*\\D*十\\d.*")) {
            content = content.replaceAll("十", "1");
        } else if (content.matches(".*\\d十\\D*")) {
            content = content.replaceAll("十", "0");
        } else if (content.matches(".*\\D*十\\D*")) {
            content = content.replaceAll("十", "10");
        } else if (content.matches(".*\\d十\\d.*")) {
            content = content.replaceAll("十", "");
        } else if (content.contains("试试")) {
            content = content.replaceAll("试试", "44");
        } else if (content.contains("依依")) {
            content = content.replaceAll("依依", "11");
        } else if (content.contains("乌乌")) {
            content = content.replaceAll("乌乌", "55");
        }

        LogUtil.e("contentessfdds", content);
        return content;
    }

    /**
     * Index equals digit value, which dehydrate relies on when it replaces element i with the
     * digit i.
     */
    private String[] CHN_NUMBER = {
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
    };

}
