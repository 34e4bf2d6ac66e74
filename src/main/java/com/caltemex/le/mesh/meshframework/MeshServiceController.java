/*
 * Wraps a single MeshController engine behind one shared instance: each public operation checks
 * readiness and forwards to the engine, returning a fixed fallback value (20, 0, null, false or an
 * empty string) when init has not run or unInitialize has cleared the engine. Engine events come
 * back through one native listener, which passes each to whichever of five callback interfaces is
 * registered. Vendor messages also feed heartbeat tracking: handleVendorData records each sender
 * in onlineNodes, and a two-thread scheduler started by startScheduler re-sends a heartbeat
 * request and, every 8 seconds, compares the nodes heard against the last report. init must run
 * before any other call, and unInitialize runs releaseScheduler before it lets go of the engine.
 */
package com.caltemex.le.mesh.meshframework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙mesh服务控制器，一个单例类提供所有服务
 */
public class MeshServiceController {

    /**
     * Tag passed with every message to MeshUtils logging through logDebug and logError.
     */
    private static final String logTag = "MeshServiceController";
    /**
     * Built eagerly when the class loads; getInstance returns this object and the constructor is
     * private, so the class itself creates no other.
     */
    private static MeshServiceController instance = new MeshServiceController();

    /**
     * Static, so it belongs to the class rather than the instance; set by init, set back to null
     * by unInitialize, and checked together with initialized by isReady.
     */
    private static MeshController engine;
    /**
     * Set before the engine is created in initInternal and cleared in unInitialize; a few methods
     * check only this flag instead of isReady.
     */
    private static boolean initialized = false;

    /**
     * Each listener stays null until its setter runs (serviceCallback through init); every forward
     * in nativeCallback checks for null first, so events with no listener are dropped.
     */
    private IMeshServiceCallback serviceCallback;     //服务连接的监听者
    private IMeshGenericCallback genericCallback;     //通用状态监听者
    private IMeshVendorCallback vendorCallback;       //厂商数据监听者
    private IMeshNetworkCallback networkCallback;     //网络信息的监听者
    private IMeshScanCallback scanCallback;           //蓝牙扫描的监听者

    /**
     * Senders of vendor data heard since the last heartbeat check; filled by handleVendorData and
     * cleared by heartBeatCheckTask each period. All three lists are read and changed only while
     * holding the onlineNodes monitor, because the check runs on scheduler threads.
     */
    private List<String> onlineNodes = new ArrayList<>();
    /**
     * Nodes heard during the period before the current one, so a node silent for one period is
     * still counted.
     */
    private List<String> previousNodes = new ArrayList<>();
    /**
     * Node set last reported by heartBeatCheckTask; a new report goes out only when the merged set
     * differs from it.
     */
    private List<String> knownNodes = new ArrayList<>();

    /**
     * True once startHeartBeat has sent a request and false after stopHeartBeat; notifyHeartBeat
     * requires it.
     */
    private boolean heartBeatEnabled = false;
    /**
     * True while startScheduler's tasks are active; releaseScheduler does nothing unless it is
     * set, and notifyHeartBeat forwards single heartbeats only while it is false.
     */
    private boolean heartBeatRunning = false;

    /**
     * Created by startScheduler, then shut down and set to null by releaseScheduler.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Handles to the two repeating tasks, kept so the cancel tasks can stop them.
     */
    private ScheduledFuture statusFuture;
    private ScheduledFuture heartBeatFuture;

    public static final int MESH_SERVICE_CONNECTED = 1;
    public static final int MESH_SERVICE_DISCONNECTED = 0;
    /**
     * Returned by most int and byte forwards when their guard fails; the int 20 narrows to a byte
     * because it is a compile-time constant.
     */
    public static final int MESH_CLIENT_SERVICE_NOT_CONNECTED = 20;

    /**
     * Fixed 16-bit addresses for all nodes, relays, proxies and friends.
     */
    public static final int MESH_CLIENT_ADDRESS_ALL_NODES = 0xFFFF;
    public static final int MESH_CLIENT_ADDRESS_ALL_RELAYS = 0xFFFE;
    public static final int MESH_CLIENT_ADDRESS_ALL_PROXIES = 0xFFFC;
    public static final int MESH_CLIENT_ADDRESS_ALL_FRIENDS = 0xFFFD;

    public static final boolean MESH_CLIENT_TRIGGER_TYPE_NATIVE = false;
    public static final boolean MESH_CLIENT_TRIGGER_TYPE_PERCENTAGE = true;
    public static final int MESH_TRANSITION_TIME_DEFAULT = -1;

