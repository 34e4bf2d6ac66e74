/*
 * Turns speech-recognition callbacks into smart-home commands and chat replies. Partial recognizer
 * results are joined until the last one arrives. The text is then passed through dehydrate, which
 * rewrites Chinese numerals as digits, converted to pinyin, and searched for device names and
 * command words. Infrared devices from the ETDevice table are tried first, then DeviceDB records;
 * matched devices are driven over the LAN through MQTT or through the cloud DeviceController, and
 * air-conditioner commands edit a stored byte frame and send it with a checksum. When no command
 * was handled, the device whose name scored the smallest string distance is used instead, and a
 * random reply is posted when no device name was compared at all. Every reply and prompt goes
 * through the Chatter given to the constructor.
 */
package com.ixdelin.lianlianujia.speak;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ixdelin.lianlianujia.R;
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
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * The recognizer calls onBeginOfSpeech and onEndOfSpeech around the user's speech and delivers the
 * text through onResult, possibly in several pieces with the last one flagged isLast, or reports a
 * failure through onError.
 */
public class MyRecognizerListener implements RecognizerListener{

    /**
     * Collects the pieces of one utterance across onResult calls. It is emptied right after the
     * final piece is read, so the next utterance starts from nothing.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    /**
     * Holds at most one SDK controller: the one from the latest cloud command. sendContrl and
     * controlWifiDevice destroy the previous controller before creating a new one, and onDestroy
     * releases it.
     */
    private DeviceController deviceController;
    /**
     * Set by any branch that recognised both a device and a command for it. It is reset at the
     * start of the non-scene path in control and read at its end to decide whether the fuzzy
     * fallback runs.
     */
    boolean ishave = false;
    private Vibrator vibrator;
    private Chatter chatter;
    /**
     * Set by controlAir when a phrase changed the frame. It is checked and cleared in the same
     * call, so it never carries over between utterances.
     */
    private boolean success = false;
    /**
     * DeviceDB and ETDevice rows of the current user, whose id is the "pid" preference. Both lists
     * are reloaded on every onResult, and also by updataData.
     */
    private List<DeviceDB> dbList;
    private List<ETDevice> etDevices;
    /**
     * Cleared on every result and on error. Nothing in this class sets it to true.
     */
    public boolean isSpeaking=false;
    /**
     * Closest fuzzy-match candidate for the current utterance. It is reset to null before control
     * runs and filled only through matchSpeak.
     */
    private SpeakDeviceMatchBean speakDeviceMatchBean=null;

    public  MyRecognizerListener(Chatter chatter){
        this.chatter=chatter;
        // The Chatter must already be attached to an activity here, because the vibrator service
        // is fetched from it once and kept.
        vibrator = (Vibrator) this.chatter.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Reloads both device lists for the current "pid". It runs the same queries that onResult
     * repeats on its own, so calling it is not required before a result arrives.
     */
    public void updataData(){
        dbList= LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);
        etDevices = LitePal.where("username=?", SharedPreferencesMgr.getString("pid","")).find(ETDevice.class);
    }

    @Override
    public void onBeginOfSpeech() {
        // The indicator, a 50 ms vibration and the prompt are all skipped when the chatter is
        // disabled.
        if(chatter.isEnabled()){
            chatter.toggleChatIndicator(Chatter.INDICATOR_ON);
            vibrator.vibrate(50);
            chatter.instruct("\u8BF7\u5F00\u59CB\u8BF4\u8BDD");
        }
    }

    @Override
    public void onEndOfSpeech() {
        // Puts a status text in the instruction area until onResult or onError changes the chat.
        chatter.instruct("\u6B63\u5728\u8BC6\u522B...");

    }

