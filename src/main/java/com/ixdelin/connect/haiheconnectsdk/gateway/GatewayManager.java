/*
 * Drives a smart-home gateway over MQTT: each public request method fills a MessageEntry through
 * getRequestEntry with a command number, sender ids and a running token, then publishes it on the
 * gatewayData topic through the shared MqttManager. Replies arrive in mqttCallback.messageArrived,
 * which parses the JSON and switches on cmdId. Each result goes to the registered callback
 * interface and is also posted as an EventBus event. Connecting takes two stages. connectGateway
 * starts the MQTT connection, and connectComplete subscribes to two topics; only after both
 * subscriptions succeed and a 300 ms delay does isConnected become true. The list requests reset
 * shared buffers and counters that messageArrived fills across several reply messages, and their
 * publish flags decide which replies are processed at all.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdelin.connect.haiheconnectsdk.constant.Constans;
import com.ixdelin.connect.haiheconnectsdk.distributewify.IDistributeManger;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.devicemanager.IDeviceManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.ConnectCompleteEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceControlEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceNewEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceRemoveEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.DeviceUpdateEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GatewayEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetDevicesEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetIftttsEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetRoomsEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.GetScenesEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.IftttModifyEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.IftttToAddEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.IftttToRemoveEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.RoomAddedEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.RoomDeleteEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.RoomModifyEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneExcuteEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneModifyEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneToAddEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SceneToRemoveEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.event.SetConnectWifiEvent;
import com.ixdelin.connect.haiheconnectsdk.gateway.iftttmanager.IIftttManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.DeviceControlEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.DeviceState;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.MessageEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;
import com.ixdelin.connect.haiheconnectsdk.gateway.roommanager.IRoomManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.scenemanager.ISceneManager;
import com.ixdelin.connect.haiheconnectsdk.mqtt.IMqttManager;
import com.ixdelin.connect.haiheconnectsdk.mqtt.MqttManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * 网关管理类
 */
public class GatewayManager implements IGatewayManager {
    private static final String TAG = GatewayManager.class.getSimpleName();
    /**
     * Lazily created single instance, volatile so the double-checked locking in getInstance hands
     * other threads a fully constructed object.
     */
    private static volatile GatewayManager instance;
    /**
     * Static request counter copied into every outgoing entry and then incremented, so the first
     * request carries 0, the next 1, and so on; as a plain int it wraps to a negative value after
     * Integer.MAX_VALUE.
     */
    private static int token = 0;

    /**
     * Application context taken in the constructor; getRequestEntry and connectComplete read the
     * Hhuid value from it.
     */
    private Context ctx;
    private IMqttManager mqttManager;
    private Gson gson;

    /**
     * Buffers for the list queries. Each get...List call clears its buffer and messageArrived
     * appends to it. The buffer object itself, not a copy, is handed to the callback and the
     * event, so the next get...List call clears the list those receivers hold.
     */
    private ArrayList<Device> mAllDevices = new ArrayList<>();
    private ArrayList<Room> mAllRooms = new ArrayList<>();
    private ArrayList<Scene> mAllScenes = new ArrayList<>();
    private ArrayList<IftttEntry> mAllIfttts = new ArrayList<>();
    /**
     * Number of list-reply messages received so far for each query, compared with the sum field of
     * each reply; reset to 0 by the matching get...List call and again once a list is delivered.
     */
    private int mDeviceCount, mRoomCount, mSceneCount, mIftttCount;

    /**
     * Each flag is set once its request has been published and is never reset in this class. The
     * four list flags decide whether replies 9, 11, 13 and 15 are accepted, and all five together
     * gate messageArrived.
     */
    private boolean isPublishGetDevices, isPublishGetRooms, isPublishGetScenes, isPublishGetIfttts, isPublishSetWifi;
    /**
     * Connection state shared between connectGateway, close and the MQTT listeners below.
     */
    private boolean isConnecting, isConnected;

    /**
     * Listeners installed by the setters below; any may be null, and every use checks for null
     * before calling.
     */
    private IDeviceManager.DeviceCallback deviceCallback;
    private IRoomManager.RoomCallback roomCallback;
    private ISceneManager.SceneCallback sceneCallback;
    private IIftttManager.IftttCallback iftttCallback;
    private IConnectManager.ConnectCallback connectCallback;
    private IDistributeManger.CallBack wifiCallback;

