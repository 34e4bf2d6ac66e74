package com.ixdelin.connect.haiheconnectsdk.gateway;

import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.devicemanager.IDeviceManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.iftttmanager.IIftttManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.DeviceControlEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.WifiInfo;
import com.ixdelin.connect.haiheconnectsdk.gateway.roommanager.IRoomManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.scenemanager.ISceneManager;

import java.util.ArrayList;

/**
 * 网关管理接口
 */
public interface IGatewayManager {
    /**
     * roomToModify
     *
     * @param position
     * @param roomName
     */
    void roomToModify(int position, String roomName);

    /**
     * roomToRemove
     *
     * @param roomId
     * @param parentId
     */
    void roomToRemove(int roomId, int parentId);

    /**
     * getRoomList
     */
    void getRoomList();

    /**
     * gatewayAllow
     */
    void gatewayAllow();

    /**
     * iftttToRemove
     *
     * @param iftttId
     */
    void iftttToRemove(int iftttId);

    /**
     * iftttToModify
     *
     * @param iftttEntry
     */
    void iftttToModify(IftttEntry iftttEntry);

    /**
     * iftttToAdd
     *
     * @param iftttEntry
     */
    void iftttToAdd(IftttEntry iftttEntry);

    /**
     * getIftttList
     */
    void getIftttList();

    /**
     * setConnectWifi
     *
     * @param wifiInfo
     */
    void setConnectWifi(WifiInfo wifiInfo);

    /**
     * setGatewayInfo
     */
    void setGatewayInfo();

    /**
     * getGatewayInfo
     */
    void getGatewayInfo();

    /**
     * sceneToExecute
     *
     * @param sceneID
     */
    void sceneToExecute(int sceneID);

    /**
     * sceneToModify
     *
     * @param scene
     */
    void sceneToModify(Scene scene);

    /**
     * sceneToRemove
     *
     * @param sceneId
     */
    void sceneToRemove(int sceneId);

    /**
     * sceneToAdd
     *
     * @param icon
     * @param name
     * @param devices
     */
    void sceneToAdd(int icon, String name, ArrayList<Device> devices);

    /**
     * getSceneList
     */
    void getSceneList();

    /**
     * deviceRemove
     *
     * @param deviceMac
     * @param netId
     */
    void deviceRemove(String deviceMac, String netId);

    /**
     * deviceControl
     *
     * @param deviceControlEntry
     */
    void deviceControl(DeviceControlEntry deviceControlEntry);

    /**
     * getDeviceList
     */
    void getDeviceList();

    /**
     * 与网关建立连接
     *
     * @param uri
     */
    void connectGateway(String uri);

    /**
     * 断开连接
     */
    void close();

    /**
     * 判读是否连接
     *
     * @return
     */
    boolean isConnected();

    /**
     * 设置连接回调函数
     *
     * @param connectCallback
     */
    void setConnectCallback(IConnectManager.ConnectCallback connectCallback);

    /**
     * 设置设备回调函数
     *
     * @param deviceCallback
     */
    void setDeviceCallback(IDeviceManager.DeviceCallback deviceCallback);

    /**
     * 设置场景回调函数
     *
     * @param sceneCallback
     */
    void setSceneCallback(ISceneManager.SceneCallback sceneCallback);

    /**
     * 设置房间回调函数
     *
     * @param roomCallback
     */
    void setRoomCallback(IRoomManager.RoomCallback roomCallback);

    /**
     * 设置Ifttt回调函数
     *
     * @param iftttCallback
     */
    void setIftttCallBack(IIftttManager.IftttCallback iftttCallback);

    /**
     * 默认端口 6666
     */
    int DEFALUT_PORT = 6666;

    /**
     * 默认tcpuri
     */
    String defalutServerUri = "tcp://192.168.1.1:1883";

    /**
     * 默认服务器ip
     */
    String defalutServerId = "192.168.1.148";

    /**
     * 默认网关标识
     */
    String gatewaystaring = "000C43E12718";

    /**
     * 消息主题
     */
    String TOPIC = "gatewayData";

    /**
     * roomToAdd
     *
     * @param roomName
     */
    void roomToAdd(String roomName);
}