    public static final int MESH_CLIENT_LC_MODE_OFF = 0x00;
    public static final int MESH_CLIENT_LC_MODE_ON = 0x01;

    public static final int MESH_CLIENT_LC_OCCUPANCY_MODE_OFF = 0x00;          /**< Occupancy mode is turned off */
    public static final int MESH_CLIENT_LC_OCCUPANCY_MODE_ON = 0x01;           /**< Occupancy mode is turned on */

    /**
     * Status codes 0 to 10 in byte form, where 0 is success and the rest name errors.
     */
    public static final byte MESH_CLIENT_ERR_INVALID_STATE = 1;
    public static final byte MESH_CLIENT_ERR_NOT_CONNECTED = 2;          /**< Not connected */
    public static final byte MESH_CLIENT_ERR_NOT_FOUND = 3;              /**< Not found */
    public static final byte MESH_CLIENT_ERR_NETWORK_CLOSED = 4;         /**< Network is closed */
    public static final byte MESH_CLIENT_ERR_NO_MEMORY = 5;              /**< No memory */
    public static final byte MESH_CLIENT_ERR_METHOD_NOT_AVAIL = 6;       /**< Method not available */
    public static final byte MESH_CLIENT_ERR_NETWORK_DB = 7;             /**< Mesh network database error */
    public static final byte MESH_CLIENT_ERR_INVALID_ARGS = 8;           /**< Invalid arguments */
    public static final byte MESH_CLIENT_ERR_DUPLICATE_NAME = 9;         /**< Duplicate name */
    public static final byte MESH_CLIENT_ERR_PROCEDURE_NOT_COMPLETE = 10;/**< Procedure not complete */
    public static final byte MESH_CLIENT_SUCCESS = 0;

    /**
     * TRANSPORT_GATT is a byte, so it can be passed straight to connectNetwork and
     * connectComponent, while TRANSPORT_IP is an int.
     */
    public static final byte TRANSPORT_GATT = 1;
    public static final int TRANSPORT_IP = 2;

    /**
     * Component type codes 0 to 13; the device types below use a separate numbering in which the
     * same number can name a different kind, for example 5 is a power on/off server here but a
     * dimmable light there.
     */
    public static final int COMPONENT_TYPE_UNKNOWN = 0;
    public static final int COMPONENT_TYPE_GENERIC_ON_OFF_CLIENT = 1;
    public static final int COMPONENT_TYPE_GENERIC_LEVEL_CLIENT = 2;
    public static final int COMPONENT_TYPE_GENERIC_ON_OFF_SERVER = 3;
    public static final int COMPONENT_TYPE_GENERIC_LEVEL_SERVER = 4;
    public static final int COMPONENT_TYPE_POWER_ONOFF_SERVER = 5;
    public static final int COMPONENT_TYPE_POWER_LEVEL_SERVER = 6;
    public static final int COMPONENT_TYPE_LIGHT_DIMMABLE = 7;
    public static final int COMPONENT_TYPE_LIGHT_HSL = 8;
    public static final int COMPONENT_TYPE_LIGHT_CTL = 9;
    public static final int COMPONENT_TYPE_LIGHT_XYL = 10;
    public static final int COMPONENT_TYPE_SENSOR = 11;
    public static final int COMPONENT_TYPE_SENSOR_CLIENT = 12;
    public static final int COMPONENT_TYPE_VENDOR_SPECIFIC = 13;

    public static final int DEVICE_TYPE_UNKNOWN = 0;
    public static final int DEVICE_TYPE_GENERIC_ON_OFF_CLIENT = 1;
    public static final int DEVICE_TYPE_GENERIC_LEVEL_CLIENT = 2;
    public static final int DEVICE_TYPE_GENERIC_ON_OFF_SERVER = 3;
    public static final int DEVICE_TYPE_GENERIC_LEVEL_SERVER = 4;
    public static final int DEVICE_TYPE_LIGHT_DIMMABLE = 5;
    public static final int DEVICE_TYPE_POWER_OUTLET = 6;
    public static final int DEVICE_TYPE_LIGHT_HSL = 7;
    public static final int DEVICE_TYPE_LIGHT_CTL = 8;
    public static final int DEVICE_TYPE_LIGHT_XYL = 9;
    public static final int DEVICE_TYPE_VENDOR_SPECIFIC = 10;