    /**
     * Private so callers go through getInstance. Field initializers run before this body, so
     * listener and mqttCallback already exist when listener is registered here. Only the
     * application context is stored, so the singleton does not keep the passed-in component alive.
     */
    private GatewayManager(Context context) {
        ctx = context.getApplicationContext();
        mqttManager = MqttManager.getInstance(context);
        mqttManager.setConnectAndPublishListeren(listener);
        gson = new Gson();
    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the second check inside
     * the lock stops two racing threads from both constructing it. The context matters only on the
     * first call; later calls ignore it.
     */
    public static GatewayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GatewayManager.class) {
                if (instance == null) {
                    instance = new GatewayManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void getGatewayInfo() {
        // Command 2 asks for gateway information; the gateway's data comes back as cmdId 3, which
        // messageArrived turns into a GatewayEvent.
        MessageEntry entry = getRequestEntry(2);
        entry.cmd = "gatewayInfoRequest";
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void setGatewayInfo() {
        MessageEntry entry = getRequestEntry(4);
        entry.cmd = "setGatewayRequest";
        // Current local time at minute precision in the pattern shown, formatted with the default
        // locale.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault()).format(new Date());
        DeviceState state = new DeviceState();
        state.gatewayTime = timeStr;
        // The time is serialized into its own JSON string and stored in deviceState, so the
        // published message carries a JSON string nested inside the outer JSON rather than a
        // nested object.
        String json = gson.toJson(state);
        Device device = new Device();
        device.deviceState = json;
        // The same deviceKey value 1 is used for the Wi-Fi settings in setConnectWifi.
        device.deviceKey = 1;
        ArrayList<Device> devices = new ArrayList<>();
        devices.add(device);
        entry.devices = devices;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void connectGateway(String serverURI) {
        // A second call is ignored while a connect is pending or established. isConnecting is
        // cleared when subscribing succeeds (after the delay) or fails, when an MQTT operation
        // fails, or on close. connectionLost clears isConnected only.
        if (!isConnected && !isConnecting) {
            isConnecting = true;
            // mqttCallback receives connectComplete, connectionLost and messages for this
            // connection; success is reported only after both subscriptions in connectComplete
            // succeed.
            mqttManager.connect(serverURI, mqttCallback);
            Log.i(TAG, "start connectGateway: " + serverURI);
        }
    }

    @Override
    public void close() {
        // Disconnects before closing the client, then clears both flags so a later connectGateway
        // call is accepted again.
        mqttManager.disConnect();
        mqttManager.close();
        isConnected = false;
        isConnecting = false;
    }

    @Override
    public boolean isConnected() {
        // True only after both topic subscriptions succeeded and the 300 ms delayed task ran;
        // false again after connectionLost, a subscription failure or close.
        return isConnected;
    }

    @Override
    public void gatewayAllow() {
        // Command 6. messageArrived has no branch for cmdId 7, so a reply with that id reaches no
        // callback or event.
        MessageEntry entry = getRequestEntry(6);
        entry.cmd = "gatewayAllowRequest";
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void getDeviceList() {
        // Count and buffer are reset before publishing, so entries from an earlier or unfinished
        // query are dropped. The flag is set after publish, and from then on case 9 in
        // messageArrived accepts replies.
        mDeviceCount = 0;
        mAllDevices.clear();
        MessageEntry entry = getRequestEntry(8);
        entry.cmd = "deviceListRequest";
        mqttManager.publish("gatewayData", entry);
        isPublishGetDevices = true;
    }

    @Override
    public void getRoomList() {
        // Same pattern as getDeviceList, for rooms: replies arrive as cmdId 11 and are collected
        // into mAllRooms.
        mRoomCount = 0;
        mAllRooms.clear();
        MessageEntry entry = getRequestEntry(10);
        entry.cmd = "roomListRequest";
        mqttManager.publish("gatewayData", entry);
        isPublishGetRooms = true;
    }

    @Override
    public void getSceneList() {
        // Same pattern for scenes: replies arrive as cmdId 13 and are collected into mAllScenes.
        mSceneCount = 0;
        mAllScenes.clear();
        MessageEntry entry = getRequestEntry(12);
        entry.cmd = "sceneListRequest";
        mqttManager.publish("gatewayData", entry);
        isPublishGetScenes = true;
    }

    @Override
    public void getIftttList() {
        // Same pattern for automation rules: replies arrive as cmdId 15 and are collected into
        // mAllIfttts.
        mIftttCount = 0;
        mAllIfttts.clear();
        MessageEntry entry = getRequestEntry(14);
        entry.cmd = "iftttListRequest";
        mqttManager.publish("gatewayData", entry);
        isPublishGetIfttts = true;
    }

    @Override
    public void setConnectWifi(WifiInfo wifiInfo) {
        MessageEntry entry = getRequestEntry(16);
        entry.cmd = "setwiftRequest";
        Device device = new Device();
        device.deviceKey = 1;
        // The Wi-Fi settings are serialized to a JSON string with a fresh Gson and carried in
        // wifiInfo of a single device entry, like the time in setGatewayInfo.
        device.wifiInfo = new Gson().toJson(wifiInfo);
        entry.devices = new ArrayList<>();
        entry.devices.add(device);
        mqttManager.publish("gatewayData", entry);
        // Setting this flag also lets messageArrived process every later message. The reply
        // arrives as cmdId 17 and goes to wifiCallback and a SetConnectWifiEvent.
        isPublishSetWifi = true;
    }

    @Override
    public void deviceControl(DeviceControlEntry deviceControlEntry) {
        MessageEntry entry = getRequestEntry(22);
        entry.cmd = "deviceControlRequest";
        // The envelope ids that getRequestEntry prefilled for the gateway are replaced with the
        // target device's macId, netId and deviceType. The command payload is the single Device
        // produced by toDevice, and the result arrives as cmdId 23.
        entry.macId = deviceControlEntry.macId;
        entry.netId = deviceControlEntry.netId;
        entry.deviceType = deviceControlEntry.deviceType;
        entry.devices = new ArrayList<>();
        entry.devices.add(deviceControlEntry.toDevice());
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void deviceRemove(String macId, String netId) {
        MessageEntry entry = getRequestEntry(24);
        entry.cmd = "deviceRemoveRequest";
        // macId and netId are replaced with the device's, while deviceType keeps the gateway value
        // from getRequestEntry. The gateway answers with feedback 25 and a removal notice 26.
        entry.macId = macId;
        entry.netId = netId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void roomToAdd(String roomName) {
        MessageEntry entry = getRequestEntry(30);
        entry.cmd = "roomToAddRequest";
        // Room requests use commands 30, 32 and 34; their replies 31, 33 and 35 carry
        // responseState 0 on success.
        entry.roomName = roomName;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void roomToModify(int roomId, String roomName) {
        MessageEntry entry = getRequestEntry(32);
        entry.cmd = "roomToChangeRequest";
        entry.roomName = roomName;
        entry.roomId = roomId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void roomToRemove(int roomId, int newRoomId) {
        MessageEntry entry = getRequestEntry(34);
        entry.cmd = "roomToRemoveRequest";
        entry.roomId = roomId;
        // newRoomId is sent with the removal and read back from reply 35 into the callback and
        // RoomDeleteEvent.
        entry.newRoomId = newRoomId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void sceneToAdd(int logoIndex, String sceneName, ArrayList<Device> devices) {
        MessageEntry entry = getRequestEntry(40);
        entry.cmd = "sceneToAddRequest";
        entry.sceneName = sceneName;
        entry.sceneImagePosition = logoIndex;
        // Each device is rebuilt with only deviceMac, deviceKey, excuteNumber, deviceState and
        // delayTime, so other fields of the caller's devices are not sent. devices must not be
        // null, since size() is called on it.
        ArrayList<Device> list = new ArrayList<>();
        for (int i = 0, len = devices.size(); i < len; i++) {
            Device device = new Device();
            device.deviceMac = devices.get(i).deviceMac;
            device.deviceKey = devices.get(i).deviceKey;
            device.excuteNumber = devices.get(i).excuteNumber;
            device.deviceState = devices.get(i).deviceState;
            device.delayTime = devices.get(i).delayTime;
            list.add(device);
        }
        entry.devices = list;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void sceneToModify(Scene scene) {
        MessageEntry entry = getRequestEntry(42);
        entry.cmd = "sceneToChangeRequest";
        entry.sceneId = scene.sceneId;
        entry.sceneName = scene.sceneName;
        // Unlike sceneToAdd, the scene's device list is sent as it is, with every field, and
        // sceneImagePosition is not set here.
        entry.devices = scene.devices;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void sceneToExecute(int sceneId) {
        MessageEntry entry = getRequestEntry(44);
        entry.cmd = "sceneToExcuteRequest";
        // Reply 45 reports success or failure together with this sceneId.
        entry.sceneId = sceneId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void sceneToRemove(int sceneId) {
        MessageEntry entry = getRequestEntry(46);
        entry.cmd = "sceneToRemoveRequest";
        entry.sceneId = sceneId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void iftttToAdd(IftttEntry iftttEntry) {
        MessageEntry entry = getRequestEntry(50);
        entry.cmd = "iftttToAddRequest";
        // toMessageEntry receives the prefilled request, and the MessageEntry it returns is what
        // gets published.
        MessageEntry msgEntry = iftttEntry.toMessageEntry(entry);
        mqttManager.publish("gatewayData", msgEntry);
    }

    @Override
    public void iftttToModify(IftttEntry iftttEntry) {
        MessageEntry entry = getRequestEntry(52);
        entry.cmd = "iftttToChangeRequest";
        // Same flow as iftttToAdd with command 52; the reply is cmdId 53.
        MessageEntry msgEntry = iftttEntry.toMessageEntry(entry);
        mqttManager.publish("gatewayData", msgEntry);
    }

    @Override
    public void iftttToRemove(int iftttId) {
        MessageEntry entry = getRequestEntry(54);
        entry.cmd = "iftttToRemoveRequest";
        // Reply 55 reports the outcome together with this iftttId.
        entry.iftttId = iftttId;
        mqttManager.publish("gatewayData", entry);
    }

    @Override
    public void setDeviceCallback(IDeviceManager.DeviceCallback deviceCallback) {
        // Replaces any earlier callback; with null, callback delivery stops while the EventBus
        // events are still posted.
        this.deviceCallback = deviceCallback;
    }

    @Override
    public void setRoomCallback(IRoomManager.RoomCallback roomCallback) {
        this.roomCallback = roomCallback;
    }

    @Override
    public void setSceneCallback(ISceneManager.SceneCallback sceneCallback) {
        this.sceneCallback = sceneCallback;
    }

    @Override
    public void setIftttCallBack(IIftttManager.IftttCallback iftttCallBack) {
        this.iftttCallback = iftttCallBack;
    }

    @Override
    public void setConnectCallback(IConnectManager.ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /**
     * Receives the gateway's answer to the Wi-Fi settings sent by setConnectWifi.
     */
    public void setWifiCallback(IDistributeManger.CallBack wifiCallback) {
        this.wifiCallback = wifiCallback;
    }


    /**
     * Builds the common envelope from the command number, the Hhuid value, "gateway" as
     * deviceType, the gateway macId and ip from Constans, and the next token. Callers set cmd and
     * any payload afterwards, and some overwrite macId, netId or deviceType.
     */
    private MessageEntry getRequestEntry(int cmdId) {
        MessageEntry entry = new MessageEntry();
        entry.cmdId = cmdId;
        entry.hhuId = Hhuid.getHhuid(ctx);
        entry.deviceType = "gateway"; // 网关请求
        entry.macId = Constans.gatewaystaring;
        entry.netId = Constans.ip;
        entry.token = token++;
        // 按命令号区间决定消息类型
        if (cmdId < 20) {
            entry.msgType = "gatewayMsg";
        } else if (cmdId < 30) {
            entry.msgType = "deviceMsg";
        } else if (cmdId < 40) {
            entry.msgType = "roomMsg";
        } else if (cmdId < 50) {
            entry.msgType = "sceneMsg";
        } else if (cmdId < 60) {
            entry.msgType = "iftttMsg";
        }
        return entry;
    }

    /**
     * Handles the MQTT connection's lifecycle and incoming messages; the fields below carry state
     * from connectComplete into the subscription listener.
     */
    private MqttCallback mqttCallback = new MqttCallbackExtended() {

        // reconnect and connectUrl record the latest connectComplete arguments for the
        // ConnectCompleteEvent; hasSubscribe counts successful subscriptions since then.
        boolean reconnect;
        String connectUrl;
        int hasSubscribe;

        IMqttActionListener actionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                // Both subscribe calls share this listener, so the counter is what tells the
                // second success apart from the first.
                hasSubscribe++;
                // 两个主题都订阅成功后才算连接完成
                if (hasSubscribe == 2) {
                    // The no-argument Handler binds to the Looper of the thread calling onSuccess
                    // and runs the task 300 ms later; only then do the flags change and the
                    // success callback and event fire. Because the test is equality with 2, the
                    // task is posted once per connectComplete.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isConnected = true;
                            isConnecting = false;
                            if (connectCallback != null)
                                connectCallback.onSuccess();
                            ConnectCompleteEvent event = new ConnectCompleteEvent();
                            event.reconnect = reconnect;
                            event.serverURI = connectUrl;
                            event.isSuccess = true;
                            EventBus.getDefault().post(event);

                        }
                    }, 300);
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // Either subscription failing reports a failure, even if the other succeeded, and
                // hasSubscribe can then no longer reach 2 for this connectComplete. If both fail,
                // onFailure is reported twice.
                isConnected = false;
                isConnecting = false;
                if (connectCallback != null)
                    connectCallback.onFailure(exception == null ? "" : exception.getMessage());
            }
        };

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            Log.i(TAG, "connectComplete: ");
            this.reconnect = reconnect;
            connectUrl = serverURI;
            // The counter is reset before subscribing, so a reconnect needs two fresh successes.
            // The subscriptions go to the shared gatewayData topic and to a topic named by the
            // Hhuid value, both at QoS 0.
            hasSubscribe = 0;
            mqttManager.subscribe("gatewayData", 0, actionListener);
            mqttManager.subscribe(Hhuid.getHhuid(ctx), 0, actionListener);
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "connectionLost: " + (cause == null ? "" : cause.getMessage()));
            isConnected = false;
            if (connectCallback != null)
                connectCallback.onLost(cause != null ? cause.getMessage() : "");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {

            // Payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            String payloadJson = new String(message.getPayload());

            Log.i(TAG, "messageArrived: " + payloadJson);

            // Until at least one of the four list requests or the Wi-Fi settings has been
            // published, every incoming message is dropped here, including gateway notifications,
            // other feedback and device new/update/remove notices. Once a flag is set it is never
            // cleared, so from then on all message kinds pass.
            if (!isPublishGetDevices && !isPublishGetRooms && !isPublishGetScenes && !isPublishGetIfttts && !isPublishSetWifi) {
                return;
            }

            MessageEntry entry;
            try {
                // Malformed JSON is logged and dropped. An empty payload makes Gson return null,
                // which the following check drops.
                entry = gson.fromJson(payloadJson, MessageEntry.class);
            } catch (JsonSyntaxException e) {
                Log.i(TAG, "messageArrived: " + e.getMessage());
                return;
            }
            if (entry == null) {
                return;
            }
            // Replies are matched by cmdId alone; cmd and token are not checked. Most branches
            // notify the matching callback when one is set and also post an EventBus event, while
            // cases 3, 5 and 23 post only an event.
            switch (entry.cmdId) {
                case 3: // 网关数据通知
                case 5:// 网关控制反馈
                    // Gateway notices and control feedback both become a GatewayEvent carrying
                    // only the devices list.
                    GatewayEvent gatewayEvent = new GatewayEvent();
                    gatewayEvent.devices = entry.devices;
                    EventBus.getDefault().post(gatewayEvent);
                    break;
                case 9: // 设备信息查询反馈
                    // A list reply that arrives without a prior getDeviceList returns here, which
                    // has the same effect as breaking, since nothing follows the switch.
                    if (!isPublishGetDevices) return;
                    // Each reply with a nonzero sum is one physical device, and its devices array
                    // holds that device's switches. Every switch is stamped with the envelope's
                    // macId, netId, deviceType and activeState and with the switch count, then
                    // appended. Example: with sum 2, a first reply with 3 switches adds three
                    // Devices with physicalSwitchSize 3 and sets the count to 1. A second reply
                    // with 1 switch sets the count to 2, which equals sum.
                    if (entry.sum != 0) {
                        mDeviceCount++;
                        int physicalSwitchSize = entry.devices == null ? 0 : entry.devices.size();
                        for (int j = 0; j < physicalSwitchSize; j++) {
                            Device device = entry.devices.get(j);
                            device.deviceMac = entry.macId;
                            device.netId = entry.netId;
                            device.deviceType = entry.deviceType;
                            device.activeState = entry.activeState;
                            device.physicalSwitchSize = physicalSwitchSize;
                            mAllDevices.add(device);
                        }
                    }
                    // When the count reaches sum, the whole list is delivered and the count reset,
                    // but the list itself is not cleared here. A reply with sum 0 adds nothing and
                    // matches a count of 0, so it delivers an empty list at once.
                    if (mDeviceCount == entry.sum) {
                        if (deviceCallback != null)
                            deviceCallback.onDevicesInit(mAllDevices);
                        GetDevicesEvent devicesEvent = new GetDevicesEvent();
                        devicesEvent.devices = mAllDevices;
                        EventBus.getDefault().post(devicesEvent);
                        mDeviceCount = 0;
                    }
                    break;
                case 11:// 房间信息查询反馈
                    if (!isPublishGetRooms) return;
                    // Each reply with a nonzero sum becomes one Room built from the whole entry.
                    // Delivery follows the same count-equals-sum rule as devices, so sum 0
                    // delivers an empty list.
                    if (entry.sum != 0) {
                        mRoomCount++;
                        Room room = new Room(entry);
                        mAllRooms.add(room);
                    }
                    if (mRoomCount == entry.sum) {
                        if (roomCallback != null)
                            roomCallback.onRoomInit(mAllRooms);
                        GetRoomsEvent roomsEvent = new GetRoomsEvent();
                        roomsEvent.rooms = mAllRooms;
                        EventBus.getDefault().post(roomsEvent);
                        mRoomCount = 0;
                    }
                    break;
                case 13:// 场景信息查询反馈
                    if (!isPublishGetScenes) return;
                    // Same count-equals-sum collection as rooms, one Scene per reply.
                    if (entry.sum != 0) {
                        mSceneCount++;
                        Scene scene = new Scene(entry);
                        mAllScenes.add(scene);
                    }
                    if (mSceneCount == entry.sum) {
                        if (sceneCallback != null)
                            sceneCallback.onSceneInit(mAllScenes);
                        GetScenesEvent scenesEvent = new GetScenesEvent();
                        scenesEvent.scenes = mAllScenes;
                        EventBus.getDefault().post(scenesEvent);
                        mSceneCount = 0;
                    }
                    break;
                case 15:// Ifttt信息查询反馈
                    if (!isPublishGetIfttts) return;
                    // Same collection for automation rules, one IftttEntry per reply.
                    if (entry.sum != 0) {
                        mIftttCount++;
                        IftttEntry iftttEntry = new IftttEntry(entry);
                        mAllIfttts.add(iftttEntry);
                    }
                    if (mIftttCount == entry.sum) {
                        if (iftttCallback != null)
                            iftttCallback.onIftttInit(mAllIfttts);

                        GetIftttsEvent iftttsEvent = new GetIftttsEvent();
                        iftttsEvent.iftttEntries = mAllIfttts;
                        EventBus.getDefault().post(iftttsEvent);

                        mIftttCount = 0;
                    }
                    break;
                case 17:// 设置网关wifi反馈
                    // responseState 0 means success here and in every feedback branch below. The
                    // Wi-Fi callback gets onEvent on success and onFail otherwise, both tagged
                    // WifiData.
                    if (wifiCallback != null) {
                        if (entry.responseState == 0)
                            wifiCallback.onEvent(IDistributeManger.EventNames.WifiData);
                        else
                            wifiCallback.onFail(IDistributeManger.EventNames.WifiData);
                    }
                    SetConnectWifiEvent setConnectWifiEvent = new SetConnectWifiEvent();
                    setConnectWifiEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(setConnectWifiEvent);
                    break;
                case 20: // 设备新增通知
                    // New-device notices are stamped like list replies, using this notice's switch
                    // count, but are not added to mAllDevices; the same list goes to the callback
                    // and the event.
                    ArrayList<Device> devices = entry.devices;
                    if (devices == null) break;
                    for (int j = 0, len = devices.size(); j < len; j++) {
                        Device device = entry.devices.get(j);
                        device.deviceMac = entry.macId;
                        device.netId = entry.netId;
                        device.deviceType = entry.deviceType;
                        device.physicalSwitchSize = len;
                        device.activeState = entry.activeState;
                    }
                    if (deviceCallback != null)
                        deviceCallback.onDeviceNew(devices);
                    DeviceNewEvent newEvent = new DeviceNewEvent();
                    newEvent.devices = devices;
                    EventBus.getDefault().post(newEvent);
                    break;
                case 21: // 设备更新通知
                    devices = entry.devices;
                    if (devices == null) break;
                    // Updates are stamped the same way as new devices and are likewise not merged
                    // into mAllDevices; the callback receives -1 as its second argument.
                    for (int j = 0, len = devices.size(); j < len; j++) {
                        Device device = entry.devices.get(j);
                        device.deviceMac = entry.macId;
                        device.netId = entry.netId;
                        device.deviceType = entry.deviceType;
                        device.physicalSwitchSize = len;
                        device.activeState = entry.activeState;
                    }
                    if (deviceCallback != null)
                        deviceCallback.onDeviceUpdate(devices, -1);
                    DeviceUpdateEvent updateEvent = new DeviceUpdateEvent();
                    updateEvent.devices = devices;
                    EventBus.getDefault().post(updateEvent);
                    break;
                case 23: // 设备控制反馈
                    DeviceControlEvent controlEvent = new DeviceControlEvent();
                    // Control feedback only posts an event; no DeviceCallback method is called.
                    controlEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(controlEvent);
                    break;
                case 25: // 设备删除反馈
                    // The callback hears only about a failed removal here; successful removals
                    // reach it through notice 26 with true. The event is posted for both outcomes.
                    if (entry.responseState != 0) {
                        if (deviceCallback != null)
                            deviceCallback.onDeviceRemove(false, entry.macId, -1, -1);
                    }
                    DeviceRemoveEvent removeEvent = new DeviceRemoveEvent();
                    removeEvent.macId = entry.macId;
                    removeEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(removeEvent);
                    break;
                case 26: // 设备删除通知
                    // A removal notice always counts as success, for the callback and the event
                    // alike.
                    if (deviceCallback != null)
                        deviceCallback.onDeviceRemove(true, entry.macId, -1, -1);
                    DeviceRemoveEvent noticeRemoveEvent = new DeviceRemoveEvent();
                    noticeRemoveEvent.macId = entry.macId;
                    noticeRemoveEvent.isSuccess = true;
                    EventBus.getDefault().post(noticeRemoveEvent);
                    break;
                case 31: // 房间新增反馈
                    // The Room is built from the reply whether or not responseState reports
                    // success, so a failed add still delivers a Room object.
                    Room addedRoom = new Room(entry);
                    if (roomCallback != null)
                        roomCallback.onRoomAdd(entry.responseState == 0, addedRoom);
                    RoomAddedEvent addedEvent = new RoomAddedEvent();
                    addedEvent.room = addedRoom;
                    addedEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(addedEvent);
                    break;
                case 33: // 房间变更反馈
                    Room room = new Room(entry);
                    if (roomCallback != null)
                        roomCallback.onRoomUpdate(entry.responseState == 0, room, -1);
                    RoomModifyEvent modifyEvent = new RoomModifyEvent();
                    modifyEvent.room = room;
                    modifyEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(modifyEvent);
                    break;
                case 35: // 房间删除
                    if (roomCallback != null)
                        roomCallback.onRoomDelete(entry.responseState == 0, entry.roomId, entry.newRoomId);
                    RoomDeleteEvent deleteEvent = new RoomDeleteEvent();
                    deleteEvent.isSuccess = entry.responseState == 0;
                    deleteEvent.newRoomId = entry.newRoomId;
                    deleteEvent.roomId = entry.roomId;
                    EventBus.getDefault().post(deleteEvent);
                    break;
                case 41: // 场景新增反馈
                    // As with rooms, a Scene is built from every add reply, whether it failed or
                    // succeeded.
                    Scene addedScene = new Scene(entry);
                    if (sceneCallback != null)
                        sceneCallback.onSceneAdd(entry.responseState == 0, addedScene);
                    SceneToAddEvent addEvent = new SceneToAddEvent();
                    addEvent.scene = addedScene;
                    addEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(addEvent);
                    break;
                case 43: // 场景修改反馈
                    Scene scene = new Scene(entry);
                    if (sceneCallback != null)
                        sceneCallback.onSceneUpdate(entry.responseState == 0, scene, -1);
                    SceneModifyEvent sceneModifyEvent = new SceneModifyEvent();
                    sceneModifyEvent.scene = scene;
                    sceneModifyEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(sceneModifyEvent);
                    break;
                case 45:// 场景执行反馈
                    if (sceneCallback != null)
                        sceneCallback.onSceneExecute(entry.responseState == 0, entry.sceneId);
                    SceneExcuteEvent excuteEvent = new SceneExcuteEvent();
                    excuteEvent.sceneId = entry.sceneId;
                    excuteEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(excuteEvent);
                    break;
                case 47:// 场景删除反馈
                    if (sceneCallback != null)
                        sceneCallback.onSceneDelete(entry.responseState == 0, entry.sceneId, -1);
                    SceneToRemoveEvent sceneRemoveEvent = new SceneToRemoveEvent();
                    sceneRemoveEvent.sceneId = entry.sceneId;
                    sceneRemoveEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(sceneRemoveEvent);
                    break;
                case 51: // Ifttt新增反馈
                    // An IftttEntry is built from every add reply, whether it failed or succeeded.
                    IftttEntry iftttEntry = new IftttEntry(entry);
                    if (iftttCallback != null)
                        iftttCallback.onIftttAdd(entry.responseState == 0, iftttEntry);
                    IftttToAddEvent iftttAddEvent = new IftttToAddEvent();
                    iftttAddEvent.iftttEntry = iftttEntry;
                    iftttAddEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(iftttAddEvent);
                    break;
                case 53: // Ifttt修改反馈
                    IftttEntry modifiedEntry = new IftttEntry(entry);
                    if (iftttCallback != null)
                        iftttCallback.onIftttUpdate(entry.responseState == 0, modifiedEntry, -1);
                    IftttModifyEvent iftttModifyEvent = new IftttModifyEvent();
                    iftttModifyEvent.iftttEntry = modifiedEntry;
                    iftttModifyEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(iftttModifyEvent);
                    break;
                case 55: // Ifttt删除反馈
                    if (iftttCallback != null)
                        iftttCallback.onIftttDelete(entry.responseState == 0, entry.iftttId, -1);
                    IftttToRemoveEvent iftttRemoveEvent = new IftttToRemoveEvent();
                    iftttRemoveEvent.iftttId = entry.iftttId;
                    iftttRemoveEvent.isSuccess = entry.responseState == 0;
                    EventBus.getDefault().post(iftttRemoveEvent);
                    break;
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    /**
     * Registered in the constructor through setConnectAndPublishListeren; onSuccess has an empty
     * body, and only failures are reported.
     */
    private IMqttActionListener listener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {

        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            Log.i(TAG, "onFailure: " + (exception == null ? "" : exception.getMessage()));
            // Only the connecting flag is cleared here; isConnected is left as it is.
            isConnecting = false;
            if (connectCallback != null)
                connectCallback.onFailure(exception == null ? "" : exception.getMessage());
            // The failure event carries failReason, while reconnect and serverURI are left unset,
            // unlike on the success event.
            ConnectCompleteEvent event = new ConnectCompleteEvent();
            event.isSuccess = false;
            event.failReason = exception != null ? exception.getMessage() : "";
            EventBus.getDefault().post(event);
        }
    };

}