    /**
     * 文字转为拼音
     */
    private String getPinying(String text){
        // The empty separator joins the syllables without spaces. Command words, device names and
        // key names all pass through this method, so both sides of every contains check are in the
        // same form.
        return Pinyin.toPinyin(text,"");
    }


    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // Both lists are re-queried on each callback, including partial ones, so devices added or
        // renamed since the last utterance are matched.
        dbList= LitePal.where("username=?", SharedPreferencesMgr.getString("pid", "")).find(DeviceDB.class);
        etDevices = LitePal.where("username=?", SharedPreferencesMgr.getString("pid","")).find(ETDevice.class);
        LogUtil.e("speak22222","onResult: " + result.getResultString());
        isSpeaking=false;
        // Non-final pieces are only buffered; no matching runs until the recognizer marks the last
        // piece.
        if (!isLast) {
            resultBuilder.append(result.getResultString());
        } else {
            resultBuilder.append(result.getResultString());
            String recognizeText=resultBuilder.toString();
            // Listeners receive the raw joined text before any numeral rewriting or pinyin
            // conversion.
            RxBus.getInstance().post(new SpeakDiscernResultEvent(recognizeText));
            resultBuilder.delete(0,resultBuilder.length());
            // Numerals are rewritten before conversion so that spoken and typed numbers meet in
            // one form. For example, text with 二十六 becomes 26 and can then match the phrase
            // checked in controlAir for 26 degrees, since that phrase is converted the same way.
            // Spaces are stripped so device names can match as plain substrings.
            String pinyingText=getPinying(dehydrate(recognizeText)).replace(" ","");
            LogUtil.e("speak"+pinyingText);
            // The candidate is cleared here so a device matched during the previous utterance
            // cannot be acted on by this one.
            speakDeviceMatchBean=null;
            control(pinyingText);

        }
    }



    public void onDestroy(){
        if(deviceController!=null){
            deviceController.onDestroy();
            deviceController=null;
        }

    }



    /**
     * Dispatches one utterance, already in pinyin. A phrase with the scene-mode word takes the
     * scene branch; every other phrase walks the infrared devices and then the DeviceDB rows,
     * acting on each device whose name occurs in the phrase. When nothing was handled, the closest
     * candidate from matchSpeak is used if its distance is below 11, and a random reply is posted
     * if no candidate exists.
     */
    private void control(String contentText) {
        // In the scene branch the open words include the single-character one, so any phrase whose
        // pinyin holds that syllable counts. The event carries the pinyin text, not the original
        // words.
        if (contentText.contains(getPinying("模式"))) {
            if(contentText.contains(getPinying("执行"))||
                    contentText.contains(getPinying("开启"))||contentText.contains(getPinying("开"))||
                    contentText.contains(getPinying("打开"))||contentText.contains(getPinying("启动"))){
                if(Constants2.isInitSceneView) {
                    RxBus.getInstance().post(new SpeekEvent(contentText));
                }else {
                    chatter.chat(new String[]{"情景界面未初始化"}, Chatter.SEND_FROM_OP);
                }
            }
            // Infrared matching still runs in the scene branch, but this branch never reaches the
            // DeviceDB loop or the fallback.
            infrared(contentText);
        } else {
            // Must be cleared before infrared, because controlAir can set it when it sends a
            // frame.
            ishave = false;
            infrared(contentText);//遍历语音控制红外设备
            //遍历数据库设备
            for (DeviceDB deviceDB : dbList) {
                if(TextUtils.isEmpty(deviceDB.getSubsetName())){
                    // A direct hit needs the dehydrated display name in the phrase and one of the
                    // two listed product ids. If either test fails, the row becomes a fuzzy
                    // candidate instead, so a named device with another product id can still be
                    // picked by the fallback but never acted on there.
                    if (contentText.contains(getPinying(dehydrate(deviceDB.getDisplayName())))&&(deviceDB.getProductId()==1007814909||deviceDB.getProductId()==1004207603)) {
                        // Open words are checked before close words, so a phrase containing both
                        // opens the device. A name hit with no verb leaves ishave false, and the
                        // fallback may then run.
                        if (contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))) {
                            ishave=true;
                            // switch_0 "1" means already on and "0" means off. Any other value,
                            // such as an empty string, gets the unsupported reply.
                            if(deviceDB.getSwitch_0().equals("1")){
                                chatter.chat(new String[]{deviceDB.getDisplayName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                            }else if(deviceDB.getSwitch_0().equals("0")) {
                                controlWifiDevice(deviceDB, "switch", 1);
                            }else {
                                chatter.chat(new String[]{"抱歉！此设备不支持此操作"}, Chatter.SEND_FROM_OP);
                            }
                        }
                        else if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                            ishave=true;
                            if(deviceDB.getSwitch_0().equals("1")) {
                                controlWifiDevice(deviceDB, "switch", 0);
                            }else if(deviceDB.getSwitch_0().equals("0")){
                                chatter.chat(new String[]{deviceDB.getDisplayName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                            }else {
                                chatter.chat(new String[]{"抱歉！此设备不支持此操作"}, Chatter.SEND_FROM_OP);
                            }
                        }
                    }else {
                        matchSpeak(contentText,deviceDB,deviceDB.getDisplayName());
                        LogUtil.e("语音对比字符相似度",StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceDB.getDisplayName())))+"///"+deviceDB.getDisplayName());
                    }
                }else  if ((deviceDB.getProductId()==1001696948)) {
                    switch (deviceDB.getSubsetType()){
                        case "41":
                        case "42":
                        case "43":
                        case "50":
                        case "51":
                        case "52":
                            adapter(contentText,deviceDB);
                        break;
                        default:
                            // Close words are tested before open words here, the opposite order to
                            // the standalone branch. The stop words only act on type 81, and the
                            // colour words only act on types 97 and 98; for other types the phrase
                            // is silently ignored and ishave stays false.
                            if (contentText.contains(getPinying(dehydrate(deviceDB.getSubsetName())))) {
                                if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                                    ishave=true;
                                    controlZigbeeDevice(deviceDB,0);
                                }else if(contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))){
                                    ishave=true;
                                    controlZigbeeDevice(deviceDB,1);
                                }else if(contentText.contains(getPinying("停")) || contentText.contains(getPinying("停止")) || contentText.contains(getPinying("暂停"))){
                                    if (deviceDB.getSubsetType().equals("81")) {
                                        ishave=true;
                                        controlZigbeeDevice(deviceDB,2);
                                    }
                                }
                                else if(contentText.contains(getPinying("红色"))){ //灯泡设备
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",16711680);
                                    }
                                }else if(contentText.contains(getPinying("黄色"))){
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",16775680);
                                    }
                                }else if(contentText.contains(getPinying("绿色"))){
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",65280);
                                    }
                                }else if(contentText.contains(getPinying("蓝色"))){
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",46335);
                                    }
                                }else if(contentText.contains(getPinying("紫色"))){
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",16711935);
                                    }
                                }else if(contentText.contains(getPinying("白色"))){
                                    if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                        ishave=true;
                                        sendContrl(deviceDB,"RGB_HSV",16646132);
                                    }
                                }
                            }else {
                                // A subset device whose name is not in the phrase is scored by its
                                // subset name rather than its display name.
                                matchSpeak(contentText,deviceDB,deviceDB.getSubsetName());
                                LogUtil.e("语音对比字符相似度",StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceDB.getSubsetName())))+"///"+deviceDB.getSubsetName());
                            }
                        break;
                    }

                }
            }
            // Runs only when no direct hit was handled, including the case where a name was heard
            // without a verb.
            if(!ishave){
                // The candidate is null only when no row reached matchSpeak, for example when the
                // user has no DeviceDB rows or every row is skipped. Only in that case is the
                // random reply sent.
                if(speakDeviceMatchBean!=null){
                  // The threshold is strict: a best distance of 10 acts and 11 does not. At 11 or
                  // more nothing is sent and no reply is posted.
                  if(speakDeviceMatchBean.getDestance()<11){
                      DeviceDB deviceDB=speakDeviceMatchBean.getDeviceDB();
                      LogUtil.e("语音打开设备",deviceDB.toString());
                      // The fallback repeats the direct-hit command logic for the single closest
                      // device, without setting ishave. For standalone devices it still acts only
                      // on the two product ids.
                      if(TextUtils.isEmpty(deviceDB.getSubsetName())){
                          if((deviceDB.getProductId()==1007814909||deviceDB.getProductId()==1004207603)){
                              if (contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))) {
                                  if(deviceDB.getSwitch_0().equals("1")){
                                      chatter.chat(new String[]{deviceDB.getDisplayName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                                  }else if(deviceDB.getSwitch_0().equals("0")) {
                                      controlWifiDevice(deviceDB, "switch", 1);
                                  }else {
                                      chatter.chat(new String[]{"抱歉！此设备不支持此操作"}, Chatter.SEND_FROM_OP);
                                  }
                              }
                              else if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                                  if(deviceDB.getSwitch_0().equals("1")) {
                                      controlWifiDevice(deviceDB, "switch", 0);
                                  }else if(deviceDB.getSwitch_0().equals("0")){
                                      chatter.chat(new String[]{deviceDB.getDisplayName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                                  }else {
                                      chatter.chat(new String[]{"抱歉！此设备不支持此操作"}, Chatter.SEND_FROM_OP);
                                  }
                              }
                          }
                      }else  if (deviceDB.getProductId()==1001696948) {
                       if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                              controlZigbeeDevice(deviceDB,0);
                          }else if(contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))){
                              controlZigbeeDevice(deviceDB,1);
                          }else if(contentText.contains(getPinying("停")) || contentText.contains(getPinying("停止")) || contentText.contains(getPinying("暂停"))){
                              if (deviceDB.getSubsetType().equals("81")) {
                                  controlZigbeeDevice(deviceDB,2);
                              }
                          }
                          else if(contentText.contains(getPinying("红色"))){ //灯泡设备
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",16711680);
                              }
                          }else if(contentText.contains(getPinying("黄色"))){
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",16775680);
                              }
                          }else if(contentText.contains(getPinying("绿色"))){
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",65280);
                              }
                          }else if(contentText.contains(getPinying("蓝色"))){
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",46335);
                              }
                          }else if(contentText.contains(getPinying("紫色"))){
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",16711935);
                              }
                          }else if(contentText.contains(getPinying("白色"))){
                              if(deviceDB.getSubsetType().equals("97")||deviceDB.getSubsetType().equals("98")){
                                  sendContrl(deviceDB,"RGB_HSV",16646132);
                              }
                          }
                      }
                  }
                }else {
                    // The reply is an array of one randomly chosen sentence.
                    chatter.chat(negativeResponse(), Chatter.SEND_FROM_OP);
                }

            }
        }
    }

    /**
     * Keeps the row with the smallest distance seen so far in the current utterance. A tie keeps
     * the earlier row. For example, with distances 7, 4 and 4 for three rows, the second row is
     * kept with distance 4.
     */
    private void matchSpeak(String contentText,DeviceDB deviceDB,String deviceName){
        if(speakDeviceMatchBean!=null){
            // The distance is computed twice when a better candidate is found; both calls use the
            // same arguments.
            if(speakDeviceMatchBean.getDestance()>StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceName)))){
                speakDeviceMatchBean.setDestance(StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceName))));
                speakDeviceMatchBean.setDeviceDB(deviceDB);
            }
        }else {
            speakDeviceMatchBean=new SpeakDeviceMatchBean(StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceName))),deviceDB);
        }
    }



    //红外设备控制
    private void infrared(String contentText) {
        // A null or empty list is skipped without a reply. One phrase can match several infrared
        // devices, and each of them is handled.
        if (etDevices != null && etDevices.size() > 0) {
            for (ETDevice device : etDevices) {
                if (contentText.contains(getPinying(dehydrate(device.GetName())))) {
                    // Type 49152 goes to controlAir. Types 0 and 8960 are driven only by key names
                    // heard in the phrase. Every other type goes to controlInfrared, which maps
                    // open and close words to fixed key ids.
                    if (device.GetType() == 49152) {
                        controlAir(device, contentText);
                    } else if ((device.GetType() == 0) || (device.GetType() == 8960)) {
                        // Key names are converted to pinyin without dehydrate, unlike device
                        // names. Every key whose name appears is sent, so one phrase can send
                        // several codes and post several replies.
                        List<ETKey> keyList = device.getmKeyList();
                        for (ETKey key : keyList) {
                            if (contentText.contains(getPinying(key.GetName()))) {
                                LogUtil.e("红外设备结构", device.toString());
                                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                                // Key sends on this path do not set ishave, so control may still
                                // run its fallback afterwards.
                                SendCode.write(key.GetValue(), device.getIotId());
                            }
                        }
                    } else {
                        controlInfrared(device, contentText);
                    }
                }else {
                    LogUtil.e("语音对比字符相似度",StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(device.GetName())))+"///"+device.GetName());
                }
            }
        }
    }

    //红外开关机
    private void controlInfrared(ETDevice device, String contentText) {
        // The key list comes from the device object here, while controlAir reads keys from the
        // database.
        List<ETKey> keyList = device.getmKeyList();
        // Open words are tested first and include the single-character form, so a phrase holding
        // both an open and a close word is treated as open. Types missing from the table do
        // nothing and post no reply.
        if ((contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("开")))) {
            switch (device.GetType()) {
                case 8192:
                    findKey(device, 8203);
                    break;
                case 8448:
                    findKey(device, 8449);
                    break;
                case 9984:
                    findKey(device, 9985);
                    break;
                case 10496:
                    findKey(device, 10507);
                    break;
                case 12032:
                    findKey(device, 12033);
                    break;
                case 12544:
                    findKey(device, 12545);
                    break;
                case 16384:
                    findKey(device, 16385);
                    break;
                case 24576:
                    findKey(device, 24587);
                    break;
                case 32768:
                    findKey(device, 32769);
                    break;
                case 40960:
                    findKey(device, 40961);
                    break;
                default:
                    break;
            }
        } else if ((contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关")))) {
            switch (device.GetType()) {
                case 8192:
                    findKey(device, 8203);
                    break;
                case 8448:
                    findKey(device, 8449);
                    break;
                case 9984:
                    findKey(device, 9985);
                    break;
                case 10496:
                    findKey(device, 10507);
                    break;
                case 12032:
                    findKey(device, 12033);
                    break;
                case 12544:
                    findKey(device, 12547);
                    break;
                case 16384:
                    findKey(device, 16385);
                    break;
                case 24576:
                    findKey(device, 24587);
                    break;
                case 32768:
                    findKey(device, 32769);
                    break;
                case 40960:
                    findKey(device, 40963);
                    break;
                default:
                    break;
            }
        } else {
            // Used when neither open nor close words occur: any key whose pinyin name is in the
            // phrase is sent.
            for (ETKey key : keyList) {
                if (contentText.contains(getPinying(key.GetName()))) {
                    chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                    SendCode.write(key.GetValue(), device.getIotId());
                }
            }
        }
    }

    /**
     * Sends every key with the given id. If none matches, nothing is sent and nothing is said.
     */
    private void findKey(ETDevice device,int key_id){
        for(ETKey key : device.getmKeyList()){
            if(key.GetKey()==key_id){
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                SendCode.write(key.GetValue(), device.getIotId());
            }
        }
    }

    //空调控制
    private void controlAir(ETDevice device, String airResultJson) {
        // The frame comes from the database by device id. If several keys have id 49153 the last
        // one wins; if none exists, buffer stays null and the call ends without a reply or a send.
        List<ETKey> keyList = LitePal.where("mDID=?", device.GetID() + "").find(ETKey.class);
        LogUtil.e("deviceeererer", keyList.toString());
        byte[] buffer = null;
        for (ETKey key1 : keyList) {
            if (key1.GetKey() == 49153) {
                buffer = key1.GetValue();
            }
        }
        // The device's iot id is stored in the shared Constants2.HWiotId field, and the later send
        // passes only the buffer.
        Constants2.HWiotId = device.getIotId();
        LogUtil.e("空调温度", airResultJson);
        // The branches write indices 4 through 10 and the checksum goes in the last byte, so the
        // stored frame must have at least 11 bytes.
        if (buffer != null) {
            // Only the first matching phrase in this chain is applied. For example, a phrase
            // holding both an open word and 26 degrees takes the open branch, which writes 25 into
            // byte 4; the 26-degree branch never runs.
            if (airResultJson.contains(getPinying("打开")) || airResultJson.contains(getPinying("开启")) || airResultJson.contains(getPinying("启动"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 25;
                buffer[8] = 1;
                buffer[9] = 1;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("关闭")) || airResultJson.contains(getPinying("关掉")) || airResultJson.contains(getPinying("关了"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[8] = 0;
                buffer[9] = 1;
                success = true;
            } else if (airResultJson.contains(getPinying("睡眠"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 26;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("静音"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 27;
                buffer[5] = 2;
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("制冷")) || airResultJson.contains("MEIDEZHINENG")) {
                LogUtil.e("制冷打印","来了");
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 19;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("除湿"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 19;
                buffer[5] = 1;
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 3;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("制热"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 30;
                buffer[5] = 1;
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 5;
                success = true;
                LogUtil.e("buferrss111", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("风速"))) {
                // If the wind-speed word is heard without a level that matches, success stays
                // false, so no frame is sent and no reply is posted.
                if (airResultJson.contains(getPinying("自动")) || airResultJson.contains(getPinying("1级")) || airResultJson.contains(getPinying("衣档")) || airResultJson.contains(getPinying("1档"))) {
                    chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                    buffer[5] = 1;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                } else if (airResultJson.contains(getPinying("2级")) || airResultJson.contains(getPinying("2档"))) {
                    chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                    buffer[5] = 2;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                    LogUtil.e("buferrss1114123", Arrays.toString(buffer) + "/" + buffer.length);
                } else if (airResultJson.contains(getPinying("3级")) || airResultJson.contains(getPinying("3档"))) {
                    chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                    buffer[5] = 3;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                } else if (airResultJson.contains(getPinying("4级")) || airResultJson.contains(getPinying("4档"))) {
                    chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                    buffer[5] = 4;
                    buffer[6] = 2;
                    buffer[7] = 1;
                    buffer[8] = 1;
                    buffer[9] = 1;
                    buffer[10] = 2;
                    success = true;
                }
            } else if (airResultJson.contains(getPinying("向上"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[6] = 1;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("向下"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[6] = 3;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("正常"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[6] = 2;
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("自动风向"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[7] = 2;
                buffer[8] = 1;
                buffer[9] = 5;
                success = true;
            } else if (airResultJson.contains(getPinying("上下扫风"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[6] = 1;
                buffer[8] = 1;
                buffer[9] = 4;
                success = true;
            } else if (airResultJson.contains(getPinying("左右扫风"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[7] = 1;
                buffer[8] = 1;
                buffer[9] = 4;
                success = true;
            } else if (airResultJson.contains(getPinying("强劲"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[5] = 4;
                buffer[6] = 1;
                buffer[7] = 0;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 4;
                success = true;
            } else if (airResultJson.contains(getPinying("16度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 16;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("17度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 17;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("18度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 18;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("19度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 19;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("20度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 20;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("21度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 21;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("22度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 22;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("23度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 23;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("24度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 24;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("25度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 25;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
                LogUtil.e("buferrss1112525", Arrays.toString(buffer) + "/" + buffer.length);
            } else if (airResultJson.contains(getPinying("26度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 26;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("27度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 27;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("28度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 28;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("29度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 29;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            } else if (airResultJson.contains(getPinying("30度"))) {
                chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
                buffer[4] = 30;
                buffer[8] = 1;
                buffer[9] = 1;
                buffer[10] = 2;
                success = true;
            }
            // success is cleared after each send, so a later call with an unmatched phrase sends
            // nothing.
            if (success) {
                // 末字节为前面所有字节之和的校验位
                int check = 0;
                // The checksum is the sum of every byte except the last, using signed byte values.
                // For example, bytes summing to 300 give (byte) 300 = 44 in the last position.
                for (int i = 0; i < buffer.length - 1; i++) {
                    check += buffer[i];
                }
                // The cast keeps only the low 8 bits of the sum, so overflow wraps instead of
                // failing.
                buffer[buffer.length - 1] = (byte) check;
                SendCode.write(buffer);
                // Marks the utterance as handled, so control skips both the fuzzy fallback and the
                // random reply.
                ishave=true;
                success = false;
            }
        }
    }

    /**
     * Handles multi-channel switches whose subset name lists one name per channel,
     * comma-separated. positionid selects this record's channel, the first one when it is past
     * the end of that list. Only open and close are supported here.
     */
    private void adapter(String contentText,DeviceDB deviceDB){
           if(deviceDB.getSubsetName().contains(",")){
               String[] sec=deviceDB.getSubsetName().split(",");
               // The channel index is positionid, or 0 when it is past the list. For example,
               // subset name "A,B" with positionid 1 uses B, and with positionid 3 uses A.
               if (contentText.contains(getPinying(dehydrate(sec[deviceDB.getPositionid() >= sec.length ? 0 : deviceDB.getPositionid()])))) {
                   // Only open and close are supported on this path. A matched name with any other
                   // verb leaves ishave false.
                   if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                       ishave=true;
                       controlZigbeeDevice(deviceDB,0);
                   } else if (contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))) {
                       ishave=true;
                       controlZigbeeDevice(deviceDB,1);
                   }
               }else {
                   // The selected channel name, not the whole comma-separated string, is scored as
                   // the fuzzy candidate.
                   matchSpeak(contentText,deviceDB,sec[deviceDB.getPositionid() >= sec.length ? 0 : deviceDB.getPositionid()]);
                   LogUtil.e("语音对比字符相似度",StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(sec[deviceDB.getPositionid() >= sec.length ? 0 : deviceDB.getPositionid()])))+"///"+sec[deviceDB.getPositionid() >= sec.length ? 0 : deviceDB.getPositionid()]);
               }
           }else {
               if (contentText.contains(getPinying(dehydrate(deviceDB.getSubsetName())))) {
                   if (contentText.contains(getPinying("关闭")) || contentText.contains(getPinying("关掉")) || contentText.contains(getPinying("关了"))) {
                       ishave=true;
                       controlZigbeeDevice(deviceDB, 0);
                   } else if (contentText.contains(getPinying("打开")) || contentText.contains(getPinying("开启")) || contentText.contains(getPinying("启动"))) {
                       ishave=true;
                       controlZigbeeDevice(deviceDB, 1);
                   }

               }else {
                   matchSpeak(contentText,deviceDB,deviceDB.getSubsetName());
                   LogUtil.e("语音对比字符相似度",StringUtils.calculateStringDistance(contentText, getPinying(dehydrate(deviceDB.getSubsetName())))+"///"+deviceDB.getSubsetName());
               }
           }
    }

    /**
     * state 0 means close, 1 means open and 2 means stop. Stop is only passed for type 81, so on
     * the on/off types any state other than 1 takes the close path.
     */
    private void controlZigbeeDevice(DeviceDB deviceDB,int state){
        LogUtil.e("deviceDBsss",deviceDB.getPositionid()+"");
        LogUtil.e("设备名字",deviceDB.getSubsetName());
        switch (deviceDB.getSubsetType()){
            case "37":
            case "38":
            case "39":
            case "40":
            case "49":
            case "97":
            case "98":
            case "128":
                // These single-channel types read onoff_1, where "0" means off. Any other value
                // counts as on, so an open request replies "already on" and a close request sends
                // 0.
                if (state==1) {
                    if (deviceDB.getOnoff_1().equals("0")) {
                        sendContrl(deviceDB,"onoff_1",1);
                    } else {
                        chatter.chat(new String[]{deviceDB.getSubsetName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                    }

                } else {
                    if (deviceDB.getOnoff_1().equals("0")) {
                        chatter.chat(new String[]{deviceDB.getSubsetName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                    }  else {
                        sendContrl(deviceDB, "onoff_1", 0);
                    }
                }
                break;
            // Curtains get the state value sent directly as curtainSta, with no check of the
            // current position. Any state other than 0, 1 or 2 sends nothing.
            case "81": //窗帘
                if (state==1) {
                    sendContrl(deviceDB,"curtainSta",1);
                } else if (state==0) {
                    sendContrl(deviceDB,"curtainSta",0);
                } else if (state==2) {
                    sendContrl(deviceDB,"curtainSta",2);
                }
                break;
            // Multi-channel switch types go through switchOnoff, which picks the channel by
            // positionid.
            case "33":
            case "41":
            case "42":
            case "43":
            case "50":
            case "52":
                switchOnoff(deviceDB,state); //控制开关设备
                break;
            case "51":
                LogUtil.e("三键开关执行","次数");
                switchOnoff(deviceDB,state);
                break;
            // Types not listed, such as the colour-only case, get the unsupported reply.
            default:
                chatter.chat(new String[]{"抱歉！此设备不支持此操作"}, Chatter.SEND_FROM_OP);
                break;
        }
    }

    //开关控制
    private void switchOnoff(DeviceDB deviceDB,int state){
        // Channel names are used for replies only when the subset name holds more than one
        // comma-separated name; otherwise the whole subset name is used.
        String[] onoffName=deviceDB.getSubsetName().split(",");
        // positionid 0 to 3 selects onoff_1 to onoff_4. Any other position does nothing and posts
        // no reply.
        switch (deviceDB.getPositionid()){
            case 0:
                if (state==1) {
                    // An empty channel state ends the call without a command or a reply.
                    if(TextUtils.isEmpty(deviceDB.getOnoff_1()))return;
                    if (deviceDB.getOnoff_1().equals("0")) {
                        sendContrl(deviceDB,"onoff_1",1);
                    } else {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[0]+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }
                    }

                } else {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_1()))return;
                    if (deviceDB.getOnoff_1().equals("0")) {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[0]+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }
                    }  else {
                        sendContrl(deviceDB,"onoff_1",0);
                    }
                }
                break;
            case 1:
                if (state==1) {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_2()))return;
                    if (deviceDB.getOnoff_2().equals("0")) {
                        sendContrl(deviceDB,"onoff_2",1);
                    } else {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[1]+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }
                        }

                } else {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_2()))return;
                    if (deviceDB.getOnoff_2().equals("0")) {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[1]+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }
                    }  else {
                        sendContrl(deviceDB,"onoff_2",0);
                    }
                }
                break;
            case 2:
                if (state==1) {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_3()))return;
                    if (deviceDB.getOnoff_3().equals("0")) {
                        sendContrl(deviceDB,"onoff_3",1);
                    } else {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[2]+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }
                           }

                } else {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_3()))return;
                    if (deviceDB.getOnoff_3().equals("0")) {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[2]+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }
                    }  else {
                        sendContrl(deviceDB,"onoff_3",0);
                    }
                }
                break;
            case 3:
                if (state==1) {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_4()))return;
                    if (deviceDB.getOnoff_4().equals("0")) {
                        sendContrl(deviceDB,"onoff_4",1);
                    } else {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[3]+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是开着的"}, Chatter.SEND_FROM_OP);
                        }
                           }

                } else {
                    if(TextUtils.isEmpty(deviceDB.getOnoff_4()))return;
                    if (deviceDB.getOnoff_4().equals("0")) {
                        if(onoffName.length>1){
                            chatter.chat(new String[]{onoffName[3]+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }else {
                            chatter.chat(new String[]{deviceDB.getSubsetName()+"已是关着的"}, Chatter.SEND_FROM_OP);
                        }
                    }  else {
                        sendContrl(deviceDB,"onoff_4",0);
                    }
                }
                break;
        }
    }

    /**
     * Sends one key and value to a DeviceDB device, choosing between the LAN path and the cloud
     * path. Only the cloud path waits for a result before it replies.
     */
    private void sendContrl(DeviceDB deviceDB,String key,int value){
        // On the LAN path the acknowledgement is posted before the MQTT request is made, and no
        // success or failure reply follows.
        if(LanUtils.judgeisLanDevice(deviceDB)){
            chatter.chat(new String[]{"好的"}, Chatter.SEND_FROM_OP);
            // The LAN request spells the on/off keys as onOff_N, while the cloud path keeps
            // onoff_N. curtainSta and RGB_HSV pass through unchanged.
            String keyNew=key;
            if(key.equals("onoff_1")){
                keyNew="onOff_1";
            }else if(key.equals("onoff_2")){
                keyNew="onOff_2";
            }else if(key.equals("onoff_3")){
                keyNew="onOff_3";
            }else if(key.equals("onoff_4")){
                keyNew="onOff_4";
            }
            // The value is sent as its decimal string, for example 1 becomes "1".
            MqttRequest.deviceControlLan(MqttClientManager.TOPIC_HHUMAC,deviceDB.getDeviceMac(), "22",deviceDB.getSubsetId(),keyNew,value+"");
        }else {
            // The DeviceDB row is converted to the SDK's CloudDevice before a controller can be
            // built for it.
            CloudDevice cloudDevice = DataDBUtils.BtoA(deviceDB);
            // Building a new controller destroys the one used by the previous command.
            if (deviceController != null) {
                deviceController.onDestroy();
            }
            deviceController = new DeviceController(cloudDevice);
            final MessageData.Builder builder = new MessageData.Builder();  //设置发送的参数key不能错误要与发送指令一致
            builder.put(key, value);
            LogUtil.e("开关设备");
            LogUtil.e("开关发送key&value ====" + key + "//" + value);
            deviceController.sendCommand(builder, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    // Switch types reply with the channel name through returnVoice. Other types
                    // reply only for values 0, 1 and 2, so a successful colour command posts no
                    // reply.
                    switch (deviceDB.getSubsetType()){
                        case "33":
                        case "41":
                        case "42":
                        case "43":
                        case "50":
                        case "51":
                        case "52":
                         returnVoice(deviceDB,value);
                            break;
                        default:
                            if(value==1){
                                chatter.chat(new String[]{deviceDB.getSubsetName()+"已开启"}, Chatter.SEND_FROM_OP);
                            }else if(value==0){
                                chatter.chat(new String[]{deviceDB.getSubsetName()+"已关闭"}, Chatter.SEND_FROM_OP);
                            }else if(value==2){
                                chatter.chat(new String[]{deviceDB.getSubsetName()+"已停止"}, Chatter.SEND_FROM_OP);
                            }
                            break;
                    }

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Every cloud failure gets the same connection-check reply, whatever the error
                    // message says.
                    chatter.chat(new String[]{"抱歉！请检查"+deviceDB.getSubsetName()+"是否正常连接"}, Chatter.SEND_FROM_OP);
                }
            });
        }
      }

    /**
     * When the subset name has no comma, the whole name is used. Otherwise positionid picks from
     * the comma-separated list, the first name when it is past the end.
     */
    private void returnVoice(DeviceDB deviceDB,int value){
        String[] onoffName=deviceDB.getSubsetName().split(",");
        // Any value other than 1 is reported as closed, including 2.
        if(deviceDB.getSubsetName().contains(",")){
            if(value==1){
                chatter.chat(new String[]{onoffName[deviceDB.getPositionid() >= onoffName.length ? 0 : deviceDB.getPositionid()]+"已开启"}, Chatter.SEND_FROM_OP);
            }else{
                chatter.chat(new String[]{onoffName[deviceDB.getPositionid() >= onoffName.length ? 0 : deviceDB.getPositionid()]+"已关闭"}, Chatter.SEND_FROM_OP);
            }
        }else {
            if(value==1){
                chatter.chat(new String[]{deviceDB.getSubsetName()+"已开启"}, Chatter.SEND_FROM_OP);
            }else {
                chatter.chat(new String[]{deviceDB.getSubsetName()+"已关闭"}, Chatter.SEND_FROM_OP);
            }
        }
    }

    //wifi设备控制
    private void controlWifiDevice(final DeviceDB deviceDB,final String key,final int value) {
        // Wi-Fi devices are reached by product id and iot id directly, with no CloudDevice
        // conversion and no LAN path.
        if (deviceController != null) {
            deviceController.onDestroy();
        }
        deviceController = new DeviceController(deviceDB.getProductId(), deviceDB.getIotId());
        final MessageData.Builder builder = new MessageData.Builder();//设置发送的参数key不能错误要与发送指令一致
        builder.put(key, value);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // Only the switch key produces a success reply. Other keys succeed silently.
                if(key.equals("switch")){
                    if(value==1){
                        chatter.chat(new String[]{deviceDB.getDisplayName()+"已开启"}, Chatter.SEND_FROM_OP);
                    }else {
                        chatter.chat(new String[]{deviceDB.getDisplayName()+"已关闭"}, Chatter.SEND_FROM_OP);
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                chatter.chat(new String[]{"抱歉！请检查"+deviceDB.getDisplayName()+"是否正常连接"}, Chatter.SEND_FROM_OP);
            }
        });
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }

    /**
     * The same no-speech reply is posted for every SpeechError. The chat button, the ready prompt
     * and the long-press control are then re-enabled so the user can try again.
     */
    @Override
    public void onError(SpeechError error) {
        LogUtil.e("sdfsfpiifi","sdfsdfsf");
        isSpeaking=false;
        chatter.chat(new String[]{"您好像没有说话"}, Chatter.SEND_FROM_OP);
        chatter.toggleChatButton(true);
        chatter.instruct(chatter.getActivity().getString(R.string.btn_speak_ready));
        chatter.toggleChatLong(true);
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    /**
     * The index of each character is its digit value, which dehydrate relies on when it replaces
     * them in order 0 to 9.
     */
    private String[] CHN_NUMBER = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 内容脱水
     */
    private String dehydrate(String content) {
        // Replaces every occurrence of each Chinese digit with its Arabic digit. For example, 二三
        // becomes 23.
        for (int i = 0; i <= 9; i++) {
            content = content.replaceAll(CHN_NUMBER[i],i+"");
        }
        // All four patterns use matches, so they must cover the whole string, and each replacement
        // changes every 十 in it. Here 十 is preceded by the start or a non-digit and followed by a
        // digit: 十6度 becomes 16度.
        if (content.matches("(.*\\D)?十\\d.*")) { //某个非数字 + “十” + 数字
            content = content.replaceAll("十", "1");
        } else if (content.matches(".*\\d十\\D*")) {//数字 + “十”+ 某个非数字
            content = content.replaceAll("十", "0");
        } else if (content.matches(".*\\D*十\\D*")) {//某个非数字 + “十”+ 某个非数字
            content = content.replaceAll("十", "10");
        } else if (content.matches(".*\\d十\\d.*")) { //数字 + “十”+ 数字
            content = content.replaceAll("十", "");
        }else if(content.contains("试试")){
            content=content.replaceAll("试试", "44");
        }else if(content.contains("依依")){
            content=content.replaceAll("依依", "11");
        }else if(content.contains("乌乌")){
            content=content.replaceAll("乌乌", "55");
        }
        LogUtil.e("contentessfdds",content);
        return content;
    }


    /**
     * A new Random is created on every call.
     */
    private String[] negativeResponse(){ // 每次随机选一条回复，一共12个
        String[] integer ;
        String reply;
        Random r = new Random();
        switch (r.nextInt(12)) { // 随机数
            case 0:
                reply = "对不起，我不知道您在说什么。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 1:
                reply = "我好像不明白。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 2:
                reply = "不好意思能说得简单一些吗？";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 3:
                reply = "我有些懵逼了。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 4:
                reply = "我没听明白。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 5:
                reply = "汉语的意思真是太难懂了。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 6:
                reply = "我不是很懂。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 7:
                reply = "能换一种说法吗？";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 8:
                reply = "我在努力听懂您的意思。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 9:
                reply = "我不太懂您的意思。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 10:
                reply = "让我揣摩揣摩您的意思。";
                integer = new String[1];
                integer[0] = reply;
                break;
            case 11:
                reply = "抱歉，能再说一次吗？";
                integer = new String[1];
                integer[0] = reply;
                break;
            // nextInt(12) returns 0 to 11, so this default is never reached.
            default:
                reply = "对不起，我不知道您在说什么。";
                integer = new String[1];
                integer[0] = reply;
                break;
        }
        return integer;
    }

}
