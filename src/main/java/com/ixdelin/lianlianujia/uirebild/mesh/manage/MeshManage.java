/*
 * Singleton that runs the app's side of a Bluetooth mesh through the vendor mesh framework: it
 * binds the mesh service, opens or creates a network, scans for one wanted device and provisions
 * it, resets nodes, sends custom on/off frames, and passes heartbeat, vendor data, firmware
 * version and OTA results on as RxBus events or listener calls. Control runs initMesh, then
 * onMeshServiceConnectionState, which opens a network, then onNetworkOpenedCallback, which calls
 * connectionPoxy six seconds later, then onNetworkConnectionStatusChanged, which starts the
 * heartbeat. addBLEDevice and deleteBLEDevice set flag, and onDatabaseChanged reads it to decide
 * how to finish. Most public methods dereference mesh, so they need the service connection to have
 * come up first.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.manage;

import android.os.Handler;
import android.text.TextUtils;

import com.caltemex.le.mesh.meshframework.IMeshNetworkCallback;
import com.caltemex.le.mesh.meshframework.IMeshScanCallback;
import com.caltemex.le.mesh.meshframework.IMeshServiceCallback;
import com.caltemex.le.mesh.meshframework.IMeshVendorCallback;
import com.caltemex.le.mesh.meshframework.IOtaCallback;
import com.caltemex.le.mesh.meshframework.MeshDevice;
import com.caltemex.le.mesh.meshframework.MeshNetworkController;
import com.caltemex.le.mesh.meshframework.MeshScan;
import com.caltemex.le.mesh.meshframework.MeshServiceController;
import com.caltemex.le.mesh.meshframework.OtaClient;
import com.caltemex.le.mesh.meshframework.VendorController;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.MeshGattProxyConnectedEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.BLEOTAsuccessEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBEFramworkVersionEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBEOTAEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.MeshDeviceStatusEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshConnectNodeListener;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshFundDeviceLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.lisenter.BLEMeshNetInCompleLisenter;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.FTPFileUtils;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.Util;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MeshManage implements IMeshServiceCallback , IMeshNetworkCallback ,IMeshScanCallback, IMeshVendorCallback, IOtaCallback{
    /**
     * True between a status 1 and a status 0 from onNetworkConnectionStatusChanged;
     * onDatabaseChanged reads it to skip reconnecting a proxy that is already up.
     */
    private boolean isconnecting=false;
    /**
     * Static, so the mesh service is initialised at most once per process, even though the
     * instance is also a singleton.
     */
    private static boolean isInit;
    private MeshNetworkController mesh;
    private static final String ujia = "ujia";
    /**
     * Name read from preferences under the pid key; it only chooses which network to open.
     * currentNetwork holds the name the controller reports once it is open.
     */
    private String currentNetWorkName;//网络名称
    private List<String> netWorkNames;
    private List<String> groups;
    /**
     * MACs of nodes already in the ALL group plus devices met in the current scan;
     * onMeshDeviceFound uses it to avoid provisioning the same address twice.
     */
    private List<String> bleMacs;
    private boolean otaBle=true;
    private BLEMeshNetInCompleLisenter bleMeshNetInCompleLisenter;//添加蓝牙设备
    private BLEMeshConnectNodeListener bleMeshConnectNodeListener;
    private static MeshManage single=null;
    private MeshScan mProv;
    private BLEMeshFundDeviceLisenter fundDeviceLisenter;
    private OtaClient otaClient;
    private String deleDeviceName;
    private String deleDeviceMac;
    /**
     * Set by addBLEDevice or deleteBLEDevice and left unchanged until the next of those calls, so
     * onDatabaseChanged treats every later database change as the last operation started.
     */
    private int flag = 0;//0代表是配网1代表是解绑
    /**
     * Stops the heartbeat from being started twice while the proxy stays connected; cleared on
     * disconnect so the next connect starts it again.
     */
    private boolean isStartHeat = false;
    /**
     * Uppercase MAC that onMeshDeviceFound waits for; empty means no scan result is accepted.
     */
    private String searchMac = "";
    /**
     * Maps node MAC to node name; it is rebuilt in full on each scheduled heartbeat change.
     */
    public HashMap<String,String> meshDs=new HashMap<>();
    private VendorController vendorClient;
    /**
     * Hex form of the last vendor payload and the node it came from; onVendorDataReceived uses the
     * pair to drop repeated reports.
     */
    private String controlstr="";
    private String nodeName="";
    private String currentNetwork;
    private DeviceDB deviceDB;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * delayed proxy connect runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * The DEFAULT_ values below are passed to setDeviceConfig and setPublicationConfig in
     * addBLEDevice before each provisioning.
     */
    public static final boolean DEFAULT_IS_FRIEND = true;

    /**
     * 默认的relay身份，gatt proxy身份.
     */
    public static final boolean DEFAULT_IS_RELAY = true;
    public static final boolean DEFAULT_IS_GATT_PROXY = true;


    /**
     * 默认的发送信标开关.
     */
    public static final boolean DEFAULT_SEND_NET_BEACON = true;

    /**
     * 默认的TTL配置.
     */
    public static final int DEFAULT_TTL = 63;

    /**
     * 默认的NET包传输参数.
     */
    public static final int DEFAULT_NET_XMIT_COUNT = 3;
    public static final int DEFAULT_NET_XMIT_INTERVAL = 100;

    /**
     * 默认的Relay包传输参数.
     */
    public static final int DEFAULT_RELAY_XMIT_COUNT = 3;
    public static final int DEFAULT_RELAY_XMIT_INTERVAL = 100;


    /**
     * 默认的发布credential flag（App key）.
     */
    public static final int DEFAULT_PUBLISH_CREDENTIAL_FLAG = 0;

    /**
     * 默认的发布TTL.
     */
    public static final int DEFAULT_PUBLISH_TTL = 63;

    /**
     * 默认的发布周期.
     */
    public static final int DEFAULT_PUBLISH_PERIOD = 2000;

    /**
     * 默认的发布重传次数.
     */
    public static final int DEFAULT_RETRANSMIT_COUNT = 0;
    public static final int DEFAULT_RETRANSMIT_INTERVAL = 500;

    private MeshManage(){}

    /**
     * Synchronized, so two threads calling this together still get one shared instance and one set
     * of callback registrations.
     */
    public static synchronized MeshManage getSingle(){
        if(single==null){
            single=new MeshManage();
        }
        return single;
    }

    /**
     * Passes this object to the service controller, so the result of binding arrives in
     * onMeshServiceConnectionState.
     */
    public void initMesh(){
        if(!isInit){
            isInit = true;
            MeshServiceController.getInstance().init(MyApp.getContext(),MeshManage.this);
        }
    }

    public boolean isConnecting(){
        return isconnecting;
    }

    /**
     * Returns the first group other than ALL that holds a node whose MAC equals the uppercased
     * argument, or "" if none does. The node MAC from the controller must already be uppercase to
     * match. The null check reads the controller's current network, but the group lookup uses the
     * currentNetwork field.
     */
    public String getGroupMac(String mac){
        if ((mesh != null) && (mesh.getCurrentNetwork() != null)) {

            String[] groups = mesh.getAllGroups(currentNetwork);
            if(groups!=null){
                for (String group:groups) {
                    if(!group.equals("ALL")){
                        for (String node:mesh.getGroupComponents(group)) {
                            if(mesh.getNodeMac(node).equals(mac.toUpperCase())){
                                return group;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 搜索蓝牙设备
     * @param listener
     */
    public  void searchBLEDevice(BLEMeshFundDeviceLisenter listener,String bleMac){
        fundDeviceLisenter=listener;
        LogUtil.e("没搜索到主节点22");
        searchMeshDs();//搜索附件的蓝牙设备
        searchMac = bleMac.toUpperCase();

    }

    /**
     * 不指定对应的发现指定mac的蓝牙mac
     * @param listener
     */
    public  void searchBLEDevice(BLEMeshFundDeviceLisenter listener){
        fundDeviceLisenter=listener;
        LogUtil.e("没搜索到主节点22");
        searchMeshDs();//搜索附件的蓝牙设备
    }

    /**
     * 开始搜索蓝牙设备
     */
    private void searchMeshDs() {
        LogUtil.e("开始搜索蓝牙设备");
        // The scanner is fetched and given this callback only once; later calls reuse it.
        if (mProv==null){
            mProv = MeshScan.getInstance();
            mProv.setMeshScanCallback(this);
        }

        if (mProv!=null){
            // Fills bleMacs with the MACs of nodes already in the ALL group, so a provisioned
            // device seen again in the scan is not provisioned twice. If no network is open, the
            // list ends up empty.
            List<String> meshGroupDevice = getCurrentMeshGroupDevice();
            if(bleMacs!=null&&bleMacs.size()>0){
                bleMacs.clear();
            }else{
                bleMacs=new ArrayList<>();
            }
            if(meshGroupDevice!=null&&meshGroupDevice.size()>0){
                for (String name:meshGroupDevice) {
                    bleMacs.add(getBleDeviceMac(name));
                }
            }
            mProv.scanMeshDevices(true,null);//开始搜索
        }
    }

    /**
     * 停止搜索设备
     */
    public void dissSearchBLEDevice(){
        if (mProv!=null){
            mProv.scanMeshDevices(false,null);//停止搜索
        }
    }

    /**
     * 蓝牙添加设备时需要先发现此蓝牙设备才能加入网络
     * @param meshDevice
     */
    public void addBLEDevice(MeshDevice meshDevice){
        // Stops the scan first so no further discoveries trigger a second provisioning while this
        // one runs.
        if(mProv!=null)mProv.scanMeshDevices(false,null);
        mesh.setDeviceConfig(null,
                DEFAULT_IS_FRIEND,
                DEFAULT_IS_RELAY,
                DEFAULT_SEND_NET_BEACON,
                DEFAULT_IS_GATT_PROXY,
                DEFAULT_NET_XMIT_COUNT,
                DEFAULT_NET_XMIT_INTERVAL,
                DEFAULT_TTL,
                DEFAULT_RELAY_XMIT_COUNT,
                DEFAULT_RELAY_XMIT_INTERVAL);
        mesh.setPublicationConfig(DEFAULT_PUBLISH_CREDENTIAL_FLAG,
                DEFAULT_RETRANSMIT_COUNT,
                DEFAULT_RETRANSMIT_INTERVAL,
                DEFAULT_PUBLISH_TTL);
        // Marks the coming database change as an addition for onDatabaseChanged.
        flag = 0;
        // The new node goes into the first group returned by getAllGroups, which after
        // onNetworkOpenedCallback is the network's group list; "ALL" is used only when no group
        // list has been loaded.
        if(groups!=null&&groups.size()>0){
            mesh.provision(groups.get(0),meshDevice,(byte)10);
        }else{
            mesh.provision("ALL",meshDevice,(byte)10);
        }
    }

    /**
     * 删除蓝牙设备
     * @param deviceName
     */
    public void deleteBLEDevice(String deviceName){
        // Records the node name and MAC before the reset, because onDatabaseChanged needs the MAC
        // to drop it from bleMacs once the node is gone. A nonzero reset result goes straight to
        // the failure callback, and no database change follows.
        if (mesh!=null){
            flag = 1;
            deleDeviceName = deviceName;
            deleDeviceMac = mesh.getNodeMac(deviceName);
            int result=mesh.resetDevice(deviceName);
            if(result!=0){
                bleMeshNetInCompleLisenter.onDeleteDeviceFails();//重置节点失败回调
            }
        }
    }

    /**
     * 通知更新回调
     */
    private void notifyLBEList(){
        // Refreshes the listener with the ALL group members only when a network is open and a
        // listener is set; an empty group sends nothing, so the listener keeps its old list.
        if (currentNetwork != null) {
            if (bleMeshNetInCompleLisenter != null){
                String[] components = mesh.getGroupComponents("ALL");
                if(components!=null&&components.length>0){
                    List<String> BleLists=Arrays.asList(components);
                    LogUtil.e("设备数量222",BleLists.size()+"");
                    bleMeshNetInCompleLisenter.onRefreshBLEMeshList(BleLists);
                }
            }
        }

    }

    /**
     * 控制蓝牙开关
     * @param bleMac
     * @param
     */
    public void controlBLEDevice(String bleMac, int onoff,DeviceDB deviceDB){
        if(deviceDB!=null)this.deviceDB=deviceDB;
        sendCode(bleMac,onoff);
    }
    private void sendCode(String bleMac,int onoff) {

        // Payload of three bytes whose checksum sums only these bytes. For onoff 1: 0x60 + 1 +
        // (-2) = 95, that is 0x5F.
        byte[] data = new byte[3];
        // 校验值只累加数据部分
        int cast;
        int check = 0;
        for (int i = 0; i < data.length; i++) {
            switch (i) {
                case 0:
                    cast = 0x60;
                    check += cast;
                    data[i] = (byte) cast;
                    break;
                case 1:
                    data[i] = (byte) onoff;
                    check += onoff;
                    break;
                case 2:
                    cast = -2;
                    check += cast;
                    data[i] = (byte) cast;
                    break;
            }
        }


        //添加报文头
        byte[] head = new byte[3];
        int c = 0;
        for (int i = 0; i < head.length; i++) {
            switch (i) {
                case 0:
                    c = 0xFFFFFFEF;
                    head[i] = (byte) c;
                    break;
                case 1:
                    c = 0x05;
                    head[i] = (byte) c;
                    break;
                case 2:
                    c = check;
                    head[i] = (byte) c;
                    break;
            }
        }
        // Header bytes first, then payload bytes, six bytes in all. With onoff 1 the frame is EF
        // 05 5F 60 01 FE.
        byte[] sendData = new byte[data.length + head.length];
        for (int i = 0; i < sendData.length; i++) {
            int orderIndex = i;
            if (orderIndex < head.length) {
                sendData[i] = head[orderIndex];
            } else {
                sendData[i] = data[orderIndex - head.length];
            }
        }
        LogUtil.e("自定义返回数据发送", Util.bytesToHex(sendData)+"///onoff="+onoff);
        // The MAC is uppercased to match the comparison in sendCustomData.
        sendCustomData(sendData,bleMac.toUpperCase());
    }

    /**
     * 获取网络内所有的组
     * @return
     */
    public List<String> getMeshAllGroups(){
        // Returns null rather than an empty list when the network has no groups; the list from
        // Arrays.asList is fixed-size.
        String[] allGroups = mesh.getAllGroups(currentNetwork);
        if(allGroups!=null&&allGroups.length>0){
            List<String> BleLists=Arrays.asList(allGroups);
            LogUtil.e("设备数量222",BleLists.size()+"");
            return BleLists;
        }
        return null;
    }

    /**
     * 查找对应组下的mac地址
     * @param groupName
     * @return
     */
    public List<String> getGroupsAllDevice(String groupName){
        // Any exception from the controller ends in a null return, the same as an empty or missing
        // group.
        try {
            String[] groupComponents = mesh.getGroupComponents(groupName);
            if(groupComponents!=null&&groupComponents.length>0){
                List<String> BleLists=Arrays.asList(groupComponents);
                LogUtil.e("设备数量222",BleLists.size()+"");
                return BleLists;
            }
        }catch (Exception e){
            e.getStackTrace();
        }
        return null;
    }

    /**
     * 根据蓝牙名字获取mac地址
     * @param bleName
     * @return
     */
    public String getBleDeviceMac(String bleName){
        return mesh.getNodeMac(bleName);
    }

    /**
     * 获取所有连接的mesh设备和蓝牙
     * @return
     */
    public List<String> getCurrentMeshGroupDevice() {
        // Returns null when no network is open; otherwise a fixed-size list of the ALL group's
        // node names.
        if (currentNetwork != null) {
            List<String> BleLists = Arrays.asList(mesh.getGroupComponents("ALL"));
            LogUtil.e("设备数量", BleLists.size() + "");
            if (BleLists != null) {
                return BleLists;
            }
        }
        return null;
    }

    @Override
    public void onMeshServiceConnectionState(int status) {
        LogUtil.e("status是多少",""+status);
        if (status == 1){
            mesh = MeshNetworkController.getInstance();
            mesh.setNetworkCallback((IMeshNetworkCallback) this);
            String[] networks = mesh.getAllNetworks();
            netWorkNames = Arrays.asList(networks);
            currentNetWorkName = SharedPreferencesMgr.getString(Constants2.pid + "", "");
            if (TextUtils.isEmpty(currentNetWorkName)) {
                if (netWorkNames != null && netWorkNames.size()>0) {
                    boolean haveNode = false;
                    for (String name:netWorkNames) {
                        if(name.startsWith(Constants2.pid+"_"+Constants2.fid+"_")){
                            haveNode=true;
                            LogUtil.e("没有创建mesh文件222="+name);
                            mesh.openNetwork(ujia,name);
                            break;
                        }
                    }
                    //  遍历netWorkName 判断有节点前缀（pid_fid_）开头的网路 如果有  调用openNetwork(userName,pid_fid_XXXX) 连接第一个
                    //  节点前缀（pid_fid_）开头的网路 如果没有 调用 createNetwork(userName,pid_fid_XXXX) 新建网络和openNetwork(userName,pid_fid_XXXX) 连接新建网络
                    if(!haveNode){
                        LogUtil.e("没有创建mesh文件333");
                        mesh.createNetwork(ujia,Constants2.pid+"_"+Constants2.fid+"_"+ujia);
                        mesh.openNetwork(ujia,Constants2.pid+"_"+Constants2.fid+"_"+ujia);
                    }
                } else {
                    //  调用 createNetwork(userName,pid_fid_XXXX) 新建网络和openNetwork(userName,pid_fid_XXXX) 连接新建网络
                    if(Constants2.pid>0&&Constants2.fid>0){
                        LogUtil.e("没有创建mesh文件444");
                        mesh.createNetwork(ujia,Constants2.pid+"_"+Constants2.fid+"_"+ujia);
                        mesh.openNetwork(ujia,Constants2.pid+"_"+Constants2.fid+"_"+ujia);
                    }

                }
            } else {
                LogUtil.e("没有创建mesh文件="+currentNetWorkName+"///"+Constants2.pid);
                mesh.openNetwork(ujia,currentNetWorkName);
                //  直接 openNetwork(userName,networkName) 连接网路
            }
        }else if(status == 0){
            ToastUtils.showToast("Mesh服务已经断开连接");
        }
    }

    @Override
    public void onProvisionComplete(String nodeName, byte status) {//配网状态
        LogUtil.e("provision","uuid="+nodeName+"//b="+status);
        switch (status) {
            case 0:
                LogUtil.e("设备连接状态","配网失败");
                break;

            case 1:
                break;

            case 2:
                LogUtil.e("设备连接状态","设备正在连接");
                break;

            case 3:
                LogUtil.e("设备连接状态","提取配置");
                break;

            case 4:
                LogUtil.e("设备连接状态","配置");
                break;

            case 5:
                LogUtil.e("设备连接状态","配网成功");
                break;

            case 6:
                LogUtil.e("设备连接状态","供应结束，重新连接进行配置");
                break;
        }
    }

    @Override
    public void onNetworkConnectionStatusChanged(byte type, byte status, String nodeName) {
        // Clearing isStartHeat on disconnect lets the next successful connection start the
        // heartbeat schedule again.
        if (status == 0) {//断开连接
            LogUtil.e("蓝牙主节点已断开");
            isconnecting = false;
            isStartHeat=false;
        } else if (status == 1) {
            ToastUtils.showToast("主节点连接成功");
            LogUtil.e("蓝牙主节点已连接");
            isconnecting = true;
            if(!isStartHeat){
                isStartHeat=true;
                LogUtil.e("定时器心跳");
                sendPub();
            }
        }
    }

    /**
     * The vendor client is created lazily and shared with getVersion and sendCustomData; whichever
     * runs first registers this callback.
     */
    private void sendPub() {
        if (vendorClient==null){
            vendorClient=VendorController.getInstance();
            vendorClient.setVendorCallback(MeshManage.this);
        }
        vendorClient.startScheduleHeartBeat();//发布心跳
    }

    @Override
    public void onNodeConnectionStateChanged(byte type, String nodeName) {//节点连接变化
        LogUtil.e("这是节点连接变化");
    }

    @Override
    public void onNetworkOpenedCallback(byte status) {//连接网络主节点
        if (status == 8) { // 无效参数
            ToastUtils.showToast("无效参数");
        } else if (status == 5) {// 内存不足
            ToastUtils.showToast("内存不足");
        } else if (status == 20) {// 服务未绑定
            ToastUtils.showToast("服务未绑定");
        } else if (status == 4) {// 网络不存在
            ToastUtils.showToast("网络不存在");
        } else if (status == 3) {// 未找到名称为 user 的 provisioner
            ToastUtils.showToast("未找到名称为 user 的 provisioner");
        } else if (status == 0) {// 网络开启成功
            ToastUtils.showToast("网络开启成功");
            // Saving the opened name under the pid key makes the next service connection open this
            // network directly.
            currentNetwork = mesh.getCurrentNetwork();
            SharedPreferencesMgr.setString(Constants2.pid + "", currentNetwork);
            String[] allGroups = mesh.getAllGroups(currentNetwork);
            // A network with no groups gets an ALL group, because provisioning and every node
            // lookup in this class go through that group.
            if (allGroups == null || allGroups.length == 0) {//查找网络下的所有分组
                groups = new ArrayList<>();
                int result = mesh.createGroup("ALL", currentNetwork);//创建ALL分组
                if (result == 8) { // 无效参数
                    ToastUtils.showToast("无效参数");
                } else if (result == 4) {//网络已关闭
                    ToastUtils.showToast("网络已关闭");
                } else if (result == 9) {// 名字已存在
                    ToastUtils.showToast("名字已存在");
                } else if (result == 20) {//服务未绑定
                    ToastUtils.showToast("服务未绑定");
                } else if (result == 0) {// 组创建成功
                    groups = Arrays.asList(mesh.getAllGroups(currentNetwork));
                    openGroup();
                }

            } else {
                groups = Arrays.asList(mesh.getAllGroups(currentNetwork));
                openGroup();
            }

            // Six seconds after the network opens, a proxy connection is tried; it also runs when
            // group creation failed.
            handler.postDelayed(()->{
                connectionPoxy();
            }, 6000);
        }
    }

    private void openGroup(){
        // The node list is refreshed only when a connect-node listener is set.
        if (bleMeshConnectNodeListener!=null){
            bleMeshConnectNodeListener.onConnectNode();
            notifyLBEList();
        }
    }

    /**
     * 获取蓝牙固件版本号
     * @param bleName
     */
    public void getVersion(String bleName){
        if (vendorClient == null){
            vendorClient = VendorController.getInstance();
            vendorClient.setVendorCallback(this);
        }
        vendorClient.getCustomVersion(bleName);
    }

    /**
     * 蓝牙OTA升级
     * @param nodeName
     * @param bleMac
     * @param index
     */
    public void otaUpdate(String nodeName, String bleMac, int index) {
        // One OtaClient is created on first use and reused for every later update; progress and
        // state come back through the OTA callbacks below.
        if (otaClient == null){
            otaClient = new OtaClient(true);
        }
        otaClient.startOta(nodeName,bleMac,index,this);
    }

    @Override
    public void onDatabaseChanged(String changedNetName) {//Mesh配置完成
        LogUtil.e("蓝牙配网完成","设备名="+changedNetName+"//设备mac="+mesh.getNodeMac(changedNetName));
            if(flag==1){//删除
                if(bleMacs!=null&&bleMacs.size()>0&&!TextUtils.isEmpty(deleDeviceName)){
                    bleMacs.remove(deleDeviceMac);
                    notifyLBEList();
                }
                FTPFileUtils.getSingle().upLoadMeshFiles(MyApp.getAppContext().getFilesDir(),"bobo222");
            }else if(flag==0){//添加
                if(bleMacs!=null)bleMacs.clear();
                if(mProv!=null) {
                    mProv.scanMeshDevices(false, null);
                }
                //上传服务器
                FTPFileUtils.getSingle().upLoadMeshFiles(MyApp.getAppContext().getFilesDir(),"bobo222");
                notifyLBEList();//添加
                bleMeshNetInCompleLisenter.onBLEMeshNetInComple(changedNetName);//添加成功主要提示音
                if(!isconnecting){
                    connectionPoxy();
                }
            }
    }

    @Override
    public void onMeshDeviceFound(MeshDevice meshDevice, int rssi) { //发现蓝牙设备
        LogUtil.e("发现蓝牙mac",
                "meshName=" + meshDevice.getName() + "//meshName2=" + meshDevice.mBtDevice.getName() + "//meshAddress=" + meshDevice.mBtDevice.getAddress()+"///"+searchMac);
        if (!TextUtils.isEmpty(searchMac)&&searchMac.equals(meshDevice.mBtDevice.getAddress())) {
            if(bleMacs==null){
                bleMacs = new ArrayList<>();
            }
            boolean isHaving=false;
            for (String mac:bleMacs) {
                if(mac.equals(meshDevice.mBtDevice.getAddress())){
                    isHaving=true;//已经存在不添加
                }
            }

            if(!isHaving){
                LogUtil.e("胜多负少");
                bleMacs.add(meshDevice.mBtDevice.getAddress());
                fundDeviceLisenter.onFund(meshDevice);//发现了绑定的蓝牙设备
                addBLEDevice(meshDevice);
            }
        }
    }

    @Override
    public void onHeartBeat(String mac) {//显示频繁
        LogUtil.e("心跳包回调",mac);
    }

    @Override
    public void onScheduleHeartBeatChanged(List<String> networkComponent) {//返回所有节点名字
        LogUtil.e("心跳包回调",networkComponent.toString());
        meshDs.clear();
        for (String meshName:networkComponent) {
            String bleMac = getBleDeviceMac(meshName);
            LogUtil.e("心跳包mac",bleMac);
            meshDs.put(bleMac,meshName);//保存设备信息
        }
        RxBus.getInstance().post(new MeshGattProxyConnectedEvent());
    }

    @Override
    public void onVendorDataReceived(String meshName, byte[] data, int dataLen) {//返回自定义数据
        String s = Util.bytesToHex(data);
        LogUtil.e("自定义返回数据","节点地址="+dataLen+"///返回数据="+s+"///数据长度="+dataLen);
        if(nodeName.equals(meshName)){
            if(!controlstr.equals(s)){
                controlstr=s;
                LogUtil.e("自定义返回数据","数据不重复");
                notifiy();
            }else{
                LogUtil.e("自定义返回数据","数据重复");
            }
        }else{
            nodeName=meshName;
            controlstr=s;
            LogUtil.e("自定义返回数据","数据不重复");
            notifiy();
        }

    }

    private void notifiy(){
        // Needs deviceDB set by controlBLEDevice; without it the received state is kept in
        // controlstr but nothing is stored or posted. The switch state comes from the characters
        // at index 8 and 9 of the hex text, "1" if either is a 1, so the text must be at least ten
        // characters long for substring to work.
        if(deviceDB!=null){
            LogUtil.e("打印发送自定义数据回调","有设备");
            deviceDB.setSwitch_0(controlstr.substring(8,10).contains("1")?"1":"0");
            deviceDB.update(deviceDB.getId());
            RxBus.getInstance().post(new MeshDeviceStatusEvent(deviceDB));
        }
    }

    @Override
    public void onCustomVersion(String meshName, String version) {//蓝牙固件版本号
        RxBus.getInstance().post(new LBEFramworkVersionEvent(version));
    }

    /**
     * 主动连接节点
     */
    public void connectionPoxy() {
        // Asks the controller to connect to the network through any proxy; the returned code only
        // picks a toast, and the connected state itself arrives later in
        // onNetworkConnectionStatusChanged.
        LogUtil.e("连接代理节点");
        byte status=mesh.connectNetwork((byte) 10);
        LogUtil.e("打印返回值",""+status);
        analysisStatus(status);
    }

    /**
     * Shows a toast only for codes 0, 1 and 20; any other code passes silently.
     */
    private void analysisStatus(int status) {
        if(status==0){
            ToastUtils.showToast("连接主节点发送成功");
        }else if(status==1){
            ToastUtils.showToast("无效状态");
        }else if(status==20){
            ToastUtils.showToast("服务未绑定");
        }
    }

    /**
     * 根据指定的蓝牙设备名字链接节点
     * @param bleName
     */
    public void connectionPoxy(String bleName) {
        // Does nothing while no network is open; otherwise it connects through the named node.
        if (currentNetwork != null) {
            int status=mesh.connectComponent(
                    bleName,
                    (byte) 10);
            analysisStatus(status);
        }
    }

    /**
     * 发送自定义数据
     */

    public void sendCustomData(byte[] data,String macs){//发送自定义数据
        // Finds the first ALL group node whose uppercased MAC equals macs, sends the data to it
        // and stops. The macs argument must already be uppercase. If no node matches, the device
        // is reported offline.
        if(vendorClient == null){
            vendorClient = VendorController.getInstance();
            vendorClient.setVendorCallback(this);
        }
        String[] strs= mesh.getGroupComponents("ALL");
        for (String name:strs) {
            LogUtil.e("打印mac事多少",getBleDeviceMac(name).toUpperCase()+"///"+macs);
            if(getBleDeviceMac(name).toUpperCase().equals(macs)){
                vendorClient.sendVendorData(name, data, (short) (data.length));
                return;
            }
        }
        ToastUtils.showToast("设备蓝牙已离线");
    }

    public  void setBleMeshNetInCompleLisenter(BLEMeshNetInCompleLisenter lisenter){
        bleMeshNetInCompleLisenter=lisenter;
    }

    public  void setBleMeshConnectNodeListener(BLEMeshConnectNodeListener lisenter){
        bleMeshConnectNodeListener=lisenter;
    }

    @Override
    public void otaError(String s) {
        LogUtil.e("ota升级",s);
    }

    @Override
    public void onFirmwareRevisionRead(String s) {//固件版本号
        LogUtil.e("ota升级",s);
    }

    @Override
    public void onBatteryGet(String s, float v) {

    }

    @Override
    public void onOtaProgressChanged(int index, int total, int percent) {//进度
        LogUtil.e("ota升级onOtaProgressChanged","progress="+index+"//total="+percent);
        RxBus.getInstance().post(new LBEOTAEvent(index));
    }

    @Override
    public void onOtaStateChanged(int oldState, int newState) {
        LogUtil.e("ota升级onOtaStateChanged","old="+oldState+"//new="+newState);
        RxBus.getInstance().post(new BLEOTAsuccessEvent(newState));
    }

    @Override
    public void onBluetoothConnectState(int index) {
        LogUtil.e("ota升级onBluetoothConnectState","i="+index);
    }

}