    public static final String MESH_CONTROL_METHOD_ONOFF = "ONOFF";
    public static final String MESH_CONTROL_METHOD_LIGHTNESS = "LIGHTNESS";
    public static final String MESH_CONTROL_METHOD_LEVEL = "LEVEL";
    public static final String MESH_CONTROL_METHOD_HSL = "HSL";
    public static final String MESH_CONTROL_METHOD_CTL = "CTL";
    public static final String MESH_CONTROL_METHOD_XYL = "XYL";
    public static final String MESH_CONTROL_METHOD_POWER = "POWER";
    public static final String MESH_CONTROL_METHOD_SENSOR = "SENSOR";
    public static final String MESH_CONTROL_METHOD_VENDOR = "VENDOR_";

    /**
     * client设备供应成功
     */
    public static final byte MESH_CLIENT_PROVISION_STATUS_SUCCESS = 5;

    /**
     * Private, so getInstance is the only way to obtain the controller.
     */
    private MeshServiceController() { }

    /**
     * 初始化
     * @param context 上下文
     * @param folderPath：未使用
     * @param netListener：服务连接回调
     */
    private void initInternal(Context context, String folderPath, IMeshServiceCallback netListener) {
        logDebug("init");
        // Marked before the engine exists, so methods guarded by initialized alone pass from here
        // on; isReady additionally needs engine to be non-null.
        initialized = true;
        serviceCallback = netListener;
        // Hands the engine nativeCallback, so every engine event arrives in this controller.
        engine = MeshController.initialize(context, nativeCallback);
    }

    /**
     * 初始化
     * @param context 上下文
     * @param netListener：服务连接回调
     */
    public void init(Context context, IMeshServiceCallback netListener) {
        // initInternal ignores folderPath, so an empty string is passed.
        String EMPTY_STR = "";
        this.initInternal(context, EMPTY_STR, netListener);
    }

    public void unInitialize(){
        if (initialized) {
            // Must come first: stopHeartBeat sends its stop command through sendVendorCommand,
            // which needs isReady and the engine still set.
            releaseScheduler();
            engine.uninitialize();
            // With both cleared, every later call returns its fallback until init runs again.
            engine = null;
            initialized = false;
        } else {
            // Calling this without init only logs; no state changes.
            logError("unInit error,network controller not init !");
        }
    }

    public String exportNetwork( String data) {
        if (isReady()) {
            return engine.exportNetwork(data);
        }
        return null;
    }

