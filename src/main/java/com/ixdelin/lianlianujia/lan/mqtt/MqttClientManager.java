/*
 * Runs one shared LAN MQTT session with a gateway and turns its messages into local device rows
 * and app events. buildEasyMqttService configures the client and connects. On success, the
 * client-id topic and gatewayEventMsg are subscribed after a two-second delay, and only then is
 * the caller's listener told. Each arriving message is parsed on an AsyncTask background thread by
 * jsonDate, which dispatches on topic and cmdId, inserts or updates DeviceDB rows through LitePal,
 * and sends results to a main-looper Handler that posts RxBus events. Static fields such as macid,
 * rid, token and the topic name are shared with the rest of the app, and publish re-subscribes
 * once before sending after a recorded connection loss.
 */
package com.ixdelin.lianlianujia.lan.mqtt;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.allen.library.utils.MD5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.contract.PingLisener;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.lan.event.MqttLostEvent;
import com.ixdelin.lianlianujia.lan.event.MqttRefreshDeviceEvent;
import com.ixdelin.lianlianujia.lan.event.MqttUpdateDeviceEvent;
import com.ixdelin.lianlianujia.lan.interfaces.MqttClientCallBackLisenter;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AlarmStateEvent;
import com.ixdelin.lianlianujia.rxbus.event.SheZhiLanEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.CreateLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.DeleteSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.GetSceneListEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.ModifyLanSceneCallbackEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.MqttDisconEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.OpenColseSceneEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.SceneExecuteEvent;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.zs.easy.mqtt.IEasyMqttCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class MqttClientManager {
    /**
     * Holds the client id passed to buildEasyMqttService. It is the topic subscribed on connect
     * and is reused by publish and by the sub-device list requests, so it stays empty until a
     * session has been built.
     */
    public static String TOPIC_HHUMAC = "";
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static MqttClientManager mqttClientManager;
    /**
     * Built anew by every buildEasyMqttService call and null before the first one. close,
     * disconnect, isConnected, unsubscribe and unsubscribe2 check it for null before using it.
     */
    public EasyMqttService2 mqttService;
    /**
     * Overwritten with the token field of every parsed payload, including cmdId 23 messages that
     * are otherwise dropped, so it holds the token of the latest payload that had both cmdId and
     * token.
     */
    public static String token = "";
    /**
     * Default room id. New rows take it when the payload's roomId is absent or "0", and existing
     * rows take it when their own room id is still 0. This class only reads it.
     */
    public static int rid;
    /**
     * Gateway MAC of the current session, written by buildEasyMqttService through the instance. It
     * is read when the gateway row is marked online, when the handler requests the sub-device
     * list, and when publish decides whether to re-subscribe.
     */
    public static String macid;
    /**
     * 是否在连接过程中
     */
    public static boolean isconecting;
    /**
     * Reset to an empty string by disconnect when it is not null.
     */
    public static  String hhuIdstr = "";
    public static String networkIp = "";
    /**
     * Text of the last applied cmdId 9 data array; the next message with an identical array is
     * dropped. connectionLost and disconnect reset it to empty, so the first list after a
     * reconnect is applied even if unchanged.
     */
    private String msg;
    /**
     * Same duplicate filter for cmdId 21 on the gatewayEventMsg topic, but it is not reset on
     * disconnect or connection loss.
     */
    private String cmsg;
    /**
     * Set by connectionLost together with lastMac. publish clears both when it performs the
     * re-subscribe for the same gateway.
     */
    private boolean  isLoast = false;

    /**
     * Bound to the main looper. Messages sent from the background parsing thread, and the delayed
     * subscribe runnables, therefore run on the UI thread, which is where the RxBus events get
     * posted.
     */
    public Handler handler = new MqttHandler(Looper.getMainLooper());

    /**
     * Static nested class, so it holds no reference to the manager. Code 0 carries a device
     * update, 1 an alarm state event, 2 a list refresh and 3 a network probe. Codes 13, 31, 33,
     * 35, 37 and 39 carry the scene results built by setRxLanSceneEvent. Any other code is
     * ignored.
     */
    private static class MqttHandler extends Handler{
        public MqttHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0://刷新设备
                    // Normally filled by setRxEvent. The cmdId 20 path sends code 0 with no data;
                    // getData then yields an empty Bundle, so type and device arrive as null.
                    Bundle bundle = msg.getData();
                    String type = bundle.getString("type");
                    DeviceDB deviceDB = (DeviceDB) bundle.getSerializable("device");
                    RxBus.getInstance().post(new MqttUpdateDeviceEvent(type, deviceDB));
                    break;
                case 1:
                    RxBus.getInstance().post(new AlarmStateEvent("",""));
                    break;
                case 2:
                    RxBus.getInstance().post(new MqttRefreshDeviceEvent(false));
                    break;
                case 3:
                    // The ping result arrives through the listener. The sub-device list is
                    // requested for the static macid on the client-id topic only when the ping
                    // reports no network and AppUtil.isAllowClick permits it.
                    AppUtil.ping(new PingLisener() {
                        @Override
                        public void hasNetWork(boolean hasNetWork) {
                            if (!hasNetWork) {
                                if (AppUtil.isAllowClick()) {
                                    MqttRequest.findSubDeviceList(macid, MqttClientManager.TOPIC_HHUMAC);
                                }
                            }
                        }
                    });
                    break;
                case 13:
                    Bundle bundle2 = msg.getData();
                    // Put there as parcelables by the two-argument setRxLanSceneEvent after Gson
                    // has parsed the list.
                    ArrayList<LanSceneRule> lanSceneRules = bundle2.getParcelableArrayList("scene");
                    RxBus.getInstance().post(new GetSceneListEvent(lanSceneRules));
                    break;
                case 31:
                    Bundle bundle3 = msg.getData();
                    String createResponse = bundle3.getString("response");
                    RxBus.getInstance().post(new CreateLanSceneCallbackEvent(createResponse));  //创建场景
                    break;
                case 33:
                    Bundle bundle4 = msg.getData();
                    String modifyResponse = bundle4.getString("response");
                    RxBus.getInstance().post(new ModifyLanSceneCallbackEvent(modifyResponse));  //修改场景
                    break;
                case 35:
                    Bundle bundle5 = msg.getData();
                    String executeResponse = bundle5.getString("response");
                    // Only code 35 reads sceneId; the other scene codes are sent an empty string
                    // for it.
                    String sceneId = bundle5.getString("sceneId");
                    RxBus.getInstance().post(new SceneExecuteEvent(sceneId, executeResponse));  //执行场景
                    break;
                case 37:
                    Bundle bundle6 = msg.getData();
                    String deleteResponse = bundle6.getString("response");
                    RxBus.getInstance().post(new DeleteSceneEvent(deleteResponse));  //删除场景
                    break;
                case 39:
                    Bundle bundle7 = msg.getData();
                    String openCloseResponse = bundle7.getString("response");
                    RxBus.getInstance().post(new OpenColseSceneEvent(openCloseResponse));  //打开或关闭场景
                    break;
            }
        }
    }
    /**
     * Time of the last list-refresh message sent for cmdId 9. It limits those refreshes to at most
     * one per 1500 ms.
     */
    private long oldTime = 0;
    private long time = 0;
    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private MqttClientManager() {
    }
    public static final String TOPIC_gatewayComd = "gatewayComd";
    public static final String TOPIC_gatewayEventMsg = "gatewayEventMsg";




    /**
     * Synchronized, so concurrent first calls from different threads all get the same instance.
     */
    public static synchronized MqttClientManager getInstance() {
        if (mqttClientManager == null) {
            mqttClientManager = new MqttClientManager();
        }
        return mqttClientManager;
    }

    /**
     * 绑定getEasyMqttService
     */
    private MqttClientCallBackLisenter mqttClientCallBackLisenter;
    /**
     * Must run before subscribe or publish can work, because it creates mqttService. The password
     * is the last 16 characters of the upper-cased MD5 hex of macid plus a secret key; a
     * 32-character digest gives substring(16, 32). clientId doubles as the subscribed topic. The
     * port comes from Constans.gatewayPort, with 1883 as its default. cleanSession(false) asks the
     * broker to keep the session across reconnects. Keep-alive is 20 seconds and the connect
     * timeout is 1 second.
     */
    public void buildEasyMqttService(final String clientId, final String macid, String url, Context context, MqttClientCallBackLisenter mqttClientCallBackLisenter){
        LogUtil.e("clientId="+clientId+"///url=tcp://"+url+":1883"+"///hh="+macid);
        String md5 = MD5.EncoderByMd5(macid + Constants2.secretkey).toUpperCase();
        // Set before connecting and cleared again by the callbacks registered in connect.
        isconecting = true;
        this.mqttClientCallBackLisenter = mqttClientCallBackLisenter;
        // Assigns the static macid through the instance, so the value is shared app-wide.
        this.macid = macid;
        TOPIC_HHUMAC = clientId;
        mqttService = new EasyMqttService2.Builder()
                .autoReconnect(true)//断开是否自动重新连接
                .cleanSession(false)
                .clientId(clientId)
                .userName("HHGW")
                .passWord(md5.substring(md5.length()-16,md5.length()))
                .serverUrl("tcp:/"+url+":"+Constans.gatewayPort(context, "mqttPort", 1883))
                .keepAliveInterval(20)//secord
                .timeOut(1)//链接超时 second
                .bulid(context);
        // Starts the connection; everything after this point is driven by the callbacks registered
        // in connect.
        connect();
    }
    /**
     * Every callback except deliveryComplete does nothing while Constants2.isCanBeLan is false.
     * With LAN mode off, arriving messages and connection changes are dropped, and the listener is
     * not told.
     */
    private void connect() {
        mqttService.connect(new IEasyMqttCallBack() {
            @Override
            public void messageArrived(String topic, String message, int qos) {
                if(Constants2.isCanBeLan) {
                    // Posted for every arriving message before it is parsed, not only the first
                    // one.
                    RxBus.getInstance().post(new SheZhiLanEvent());

                    isconecting = false;
                    LogUtil.e("MQTT连接===message:"+message+",topic:"+topic+",qos:"+qos);
                    String[] strings = {topic,message,qos+""};
                    // Each message gets its own AsyncTask. AsyncTask.execute runs tasks one at a
                    // time on a serial executor, so payloads are parsed in arrival order and
                    // jsonDate's duplicate filters are never used by two tasks at once.
                    new MyAsyncTask(MqttClientManager.getInstance()).execute(strings);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                if(Constants2.isCanBeLan) {
                    LogUtil.e("MQTT连接","局域网MQTT断开");
                    // Resetting the cmdId 9 filter lets the first list after reconnecting through
                    // even if it is unchanged. isLoast and lastMac make the next publish to this
                    // gateway re-subscribe before it sends.
                    msg = "";
                    isLoast = true;
                    lastMac = macid;
                    RxBus.getInstance().post(new MqttLostEvent());
                    // A lost connection is reported through onConnectFails, the same callback used
                    // for a failed connect.
                    if (mqttClientCallBackLisenter != null) {
                        mqttClientCallBackLisenter.onConnectFails();
                    }
                    isconecting = false;
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Runs even when LAN mode is off. getMessage can throw MqttException, which is
                // only logged.
                LogUtil.e("MQTT连接","局域网MQTTdeliveryComplete="+token.toString());
                try {
                    LogUtil.e("MQTT连接","局域网MQTTdeliveryComplete="+token.getMessage().toString());
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                isconecting = false;
            }

            @Override
            public void connectSuccess(IMqttToken token) {
                if(Constants2.isCanBeLan) {
                    isconecting = false;
                    LogUtil.e("MQTT连接", "连接成功"+TOPIC_HHUMAC);
                    try {
                        // Unsubscribing first, and swallowing any failure, still lets the finally
                        // block schedule the fresh subscription.
                        unsubscribe();
                    } catch (Exception e) {
                        e.getStackTrace();
                    } finally {
                        // The subscribe and the onConnectSuccess notification wait 2000 ms on the
                        // main looper. The listener therefore hears of success about two seconds
                        // after the broker accepted the connection, and only after the subscribe
                        // call has been issued.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String[] topics = {TOPIC_gatewayEventMsg, TOPIC_HHUMAC};
                                subscribe(topics, new int[]{0, 0});
                                if (mqttClientCallBackLisenter != null) {
                                    mqttClientCallBackLisenter.onConnectSuccess();
                                }
                            }
                        }, 2000);
                    }

                }
            }

            @Override
            public void connectFailed(IMqttToken token, Throwable cause) {
                // Clears the connecting flag and reports the failure to the listener, but only
                // while LAN mode is on.
                if(Constants2.isCanBeLan) {
                    isconecting = false;
                    LogUtil.e("MQTT连接", "连接失败" + token.toString());
                    if (mqttClientCallBackLisenter != null) {
                        mqttClientCallBackLisenter.onConnectFails();
                    }
                }
            }
        });
    }

    /**
     * Inner task that holds the manager through a weak reference. Each String array holds topic,
     * message and qos, and the qos entry is not used.
     */
    public class MyAsyncTask extends AsyncTask<String[], Void, Void> {

        WeakReference<MqttClientManager> weakReference ;

        public MyAsyncTask(MqttClientManager jsonDate) {
            this.weakReference = new WeakReference<>(jsonDate);
        }

        @Override
        protected Void doInBackground(String[]... strings) {
            // Handles every array passed to execute; the connect callback always passes exactly
            // one.
            for (String[] stringarray:strings){
                String topic = stringarray[0];
                String message = stringarray[1];
                weakReference.get().jsonDate(topic, message);
            }
            return null;
        }
    }

    /**
     * Gateway MAC captured when the connection is lost. publish compares it with the current macid
     * to decide whether to re-subscribe before sending.
     */
    private String lastMac;
    /**
     * Parses one payload. cmdId and token are required in every payload, and macId and data in
     * every payload except cmdId 23, which is dropped right after its token is stored. A missing
     * key or malformed JSON throws JSONException, caught at the bottom, which ends processing of
     * that message. Database writes already made for earlier entries of the array stay in place.
     */
    private void jsonDate(String topic, String payload){
        try {
            JSONObject payloadJson = new JSONObject(payload);
            String cmdId = payloadJson.getString("cmdId");
            token = payloadJson.getString("token");
            if(cmdId.equals("23")){
                return;
            }
            String macId = payloadJson.getString("macId");
            JSONArray result = payloadJson.getJSONArray("data");
            // Dispatches on topic first. gatewayEventMsg carries per-entry events and scene
            // replies. Any other topic, including the client-id topic, falls to default and is
            // acted on only for cmdId 9, 13 and 25.
            switch (topic) {
                case TOPIC_gatewayEventMsg:
                    if (result!=null && result.length() > 0){
                        // id is shared by all entries of the data array
                        String id = "";
                        // Because id lives outside the loop, an entry without an id reuses the
                        // previous entry's id. For example, in [{"id":"7",...},{"attr":...}] the
                        // second entry also updates device 7.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonObject = result.getJSONObject(i);
                            switch (cmdId){
                                case "20":
                                    if (jsonObject.has("id")){
                                        id = jsonObject.getString("id");
                                    }
                                    // One empty code-0 message is sent per entry; the id read
                                    // above is not used further on this path.
                                    Message message = Message.obtain();
                                    message.what = 0;  //去往设备列表界面更新
                                    handler.sendMessage(message);
                                    break;
                                case "21":
                                    // The duplicate check runs only on the first entry. There, an
                                    // array equal to the previous one ends the whole message.
                                    // Later entries just store the same text again and always go
                                    // on. For example, the same one-entry array sent twice in a
                                    // row changes the database once.
                                    if (TextUtils.isEmpty(cmsg)){
                                        cmsg = result.toString();
                                    }else {
                                        if (i == 0 && cmsg.equals(result.toString())){
                                            return;
                                        }else {
                                            cmsg = result.toString();
                                        }
                                    }
                                    if (jsonObject.has("id")){
                                        id = jsonObject.getString("id");
                                    }
                                    // Rows are looked up by subsetId. One subset id can map to
                                    // several rows, one per channel of a multi-channel switch,
                                    // told apart by positionid.
                                    if (!TextUtils.isEmpty(id)){
                                        List<DeviceDB> deviceDBS = LitePal.where("subsetId=?", id).find(DeviceDB.class);
                                        // attr names the changed property, and its value is read
                                        // from the key of the same name: attr "leve" with
                                        // "leve":"50" stores "50". A missing key throws and ends
                                        // the message.
                                        String attr = jsonObject.getString("attr");
                                        String attr_value = jsonObject.getString(attr);
                                        if (deviceDBS!=null && deviceDBS.size() > 0){
                                            switch (attr){
                                                // Each onOff_n value is written only to the row
                                                // whose positionid is n minus 1, so the other
                                                // channels of the same switch are left as stored.
                                                case "onOff_1":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        if (deviceDB.getPositionid()==0) {
                                                            deviceDB.setIslan(true);
                                                            deviceDB.setOnoff_1(attr_value);
                                                            deviceDB.update(deviceDB.getId());
                                                            setRxEvent("onoff_1", deviceDB);
                                                        }
                                                    }
                                                    break;
                                                case "onOff_2":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        if (deviceDB.getPositionid()==1) {
                                                            deviceDB.setIslan(true);
                                                            deviceDB.setOnoff_2(attr_value);
                                                            deviceDB.setOnline(true);
                                                            deviceDB.update(deviceDB.getId());
                                                            setRxEvent("onoff_2", deviceDB);
                                                        }
                                                    }
                                                    break;
                                                case "onOff_3":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        if (deviceDB.getPositionid()==2) {
                                                            deviceDB.setIslan(true);
                                                            deviceDB.setOnoff_3(attr_value);
                                                            deviceDB.setOnline(true);
                                                            deviceDB.update(deviceDB.getId());
                                                            setRxEvent("onoff_3", deviceDB);
                                                        }
                                                    }
                                                    break;
                                                case "onOff_4":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        if (deviceDB.getPositionid()==3) {
                                                            deviceDB.setIslan(true);
                                                            deviceDB.setOnoff_4(attr_value);
                                                            deviceDB.setOnline(true);
                                                            deviceDB.update(deviceDB.getId());
                                                            setRxEvent("onoff_4", deviceDB);
                                                        }
                                                    }
                                                    break;
                                                case "leve":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        deviceDB.setIslan(true);
                                                        deviceDB.setLeve(attr_value);
                                                        deviceDB.setOnline(true);
                                                        deviceDB.update(deviceDB.getId());
                                                        setRxEvent("leve", deviceDB);
                                                    }
                                                    break;
                                                case "online":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        deviceDB.setIslan(true);
                                                        // Only the exact string "0" means offline; any other
                                                        // value marks the rows online.
                                                        if (attr_value.equals("0")) {
                                                            deviceDB.setOnline(false);
                                                        } else {
                                                            deviceDB.setOnline(true);
                                                        }
                                                        deviceDB.update(deviceDB.getId());
                                                        setRxEvent("online", deviceDB);
                                                    }
                                                    break;
                                                case "battery":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        deviceDB.setIslan(true);
                                                        deviceDB.setBattery(attr_value);
                                                        deviceDB.setOnline(true);
                                                        deviceDB.update(deviceDB.getId());
                                                        setRxEvent("battery", deviceDB);

                                                    }
                                                    break;
                                                case "alarmStatus":
                                                    for (DeviceDB deviceDB : deviceDBS) {
                                                        deviceDB.setIslan(true);
                                                        deviceDB.setOnline(true);
                                                        deviceDB.setAlarmState(attr_value);
                                                        deviceDB.update(deviceDB.getId());
                                                        setRxEvent("alarmStatus", deviceDB);
                                                    }
                                                    break;
                                                case "sceStatus":
                                                    // Which property is written depends on the stored
                                                    // subset type of the first matching row.
                                                    updataDeviceaceStatus(macId, attr_value, deviceDBS);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                case "26":
                                    // Here id is mandatory, and a missing key throws. Every row
                                    // with that subset id is marked offline and announced.
                                    id = jsonObject.getString("id");
                                    List<DeviceDB> deviceDBS = LitePal.where("subsetId=?", id).find(DeviceDB.class);
                                    for (DeviceDB deviceDB : deviceDBS){
                                        deviceDB.setIslan(true);
                                        deviceDB.setOnline(false);
                                        deviceDB.update(deviceDB.getId());
                                        setRxEvent("online", deviceDB);
                                    }
                                    break;
                                case "31":
                                    // Scene replies reuse the cmdId as the Handler code, which
                                    // MqttHandler maps to the matching scene event.
                                    String createResponse = jsonObject.getString("response");
                                    setRxLanSceneEvent(31,createResponse,"");
                                    break;
                                case "33":
                                    String modifyResponse = jsonObject.getString("response");
                                    setRxLanSceneEvent(33,modifyResponse,"");
                                    break;
                                case "35":
                                    String executeResponse = jsonObject.getString("response");
                                    String sceneId = jsonObject.getString("sceneId");
                                    setRxLanSceneEvent(35,executeResponse,sceneId);
                                    break;
                                case "37":
                                    String deleteResponse = jsonObject.getString("response");
                                    setRxLanSceneEvent(37,deleteResponse,"");
                                    break;
                                case "39":
                                    String openCloseResponse = jsonObject.getString("response");
                                    setRxLanSceneEvent(39,openCloseResponse,"");
                                    break;
                            }
                        }
                    }
                    break;
                default:
                    switch (cmdId){
                        case "9"://设备数据变化
                            // The whole data array is compared as text with the last applied one,
                            // so an unchanged list is dropped before any database work.
                            if (TextUtils.isEmpty(msg)){
                                msg = result.toString();
                            }else {
                                if (msg.equals(result.toString())){
                                    return;
                                }else {
                                    msg = result.toString();
                                }
                            }
                            if (result!=null && result.length() > 0){
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject jsonObject = result.getJSONObject(i);
                                    String id = "";
                                    if (jsonObject.has("id")){
                                        id = jsonObject.getString("id");
                                    }
                                    // Entries without an id are skipped. A known id updates its
                                    // existing rows; an unknown id inserts new ones through
                                    // saveorupdata.
                                    if (!TextUtils.isEmpty(id)){
                                        List<DeviceDB> deviceDBS = LitePal.where("subsetId=?", id).find(DeviceDB.class);
                                        if (deviceDBS!=null && deviceDBS.size() > 0){
                                            saveorupdata(jsonObject, deviceDBS, true, macId, id);
                                        }else {
                                            saveorupdata(jsonObject, deviceDBS, false, macId, id);
                                        }
                                    }
                                }
                                // The gateway's own row is the one with an empty subsetId and the
                                // session MAC in lower case. Receiving a list marks it online if
                                // it was not already.
                                DeviceDB deviceDB2 = LitePal.where("deviceMac = ? and subsetId = ?", macid.toLowerCase(), "").findFirst(DeviceDB.class);
                                if (deviceDB2 != null) {
                                    if (deviceDB2.isOnline() == false) {
                                        deviceDB2.setOnline(true);
                                        deviceDB2.update(deviceDB2.getId());
                                    }
                                }
                                // Throttles refresh events. With oldTime 10000, a list at 11200
                                // (1200 ms later) sends nothing; one at 11600 sends a refresh and
                                // moves oldTime to 11600. A skipped list is not followed by a
                                // later catch-up refresh.
                                long now = System.currentTimeMillis();
                                if (now - oldTime > 1500) {
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    handler.sendMessage(message);

                                    oldTime = now;
                                }

                            }
                            break;
                        case "13":
                            Gson gson = new Gson();
                            String jsonstr = result.toString();
                            // jsonSceneStr is static and not reset here, so the unchanged check
                            // spans sessions. Only a changed scene list is parsed with Gson and
                            // posted.
                            if (!jsonstr.equals(jsonSceneStr)){
                                jsonSceneStr = jsonstr;
                                ArrayList<LanSceneRule> updateDeviceStatusDTOS = gson.fromJson(jsonstr, new TypeToken<ArrayList<LanSceneRule>>() {
                                }.getType());
                                setRxLanSceneEvent(13,updateDeviceStatusDTOS);
                            }
                            break;
                        case "25":
                            // Requests a fresh sub-device list for the macId given in the payload.
                            MqttRequest.findSubDeviceList(macId, TOPIC_HHUMAC);//获取设备列表,state信息
                            break;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs a scene reply into a Bundle; sceneId is meaningful only for code 35 and is an empty
     * string otherwise.
     */
    private void setRxLanSceneEvent(int what,String response, String sceneId) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("response",response);
        bundle.putString("sceneId",sceneId);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Overload for the scene list. The rules travel as a parcelable ArrayList under the key scene,
     * read back by MqttHandler for code 13.
     */
    private void setRxLanSceneEvent(int what, ArrayList<LanSceneRule> updateDeviceStatusDTOS) {
        Message message = new Message();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("scene",updateDeviceStatusDTOS);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Text of the last scene list that was posted. It is public and static; clearing it makes the
     * next list be posted even if it is unchanged.
     */
    public static String jsonSceneStr = "";

    /**
     * Sends a code-0 message that MqttHandler turns into an MqttUpdateDeviceEvent. The type string
     * tells subscribers which property changed, for example onoff_2 or battery.
     */
    private void setRxEvent(String type,DeviceDB deviceDB) {
        Message message = Message.obtain();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", deviceDB);
        bundle.putString("type", type);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * All rows sharing the subset id are treated as having the first row's type. Types not listed
     * are ignored and send no event. Each branch stores the value in that type's field and posts
     * one event per row; most branches also mark the rows online.
     */
    private void updataDeviceaceStatus(String macId, String attr_value, List<DeviceDB> deviceDBS) {
        switch (deviceDBS.get(0).getSubsetType()){//状态更新
            case "160":  //门磁
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setMagnet(attr_value);
                    deviceDB.setOnline(true);
                    deviceDB.update(deviceDB.getId());
                    deviceDB.setAlarmTime("" + System.currentTimeMillis());
                    setRxEvent("magnet", deviceDB);
                }
                break;
            case "164":  //烟雾
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setSmoke(attr_value);
                    deviceDB.setOnline(true);
                    deviceDB.update(deviceDB.getId());
                    setRxEvent("smoke", deviceDB);
                }
                break;
            case "168":   //人体
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setMotion(attr_value);
                    deviceDB.setOnline(true);
                    deviceDB.update(deviceDB.getId());
                    deviceDB.setAlarmTime("" + System.currentTimeMillis());
                    setRxEvent("motion", deviceDB);
                }
                break;
            case "173":   //燃气
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setNatgas(attr_value);
                    deviceDB.update(deviceDB.getId());
                    setRxEvent("natgas", deviceDB);
                }
                break;
            case "171":   //气体
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setWeather(attr_value);
                    deviceDB.update(deviceDB.getId());
                    setRxEvent("weather", deviceDB);
                }
                break;
            case "32":  //多键开关
                for (DeviceDB deviceDB : deviceDBS) {
                    deviceDB.setIslan(true);
                    deviceDB.setButton(attr_value);
                    deviceDB.setOnline(true);
                    deviceDB.update(deviceDB.getId());
                    setRxEvent("button", deviceDB);
                }
                break;
        }
    }

    /**
     * The keys type, online, name, v and status are required and throw when absent. roomName and
     * roomId are optional and found by a substring search of the entry's JSON text. The type code
     * picks the helper, and isHaveData chooses between updating the given rows and inserting new
     * ones. Unknown types are neither saved nor updated.
     */
    private void saveorupdata(JSONObject jsonObject, List<DeviceDB> deviceDBS, boolean isHaveData, String macId, String subsetId) throws JSONException {
        String devuceType = jsonObject.getString("type");
        String online = jsonObject.getString("online");
        String subsetName = jsonObject.getString("name");  //需要分割，做name
        String subsetrName;
        String roomId;
        if (jsonObject.toString().contains("roomName")){
            subsetrName = jsonObject.getString("roomName");
        }else {
            subsetrName = "";
        }
        if (jsonObject.toString().contains("roomId")){
             roomId = jsonObject.getString("roomId");
        }else {
            roomId = "";
        }
        String moduleVersion = jsonObject.getString("v");
        JSONObject status = jsonObject.getJSONObject("status");//里面有属性和值,需要遍历
        // An empty type string skips saving entirely.
        if(!TextUtils.isEmpty(devuceType)){  //设备类型分发
            switch (devuceType){
                case "160":  //门磁
                    transfermagnet(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "164":  //烟雾
                    transfersmoke(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "168":   //人体
                    transfermotion(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "173":   //燃气
                    transfernatgas(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "171":   //气体
                    transferweather(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "32":  //多键开关
                    transferbotton(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "33":  //窗帘1
                    // Types 33, 34, 35, 113 and 81 go through transfer, which reads no status
                    // values.
                    transfer(deviceDBS, online, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "34":  //窗帘2
                    transfer(deviceDBS, online, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "35":  //窗帘3
                    transfer(deviceDBS, online, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "37":  //单路开关1
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "38":  //单路开关2
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "39":  //单路开关3
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "40":  //单路开关4
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "41":  //双路开关1
                    transferonoff_2(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "42":  //3双路开关1
                    transferonoff_3(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "43":  //4双路开关1
                    transferonoff_4(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "49":  //单路开关
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "50":  //双路开关
                    transferonoff_2(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "51":  //三路开关2
                    LogUtil.e("三键开关216554");
                    transferonoff_3(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "52":  //四路开关2
                    transferonoff_4(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "97":  //单色灯
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "98":  //双色灯
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "113":  //窗帘
                    transfer(deviceDBS, online, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "128":  //插座
                    transferOnoff_1(deviceDBS, online, status, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
                case "81":
                    transfer(deviceDBS, online, isHaveData, devuceType, macId, subsetId, subsetName,moduleVersion,roomId,subsetrName);
                    break;
            }
        }
    }

    /**
     * Unlike the other sensor helpers, this one reads only sceStatus and alarmStatus, and
     * sceStatus wins when both appear. The value goes to the weather or alarm-state field of every
     * existing row, or onto a single new row when there are none.
     */
    private void transferweather(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states="";
        String alarmState = "";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setWeather(states);
                }if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setWeather(states);
            }if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }
            deviceDB.save();
        }
    }

    /**
     * Fills a new, unsaved row with the fields every inserted device shares; callers add their
     * status values and save it. The room id is the payload's roomId when it is non-empty and not
     * "0", otherwise the static rid. So roomId "5" gives 5, and "0" or an absent roomId gives rid.
     */
    private void transferdevicesave(String online, String devuceType, String macId, DeviceDB deviceDB,String subsetId,String subsetName,String module,String rid,String subsetRName) {
        LogUtil.e("多键开关存储");
        deviceDB.setProductId(1001696948);
        deviceDB.setSubsetType(devuceType);
        deviceDB.setDeviceMac(macId.toLowerCase());
        deviceDB.setSubsetName(subsetName);
        deviceDB.setModuleVersion(module);
        deviceDB.setSubsetId(subsetId);
        // An empty familyId preference leaves fId at its default value.
        String lastFamilyId = SharedPreferencesMgr.getString("familyId", "");
        //deviceDB 里面没有fid,需要去获取
        if (!TextUtils.isEmpty(lastFamilyId)){
            deviceDB.setfId(Integer.parseInt(lastFamilyId));
        }
        LogUtil.e("房间id",""+this.rid);
        if (!TextUtils.isEmpty(rid)){
            if (rid.equals("0")){
                deviceDB.setrId(this.rid);
            }else {
                deviceDB.setrId(Integer.parseInt(rid));
            }
        }else {
            deviceDB.setrId(this.rid);
        }
        if (!TextUtils.isEmpty(subsetRName)){
            deviceDB.setRoomName(subsetRName);
        }
        // online "0" stores false, any other non-empty value stores true, and an empty value
        // leaves the flag at its default.
        if (!TextUtils.isEmpty(online)){
            if (online.equals("0")){
                deviceDB.setOnline(false);
            }else {
                deviceDB.setOnline(true);
            }
        }
    }

    /**
     * Takes exactly one status value by substring search of the status text, in the priority
     * sceStatus, then battery, then alarmStatus. So status {"battery":"80","alarmStatus":"1"}
     * stores only the battery. With rows present every row is updated; otherwise one new row is
     * built and saved.
     */
    private void transfernatgas(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states="";
        String alarmState="";
        String state_battery="";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("battery")){
            state_battery = status.getString("battery");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                // At most one of the three values was read above, so at most one field is written.
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setNatgas(states);
                }else if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }else if (!TextUtils.isEmpty(state_battery)){
                    deviceDB.setBattery(state_battery);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setNatgas(states);
            }else if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }else if (!TextUtils.isEmpty(state_battery)){
                deviceDB.setBattery(state_battery);
            }
            deviceDB.save();
        }
    }

    /**
     * Same one-value rule as transfernatgas, with sceStatus written into the motion field.
     */
    private void transfermotion(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states = "";
        String alarmState = "";
        String state_battery ="";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("battery")){
            state_battery = status.getString("battery");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setMotion(states);
                }else if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }else if (!TextUtils.isEmpty(state_battery)){
                    deviceDB.setBattery(state_battery);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setMotion(states);
            }else if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }else if (!TextUtils.isEmpty(state_battery)){
                deviceDB.setBattery(state_battery);
            }
            deviceDB.save();
        }
    }

    /**
     * Same one-value rule as transfernatgas, with sceStatus written into the smoke field.
     */
    private void transfersmoke(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states = "";
        String alarmState = "";
        String state_battery ="";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("battery")){
            state_battery = status.getString("battery");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setSmoke(states);
                }else if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }else if (!TextUtils.isEmpty(state_battery)){
                    deviceDB.setBattery(state_battery);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setSmoke(states);
            }else if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }else if (!TextUtils.isEmpty(state_battery)){
                deviceDB.setBattery(state_battery);
            }
            deviceDB.save();
        }
    }

    /**
     * Same one-value rule as transfernatgas, with sceStatus written into the magnet field.
     */
    private void transfermagnet(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states = "";
        String alarmState = "";
        String state_battery ="";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("battery")){
            state_battery = status.getString("battery");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setMagnet(states);
                }else if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }else if (!TextUtils.isEmpty(state_battery)){
                    deviceDB.setBattery(state_battery);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setMagnet(states);
            }else if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }else if (!TextUtils.isEmpty(state_battery)){
                deviceDB.setBattery(state_battery);
            }
            deviceDB.save();
        }
    }

    /**
     * Room and product id are filled only while still 0, so values already stored are kept. The
     * LAN flag, module version and lower-cased MAC are overwritten every time.
     */
    private void updateBaseDate(String moduleVersion, DeviceDB deviceDB,String macId) {  //更新操作几个基础值
        if (deviceDB.getrId()==0){
            deviceDB.setrId(rid);
        }
        if (deviceDB.getProductId()==0){
            deviceDB.setProductId(1001696948);
        }
        deviceDB.setIslan(true);
        deviceDB.setModuleVersion(moduleVersion);
        deviceDB.setDeviceMac(macId.toLowerCase());
    }

    /**
     * Same one-value rule, with sceStatus written into the button field. The write order checks
     * battery before alarmStatus, matching the read order.
     */
    private void transferbotton(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states = "";
        String alarmState="";
        String state_battery="";
        if (status.toString().contains("sceStatus")){
            states = status.getString("sceStatus");
        }else if (status.toString().contains("battery")){
            state_battery = status.getString("battery");
        }else if (status.toString().contains("alarmStatus")){
            alarmState = status.getString("alarmStatus");
        }
        if (isHaveData) {
            for (DeviceDB deviceDB : deviceDBS) {
                updateBaseDate(moduleVersion, deviceDB,macId);
                if (!TextUtils.isEmpty(online)){
                    if (online.equals("0")){
                        deviceDB.setOnline(false);
                    }else {
                        deviceDB.setOnline(true);
                    }
                }
                if (!TextUtils.isEmpty(states)){
                    deviceDB.setButton(states);
                }else if (!TextUtils.isEmpty(state_battery)){
                    deviceDB.setBattery(state_battery);
                }else if (!TextUtils.isEmpty(alarmState)){
                    deviceDB.setAlarmState(alarmState);
                }
                deviceDB.update(deviceDB.getId());
            }
        } else {
            DeviceDB deviceDB = new DeviceDB();
            transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
            if (!TextUtils.isEmpty(states)){
                deviceDB.setButton(states);
            }else if (!TextUtils.isEmpty(state_battery)){
                deviceDB.setBattery(state_battery);
            }else if (!TextUtils.isEmpty(alarmState)){
                deviceDB.setAlarmState(alarmState);
            }
            deviceDB.save();
        }
    }

    /**
     * A four-channel switch is stored as four rows sharing one subset id, with positionid 0 to 3.
     * All four onOff keys are required in status. Existing rows are updated channel by channel;
     * otherwise one row per channel is inserted.
     */
    private void transferonoff_4(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states1 = status.getString("onOff_1");
        String states2 = status.getString("onOff_2");
        String states3 = status.getString("onOff_3");
        String states4 = status.getString("onOff_4");
        if (isHaveData) {
            updataOnoffData(deviceDBS, online, states1, states2, states3, states4,macId,moduleVersion);
        } else {
            saveToOnoff_1(online, devuceType, macId, states1, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_2(online, devuceType, macId, states2, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_3(online, devuceType, macId, states3, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_4(online, devuceType, macId, states4, subsetId, subsetName,moduleVersion,rid,subsetrName);
        }
    }

    /**
     * Each row takes only the state for its own positionid. An empty state, as passed for channels
     * a switch does not have, leaves that field unchanged. A row whose positionid is outside 0 to
     * 3 gets only the base fields and the online flag.
     */
    private void updataOnoffData(List<DeviceDB> deviceDBS, String online, String states1, String states2, String states3, String states4,String macId,String moduleVersion) {
        for (DeviceDB deviceDB:deviceDBS) {
            LogUtil.e("三键开关216554",deviceDB.toString());
            updateBaseDate(moduleVersion, deviceDB,macId);
            if (!TextUtils.isEmpty(online)){
                if (online.equals("0")){
                    deviceDB.setOnline(false);
                }else {
                    deviceDB.setOnline(true);
                }
            }
            switch (deviceDB.getPositionid()){
                case 0:
                    if (!TextUtils.isEmpty(states1)){
                        deviceDB.setOnoff_1(states1);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(states2)){
                        deviceDB.setOnoff_2(states2);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(states3)){
                        deviceDB.setOnoff_3(states3);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(states4)){
                        deviceDB.setOnoff_4(states4);
                    }
                    break;
            }
            deviceDB.update(deviceDB.getId());
        }
    }

    /**
     * The comma-separated name supplies one label per channel: for "A,B,C,D" this row is named
     * "D". With fewer than four parts it keeps the full name.
     */
    private void saveToOnoff_4(String online, String devuceType, String macId, String states4, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
        deviceDB.setPositionid(3);
        deviceDB.setSubsetName(subsetName.split(",").length>3?subsetName.split(",")[3]:subsetName);
        if (!TextUtils.isEmpty(states4)){
            deviceDB.setOnoff_4(states4);
        }
        deviceDB.save();
    }

    /**
     * For "A,B,C" this row is named "C"; with fewer than three parts it keeps the full name.
     */
    private void saveToOnoff_3(String online, String devuceType, String macId, String states3, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
        deviceDB.setPositionid(2);
        deviceDB.setSubsetName(subsetName.split(",").length>2?subsetName.split(",")[2]:subsetName);
        if (!TextUtils.isEmpty(states3)){
            deviceDB.setOnoff_3(states3);
        }
        deviceDB.save();
    }

    /**
     * For "A,B" this row is named "B"; a name without commas is kept whole.
     */
    private void saveToOnoff_2(String online, String devuceType, String macId, String states2, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
        deviceDB.setPositionid(1);
        deviceDB.setSubsetName(subsetName.split(",").length>1?subsetName.split(",")[1]:subsetName);
        if (!TextUtils.isEmpty(states2)){
            deviceDB.setOnoff_2(states2);
        }
        deviceDB.save();
    }

    /**
     * Takes the first comma part, so "A,B" gives "A"; a name without commas is kept whole.
     */
    private void saveToOnoff_1(String online, String devuceType, String macId, String states1, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
        deviceDB.setPositionid(0);
        deviceDB.setSubsetName(subsetName.contains(",")?subsetName.split(",")[0]:subsetName);
        if (!TextUtils.isEmpty(states1)) {
            deviceDB.setOnoff_1(states1);
        }
        deviceDB.save();
    }

    /**
     * Single-channel insert: no positionid is set, and the name is stored unsplit.
     */
    private void saveToOnoff_11(String online, String devuceType, String macId, String states1, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        transferdevicesave(online, devuceType, macId, deviceDB, subsetId, subsetName,moduleVersion,rid,subsetrName);
        if (!TextUtils.isEmpty(states1)){
            deviceDB.setOnoff_1(states1);
        }
        deviceDB.save();
    }

    /**
     * Three channels, positionid 0 to 2. The fourth state is passed empty, so no row's onoff_4 is
     * touched.
     */
    private void transferonoff_3(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states1 = status.getString("onOff_1");
        String states2 = status.getString("onOff_2");
        String states3 = status.getString("onOff_3");
        if (isHaveData) {
            updataOnoffData(deviceDBS, online, states1, states2, states3, "",macId,moduleVersion);
        } else {
            saveToOnoff_1(online, devuceType, macId, states1, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_2(online, devuceType, macId, states2, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_3(online, devuceType, macId, states3, subsetId, subsetName,moduleVersion,rid,subsetrName);
        }
    }

    /**
     * Two channels; the third and fourth states are passed empty.
     */
    private void transferonoff_2(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states1 = status.getString("onOff_1");
        String states2 = status.getString("onOff_2");
        if (isHaveData) {
            updataOnoffData(deviceDBS, online, states1, states2, "", "",macId,moduleVersion);
        } else {
            saveToOnoff_1(online, devuceType, macId, states1, subsetId, subsetName,moduleVersion,rid,subsetrName);
            saveToOnoff_2(online, devuceType, macId, states2, subsetId, subsetName,moduleVersion,rid,subsetrName);
        }
    }

    /**
     * Single-channel types store onOff_1 on one row. On update, every row with the subset id
     * receives it regardless of positionid.
     */
    private void transferOnoff_1(List<DeviceDB> deviceDBS, String online, JSONObject status, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) throws JSONException {
        String states1 = status.getString("onOff_1");
        if (isHaveData) {
            updataOnoff_1(deviceDBS, online, states1,macId,moduleVersion);
        } else {
            saveToOnoff_11(online, devuceType, macId, states1, subsetId, subsetName,moduleVersion,rid,subsetrName);
        }
    }

    /**
     * Unlike the other update paths, this one skips updateBaseDate, so room id, product id and MAC
     * are left as stored. Only the LAN flag, version, online flag and state change.
     */
    private void updataOnoff_1(List<DeviceDB> deviceDBS, String online, String states1,String macId,String moduleVersion) {
        for (DeviceDB deviceDB:deviceDBS) {
            deviceDB.setIslan(true);
            deviceDB.setModuleVersion(moduleVersion);
            if (!TextUtils.isEmpty(online)){
                if (online.equals("0")){
                    deviceDB.setOnline(false);
                }else {
                    deviceDB.setOnline(true);
                }
            }
            if (!TextUtils.isEmpty(states1)){
                deviceDB.setOnoff_1(states1);
            }
            deviceDB.update(deviceDB.getId());
        }
    }

    /**
     * Handles types without per-device status: updates refresh only the base fields and the online
     * flag, and inserts go through savestate.
     */
    private void transfer(List<DeviceDB> deviceDBS, String online, boolean isHaveData, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        if (isHaveData) {
            updatastate(deviceDBS, online,macId,moduleVersion);
        } else {
            savestate(online, devuceType, macId, subsetId, subsetName,moduleVersion,rid,subsetrName);
        }
    }

    /**
     * Builds the row by hand instead of through transferdevicesave, setting the LAN flag but no
     * product id. The room id follows the same rule as there: the payload roomId unless it is
     * empty or "0", else the static rid.
     */
    private void savestate(String online, String devuceType, String macId, String subsetId, String subsetName,String moduleVersion,String rid,String subsetrName) {
        DeviceDB deviceDB = new DeviceDB();
        deviceDB.setIslan(true);
        String lastFamilyId = SharedPreferencesMgr.getString("familyId", "");
        if (!TextUtils.isEmpty(lastFamilyId)) {
            deviceDB.setfId(Integer.parseInt(lastFamilyId));
        }else {
            deviceDB.setrId(this.rid);
        }
        if (!TextUtils.isEmpty(rid)){
            if (rid.equals("0")){
                deviceDB.setrId(this.rid);
            }else {
                deviceDB.setrId(Integer.parseInt(rid));
            }
        }else {
            deviceDB.setrId(this.rid);
        }
        if (!TextUtils.isEmpty(subsetrName)){
            deviceDB.setRoomName(subsetrName);
        }
        deviceDB.setDeviceMac(macId.toLowerCase());
        deviceDB.setModuleVersion(moduleVersion);
        deviceDB.setSubsetType(devuceType);
        deviceDB.setSubsetName(subsetName);
        deviceDB.setSubsetId(subsetId);
        if (!TextUtils.isEmpty(online)){
            if (online.equals("0")){
                deviceDB.setOnline(false);
            }else {
                deviceDB.setOnline(true);
            }
        }
        deviceDB.save();
    }

    /**
     * Writes the base fields plus the online flag for each row; an empty online value leaves the
     * flag as stored.
     */
    private void updatastate(List<DeviceDB> deviceDBS, String online,String macId,String moduleVersion) {
        for (DeviceDB deviceDB:deviceDBS) {
            updateBaseDate(moduleVersion, deviceDB,macId);
            if (!TextUtils.isEmpty(online)){
                if (online.equals("0")){
                    deviceDB.setOnline(false);
                }else {
                    deviceDB.setOnline(true);
                }
            }
            deviceDB.update(deviceDB.getId());
        }
    }

    /**
     * 订阅topic
     *
     * @param topics
     * @param qos
     */
    public void subscribe(String[] topics, int[] qos) {
        // topics and qos are parallel arrays, with one QoS level per topic at the same index.
        // buildEasyMqttService must have run first.
        mqttService.subscribe(topics, qos);
    }

    /**
     * 关闭
     */
    public void close() {
        // Does nothing before a session has been built.
        if(mqttService!=null){
            mqttService.close();
        }
    }

    /**
     * 断开
     */
    public void disconnect() {
        // Clearing msg means a list identical to the last one is applied after the next connect.
        msg = "";
        if(mqttService!=null){
            mqttService.disconnect();
        }

        // Only one of the two is cleared: hhuIdstr when it is not null, otherwise macid.
        if(hhuIdstr != null){
            hhuIdstr = "";
        }else if(macid != null){
            macid = "";
        }
        // Posted whether or not a service existed.
        RxBus.getInstance().post(new SheZhiLanEvent());
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        // A missing service, or any exception from the service, is reported as not connected.
        if (mqttService != null) {
            LogUtil.e("mqttService!=null");
            try {
                return mqttService.isConnected();
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Also called by connectSuccess and publish before they re-subscribe the two topics.
        if(mqttService!=null){
            mqttService.unsubscribe();
        }
    }
    public void unsubscribe2() {
            if(mqttService!=null){
                mqttService.unsubscribe2();
            }
    }

    /**
     * 发布消息
     *  @param msgs
     * @param topic
     * @param qos
     * @param retained
     */
    public void publish(final String msgs, final String topic, final int qos, final boolean retained) {
        // After a recorded connection loss to the same gateway (lastMac equals macid), the first
        // publish unsubscribes, then two seconds later re-subscribes both topics and sends, so
        // that message leaves late. Later publishes send at once. When not connected, the message
        // is dropped: MqttDisconEvent is posted and a toast is shown.
        if(isConnected()){
            LogUtil.e("mqtt回调打印","msg="+msgs+"///topic="+topic+"///qos="+qos);
            // The flags are cleared before the delayed task runs, so a second publish within those
            // two seconds sends at once instead of scheduling another re-subscribe.
            if (isLoast && !TextUtils.isEmpty(lastMac) && lastMac.equals(macid)){
                isLoast = false;
                lastMac = "";
                unsubscribe();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String[] topics = {TOPIC_gatewayEventMsg, TOPIC_HHUMAC};
                        subscribe(topics, new int[]{0, 0});
                        mqttService.publish(msgs, topic, qos, retained);
                    }
                },2000);
            }else {
                mqttService.publish(msgs, topic, qos, retained);
            }
        }else{
            RxBus.getInstance().post(new MqttDisconEvent());
            ToastUtils.showToast("MQTT断开连接");
        }
    }

}