    public int onoffGet( String data) {
        if (isReady()) {
            return engine.getOnOffState(data);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int resetDevice( String data) {
        if (isReady()) {
            return engine.resetDevice(data);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int lightnessGet( String data){
        if (isReady()) {
            return engine.getLightnessState(data);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int setPublicationConfig(int operate, int opcode, int set, int appKey) {
        if (isReady()) {
            return engine.setPublicationConfig(operate, opcode, set,appKey);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int getComponentType( String data) {
        if (isReady()) {
            return engine.getComponentType(data);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    /**
     * @return 成功返回0
     */
    public int closeNetwork() {
        if (isReady()) {
            // Returns 0 whenever ready; engine.closeNetwork gives no status here.
            engine.closeNetwork();
            return 0;
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int createNetwork( String data, String group) {
        // Guarded by initialized alone, as are openNetwork, isNetworkExist and getCurrentNetwork,
        // rather than by isReady.
        if (initialized) {
            return engine.createNetwork(data,group);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int deleteGroup( String data) {
        if (isReady()) {
            return engine.deleteGroup(data);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int addComponentToGroup( String data, String provisionerUUID) {
        if (isReady()) {
            return engine.addComponentToGroup(data,provisionerUUID);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    /**
     * 开始或停止扫描，结果通过IMeshScanCallback.onMeshDeviceFound返回
     * @param start：开始或停止扫描
     * @param uuid：UUID
     */
    public boolean scanMeshDevices(boolean start, UUID uuid) {
        // Found devices come back through nativeCallback.onMeshDeviceFound, which forwards them
        // only if setMeshScanCallback has been called; when not ready this returns false with no
        // error code.
        if (isReady()) {
            return engine.scanMeshDevices(start,uuid);
        }
        return false;
    }

    public String[] getAllNetworks() {
        if (isReady()) {
            return engine.getAllNetworks();
        }
        return null;
    }

    public int openNetwork( String data, String key) {
        if (initialized) {
            return engine.openNetwork(data,key);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    /**
     * 网络是否开启
     */
    public boolean isConnectedToNetwork() {
        if (isReady()) {
            return engine.isNetworkOpened();
        }
        return false;
    }

    public String[] getGroupComponents( String data) {
        if (isReady()) {
            return engine.getGroupComponents(data);
        }
        return null;
    }

    public String importNetwork( String data, String key) {
        if (isReady()) {
            return engine.importNetwork(data,key);
        }
        return null;
    }

    public String getNodeMac( String data){
        if (isReady()) {
            return engine.getInfo(data);
        }
        // Returns an empty string rather than null when not ready; the value comes from
        // engine.getInfo.
        return "";
    }

    public int deleteNetwork( String data,String Property) {
        if (isReady()) {
            return engine.deleteNetwork(data,Property);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public String[] getAllGroups( String data) {
        if (isReady()) {
            return engine.getAllGroups(data);
        }
        return null;
    }

    public String[] getComponentGroupList( String data) {
        if (isReady()) {
            return engine.getComponentGroupList(data);
        }
        return null;
    }

    public String[] getTargetMethods( String data) {
        if (isReady()) {
            return engine.getTargetMethods(data);
        }
        return null;
    }

    public String getCurrentNetwork() {
        if (initialized) {
            return engine.getCurrentNetwork();
        } else {

            // Unlike the other getters, this one logs when not initialized before returning null.
            logError("get current network error,network controller not init !");

            return null;
        }
    }

    public byte provision(String nodeName, MeshDevice pairTracker, byte context) {
        if (isReady()) {
            return engine.provision(nodeName,pairTracker,context);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public byte connectNetwork(byte transport) {
        if (isReady()) {
            return engine.connectNetwork(transport);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public byte connectComponent(String nodeName, byte transport) {
        if (isReady()) {
            return engine.connectComponent(nodeName, transport);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public byte getComponentInfo(String nodeName) {
        if (isReady()) {
            return engine.getComponentInfo(nodeName);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public String[] getAllProvisioners() {
        if (isReady()) {
            return engine.getAllProvisioners();
        }
        return null;
    }

    /**
     * True only between init and unInitialize, and only while the engine reference is set; most
     * operations use it as their guard.
     */
    private boolean isReady() {
        return initialized && engine != null;
    }

    public byte disconnectNetwork() {
        if (isReady()) {
            return engine.disconnectNetwork();
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int isLightController( String fac_name) {
        if (isReady()) {
            // Returns the int from engine.getComponentKind for the given component.
            return engine.getComponentKind(fac_name);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int isNetworkExist( String unlockName){
        if (initialized) {
            return engine.isNetworkExist(unlockName);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int levelGet( String lockName)
    {
        if (isReady()) {
            return engine.getLevelState(lockName);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int removeComponentFromGroup( String bindNode, String toGroup)
    {
        if (isReady()) {
            return engine.removeComponentFromGroup(bindNode,toGroup);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int rename( String relayName, String localName)
    {
        if (isReady()) {
            return engine.renameComponent(relayName,localName);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int createGroup(String nodeName, String value)
    {
        if (isReady()) {
            return engine.createGroup(nodeName, value);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int moveComponentToGroup(String nodeName, String key, String value)
    {
        if (isReady()) {
            return engine.moveComponentToGroup(nodeName, key, value);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public void startTracking() {
        // Does nothing when not ready, with no return value to show it.
        if (isReady()) {
            engine.startTracking();
        }
    }

    public void stopTracking() {
        if (isReady()) {
            engine.stopTracking();
        }
    }

    /***********************************Vendor Operations*******************************************/

    public String[] getControlMethods(String group) {
        if (isReady()) {
            return engine.getControlMethods(group);
        }
        return null;
    }

    public int hslGet(String node) {
        if (isReady()) {
            return engine.getHslState(node);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int setDeviceConfig(String node, boolean noacknum, boolean noacklight, boolean noackhsl, boolean noackocc, int ackreceive, int ackreceive0, int ackreceive1, int ackreceive2, int ackreceive3) {
        if (isReady()) {
            // Forwards all nine settings to the engine unchanged and in the same order.
            return engine.setDeviceConfig(node,noacknum,noacklight,noackhsl,noackocc, ackreceive, ackreceive0, ackreceive1, ackreceive2, ackreceive3);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int sensorCadenceSet(String meshName, int property, short cadenceDivisor, boolean triggerType, int triggerDeltaDown, int triggerDeltaUp, int minInterval, int cadenceLow, int cadenceHigh) {
        if (isReady()) {
            return engine.setSensorCadence(meshName,property,cadenceDivisor,triggerType,triggerDeltaDown,triggerDeltaUp,minInterval,cadenceLow,cadenceHigh);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    //带时间参数的灯接口
    public int hslSet( String meshName,int model,int a,int b,boolean forceSegment, int transitionTime, short delay) {
        if (isReady()) {
            return engine.setHslState(meshName,model,a,b,forceSegment,transitionTime,delay);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int ctlGet( String meshName) {
        if (isReady()) {
            return engine.getCtlState(meshName);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public int onoffSet(String meshName, boolean onOff, boolean forceSegment, int transitionTime, short delay) {
        if (isReady()) {
            return engine.setOnOff(meshName, onOff, forceSegment, transitionTime, delay);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    /**
     * 设置设备的亮度
     */
    public int lightnessSet(String nodeId, int lightness, boolean forceSegment, int transitionTime, short delay) {
        if (isReady()) {
            return engine.setLightness(nodeId,lightness,forceSegment,transitionTime,delay );
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    /**
     * 设置设备的Level
     */
    public int levelSet(String nodeId, short level, boolean forceSegment, int transitionTime, short delay) {
        if (isReady()) {
            return engine.setLevel(nodeId,level,forceSegment,transitionTime,delay);
        }
        return MESH_CLIENT_SERVICE_NOT_CONNECTED;
    }

    public short[] sensorSettingsGet(String data, int i) {
        if (isReady()) {
            return engine.getSensorSettings(data,i);
        }
        // Returns null rather than an empty array when not ready.
        return null;

    }

    /************************************END Vendor Operations****************************************/



    /*********************************Listener******************************/

    void setGenericCallback(IMeshGenericCallback listener) {
        // Package-private setters; each replaces the previous listener, and passing null stops
        // those events from being forwarded.
        this.genericCallback = listener;
    }

    void setNetworkCallback(IMeshNetworkCallback listener) {
        this.networkCallback = listener;
    }

    /**
     * Public, unlike the other listener setters, so callers outside the package can receive scan
     * results.
     */
    public void setMeshScanCallback(IMeshScanCallback listener) {
        this.scanCallback = listener;
    }

    void setVendorCallback(IMeshVendorCallback listener) {
        this.vendorCallback = listener;
    }

    /**
     * 发送厂商数据
     * @param nodeName:灯的名字
     * @param opcode:编码
     * @param company:公司
     * @param context:
     * @param payload：负载参数
     * @param payloadLen：负载参数长度
     * @return 未初始化时返回0
     */
    int sendVendorCommand(String nodeName, short opcode, short company, byte context, byte[]payload,short payloadLen) {
        if (isReady()) {
            // Used by startHeartBeat and stopHeartBeat as well as by callers in the package.
            return engine.sendVendorData(nodeName,opcode,company,context,payload,payloadLen);
        }
        return 0;
    }

    /*******************************END Listener****************************/

    /*********************************Mesh Service Listener Implement****************************/

    private MeshNativeListener nativeCallback = new MeshNativeListener() {

        /**
         * 当远程服务连接变化时的回调
         * @param connectState:连接状态，0 断开, 1 已连接
         */
        @Override
        public void onServiceStateChanged(int connectState) {
            if (serviceCallback != null) {
                // Forwards the 0 or 1 state unchanged.
                serviceCallback.onMeshServiceConnectionState(connectState);
            }
        }

        /**
         * 远程网络的状态发生变化
         * @param bearer：网络类别
         * @param state：状态
         * @param localName：本地名字
         */
        @Override
        public void onNetworkConnectionStatusChanged(byte bearer, byte state, String localName) {
            if (networkCallback != null) {
                networkCallback.onNetworkConnectionStatusChanged(bearer, state, localName);
            }

            //断开连接时停止心跳调度
            if (state == 0) {
                // releaseScheduler stops both tasks and clears all node lists, and the empty list
                // tells the vendor listener that no node is online.
                releaseScheduler();
                if (vendorCallback != null) {
                    vendorCallback.onScheduleHeartBeatChanged(new ArrayList<String>());
                }
            }

        }

        @Override
        public void onNetworkOpenedCallback(byte whichNetwork){
            if (networkCallback != null) {
                networkCallback.onNetworkOpenedCallback(whichNetwork);
            }
        }

        @Override
        public void onProvisionComplete(String unicast, byte provisionStatus) {
            if (networkCallback != null) {
                networkCallback.onProvisionComplete(unicast,provisionStatus);
            }
        }

        // Empty body: connection status, advertising packets, raw data, light LC and component
        // data events are accepted and ignored here.
        @Override
        public void onConnectionStatus(byte status,int connectionId) {

        }

        /**
         * 设备返回的厂商数据
         */
        @Override
        public void onVendorDataReceived(String uuid, int opcode, int company, byte context, byte[] payload,short payloadLen){
            // Vendor data goes through handleVendorData instead of straight to the listener, so it
            // also feeds heartbeat tracking.
            handleVendorData(uuid,opcode,company,context,payload,payloadLen);
        }

        @Override
        public void onAdvertisingPacket(byte[] advertisingData,int rssi){

        }

        @Override
        public void onComponentInfoStatus(byte errorCode,String componentName,String componentInfo){
            if (genericCallback != null) {
                genericCallback.onComponentInfoStatus(errorCode,componentName,componentInfo);
            }
        }

        /**
         *  当CTL状态的状态变化时，会调用到此回调
         */
        @Override
        public void onCtlStateChanged(String name, int present, short remaining, int target, short lightnesst, int deltaUV){
            if (genericCallback != null) {
                genericCallback.onCtlStateChanged(name,present,remaining,target,lightnesst,deltaUV);
            }
        }

        @Override
        public void onDatabaseChanged(String netKey){
            if (networkCallback != null) {
                networkCallback.onDatabaseChanged(netKey);
            }
        }

        @Override
        public void onDataReceived(byte mDateType, byte[] GattData){

        }

        @Override
        public void onHslStateChanged(String name, int PresentHue,  int PresentSaturation,  int PresentLightness){

            if (genericCallback != null) {
                genericCallback.onHslStateChanged(name,PresentHue,PresentSaturation,PresentLightness);
            }

        }

        @Override
        public void onLevelStateChanged(String name, short level){

            if (genericCallback != null) {
                genericCallback.onLevelStateChanged(name,level);
            }

        }

        @Override
        public void onLightnessStateChanged(String name, int present,  int target,  int remaining){

            if (genericCallback != null) {
                genericCallback.onLightnessStateChanged(name,present,target,remaining);
            }

        }

        @Override
        public void onMeshDeviceFound(MeshDevice device,int rssi){
            // Forwarded only if a scan listener is set.
            if (scanCallback != null) {
                scanCallback.onMeshDeviceFound(device,rssi);
            }
        }

        @Override
        public void onNodeConnectionStateChanged(byte bearerType,String uuid){

            if (networkCallback != null) {
                networkCallback.onNodeConnectionStateChanged(bearerType,uuid);
            }

        }

        @Override
        public void onOnOffStateChanged(String name, byte onoff){

            if (genericCallback != null) {
                genericCallback.onOnOffStateChanged(name,onoff);
            }

        }

        @Override
        public void onLightLcModeStatus(String name, int present ){

        }

        @Override
        public void onLightLcOccupancyModeStatus(String name,int present){

        }

        @Override
        public void onLightLcPropertyStatus(String name, int property,  int present ){

        }

        @Override
        public void onComponentDataReceived(String uuid, int id, byte[] data){

        }
    };


    /**************************END Mesh Service Listener Implement****************************/

    /**
     * 处理厂商数据：记录在线节点，分发心跳、版本号、电量和透传数据
     */
    private void handleVendorData(String uuid, int opcode, int company, byte context, byte[] payload,short payloadLen) {
        // Without a vendor listener the message is dropped entirely, so the sender is not recorded
        // as online either.
        if (vendorCallback == null) {
            logError("vendor callback null");
            return;
        }

        // Locked because heartBeatCheckTask reads and clears the same list on a scheduler thread;
        // the contains check keeps each node once per period.
        synchronized (onlineNodes) {
            if (!onlineNodes.contains(uuid)) {
                onlineNodes.add(uuid);
            }
        }

        // The context byte chooses the path; any other value matches no case and nothing more
        // happens, though the sender was already recorded above.
        switch (context) {
            // Passes the sender to notifyHeartBeat, which forwards only when heartbeats run
            // without the scheduler.
            case 0x0a:
                notifyHeartBeat(uuid);
                break;
            case 0x26:
                // The whole payload goes to the listener unchanged, with its declared length.
                vendorCallback.onVendorDataReceived(uuid, payload,payloadLen);
                break;
            case 0x31:
                // The first byte chooses the subtype, so a null or empty payload is ignored.
                if (payload == null || payload.length < 1) {
                    break;
                }

                // 第一个字节为数据类型
                if (payload[0] == 51) {
                    // 自定义版本号
                    int bytelen = payloadLen - 2;
                    // The text length is payloadLen minus 2 and must fit after the type byte; for
                    // example payloadLen 6 gives 4 bytes copied from payload[1..4], which needs a
                    // payload of at least 5 bytes, while a negative or too long value drops the
                    // message.
                    if (bytelen < 0 || bytelen > payload.length - 1) {
                        break;
                    }
                    byte[] namebyte = new byte[bytelen];
                    System.arraycopy(payload,1,namebyte,0,bytelen);
                    // Decoded with the platform default charset.
                    String data = new String(namebyte);

                    logDebug("node name = " + uuid + " ,custom ver = " + data);
                    vendorCallback.onCustomVersion(uuid, data);
                } else if (payload[0] == 48) {   //battery value
                    // Needs the type byte plus two value bytes.
                    if (payload.length < 3) {
                        break;
                    }
                    // Little-endian millivolts: bytes 0x1C then 0x0C give 0x0C1C = 3100 mV,
                    // reported as 3.1 after dividing by 1000.
                    int batteryValue = (payload[1] & 0xff) | ((payload[2] & 0xff) << 8);  //MV
                    logDebug("vendor battery->" + batteryValue);
                    vendorCallback.onBatteryGet(uuid, (float) (batteryValue / 1000.0));
                } else if (payload[0] == 38) {
                    // Takes everything after the type byte up to payloadLen; for example
                    // payloadLen 5 gives 4 bytes from payload[1..4], and a value outside 0 to
                    // payload.length - 1 drops the message.
                    int dataFinal = payloadLen - 1;
                    if (dataFinal < 0 || dataFinal > payload.length - 1) {
                        break;
                    }
                    byte[] tmpByte = new byte[dataFinal];
                    System.arraycopy(payload,1,tmpByte,0,dataFinal);
                    // Unlike context 0x26, the type byte is stripped before forwarding.
                    vendorCallback.onVendorDataReceived(uuid,tmpByte,dataFinal);
                } else if (payload[0] == 40) {
                    // Same heartbeat path as context 0x0a.
                    notifyHeartBeat(uuid);
                }
                break;
        }
    }


    /*******************************Scheduler Block ****************************/

    void releaseScheduler() {
        // Nothing is stopped or cleared unless startScheduler is active; stopHeartBeat then resets
        // heartBeatRunning, so a later startScheduler can run again.
        if (!heartBeatRunning) {
            return;
        }
        stopHeartBeat();
        // Clearing all three lists means tracking restarts with no node known, so the first check
        // after a restart reports any node heard.
        synchronized (onlineNodes) {
            onlineNodes.clear();
            previousNodes.clear();
            knownNodes.clear();
        }
        if (scheduler != null) {
            // The cancel tasks are queued with zero delay before the pool is shut down; the
            // reference is cleared so startScheduler builds a new pool.
            scheduler.schedule(cancelStatusTask, 0, TimeUnit.SECONDS);
            scheduler.schedule(cancelHeartBeatTask, 0, TimeUnit.SECONDS);
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    private Runnable cancelStatusTask = new Runnable() {
        @Override
        public void run() {
            if (statusFuture != null) {
                // Cancels with interruption allowed, reading statusFuture at the time it runs.
                statusFuture.cancel(true);
            }
        }
    };

    private Runnable cancelHeartBeatTask = new Runnable() {
        @Override
        public void run() {
            if (heartBeatFuture != null) {
                heartBeatFuture.cancel(true);
            }
        }
    };

    private final Runnable statusPollTask = new Runnable() {
        @Override
        public void run() {
            // Each run re-sends the heartbeat start request to all nodes.
            startHeartBeat();

        }
    };

    /**
     * A node counts as online if it sent vendor data in this period or the previous one, and the
     * listener hears about the set only when it changes. For example, onlineNodes {A},
     * previousNodes {B} and knownNodes {A,B} give {A,B}, equal to knownNodes, so nothing is sent;
     * if nothing arrives in the next period the merge is {A}, which differs, so [A] is reported
     * and B has dropped out.
     */
    private final Runnable heartBeatCheckTask = new Runnable() {
        @Override
        public void run() {
            List<String> nodes;
            boolean offline;
            // Merging, comparing and rotating happen under one lock, so handleVendorData cannot
            // add a node between reading and clearing onlineNodes.
            synchronized (onlineNodes) {
                //合并本周期和上周期收到心跳的节点
                nodes = new ArrayList<>(onlineNodes);
                for (String node : previousNodes) {
                    if (!nodes.contains(node)) {
                        nodes.add(node);
                    }
                }
                //与上次的节点列表相同则为true
                offline = nodes.containsAll(knownNodes) && knownNodes.containsAll(nodes);

                // previousNodes takes only this period's senders, not the merged set, so a silent
                // node is kept for at most one extra period.
                previousNodes.clear();
                previousNodes.addAll(onlineNodes);

                onlineNodes.clear();

                knownNodes.clear();
                knownNodes.addAll(nodes);
            }
            logDebug("heart beat online state " + offline);

            // nodes is a new list built under the lock and not stored elsewhere, so later periods
            // do not change what the listener received.
            if (vendorCallback != null) {
                if (!offline) {
                    vendorCallback.onScheduleHeartBeatChanged(nodes);
                }
            }

        }
    };


    void startScheduler() {
        // Does nothing while already running; a leftover pool from an earlier run is shut down
        // before a new one is built.
        if (heartBeatRunning) {
            return;
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }

        // Two threads, one for each repeating task.
        scheduler = Executors.newScheduledThreadPool(2);

        // Set before scheduling, so from now on heartbeat messages in handleVendorData no longer
        // reach onHeartBeat.
        heartBeatRunning = true;

        // The start request goes out at once and then every 512 seconds; the check first runs
        // after 2 seconds and then every 8 seconds.
        statusFuture = scheduler.scheduleAtFixedRate(statusPollTask, 0, 512, TimeUnit.SECONDS);
        heartBeatFuture = scheduler.scheduleAtFixedRate(heartBeatCheckTask, 2, 8, TimeUnit.SECONDS);

    }

    //开始全局心跳
    int startHeartBeat() {
        // Set before sending, even if sendVendorCommand returns 0 because the controller is not
        // ready.
        heartBeatEnabled = true;
        // The payload comes from MeshUtils.createDefaultBytes and its length is sent with it.
        byte[] data = MeshUtils.createDefaultBytes();
        short MESH_COMPANY_ID_CYPRESS = 1;
        final byte CONTEXT_VENDOR_HEARTBAT      = (byte)0x28;
        final short MESH_CLIENT_MODEL_ID_VENDOR_CTRL = -1;
        // Sent to the target name "ALL" through sendVendorCommand, so the result is 0 when not
        // ready.
        return sendVendorCommand("ALL",MESH_CLIENT_MODEL_ID_VENDOR_CTRL,MESH_COMPANY_ID_CYPRESS, CONTEXT_VENDOR_HEARTBAT, data,(short)data.length);
    }

    /**
     * 停止全局心跳
     */
    int stopHeartBeat() {
        logDebug("stopHeartBeat");
        // Both flags are cleared before sending, so notifyHeartBeat stops forwarding and
        // startScheduler may run again.
        heartBeatEnabled = false;
        heartBeatRunning = false;
        // Ten zero bytes, sent with the same context, company and model values as the start
        // request.
        byte[] data = new byte[10];
        Arrays.fill(data, (byte) 0);
        short MESH_COMPANY_ID_CYPRESS = 1;
        final byte CONTEXT_VENDOR_HEARTBAT      = (byte)0x28;
        final short MESH_CLIENT_MODEL_ID_VENDOR_CTRL = -1;
        return sendVendorCommand("ALL",MESH_CLIENT_MODEL_ID_VENDOR_CTRL,MESH_COMPANY_ID_CYPRESS, CONTEXT_VENDOR_HEARTBAT, data,(short)data.length);
    }


    private void notifyHeartBeat(String meshid) {
        // Forwards single heartbeats only when a heartbeat was started without the scheduler;
        // vendorCallback is non-null here because handleVendorData, its only caller, returns early
        // otherwise.
        if (heartBeatEnabled && !heartBeatRunning) {
            vendorCallback.onHeartBeat(meshid);
        }
    }
    /** END Scheduler Block ****/

    public static MeshServiceController getInstance() {
        return instance;
    }


    private void logDebug(String msg) {
        MeshUtils.logInfo(logTag, msg);
    }

    private void logError(String msg) {
        MeshUtils.logError(logTag, msg);
    }

}
