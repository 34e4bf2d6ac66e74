package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.DeviceRegisterInfo;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.json.UploadDeviceNewDataRequestJson;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.List;

/**
 * @desc 蓝牙相关的接口
 */
public interface BleDeviceManager {

    /**
     * 新建Mesh网络
     *
     * @param name
     * @param networkKey
     * @param meshNodes
     * @param type
     * @param callback
     * @return
     */
    Cancelable addMeshNetwork(String name, String networkKey, List<String> meshNodes, int type, ICallback<Integer> callback);

    /**
     * 删除Mesh网络
     *
     * @param meshId
     * @param callback
     * @return
     */
    Cancelable delMeshNetwork(int meshId, ISDKCallback callback);

    /**
     * 修改Mesh网络
     *
     * @param meshId
     * @param newName
     * @param newKey
     * @param nodesMac
     * @param type
     * @param callback
     * @return
     */
    Cancelable modifyMeshNetwork(int meshId, String newName, String newKey, List<String> nodesMac, int type, ISDKCallback callback);

    /**
     * 查询网络下所有设备信息
     *
     * @param callback
     * @return
     */
    Cancelable getMeshInfo(ICallback<List<MeshNetworkInfo>> callback);

    /**
     * 添加节点
     *
     * @param meshId
     * @param type
     * @param nodeName
     * @param mac
     * @param productKey
     * @param deviceName
     * @param nodeImgList
     * @param nodeDesc
     * @param callback
     * @return
     */
    Cancelable addMeshNode(int meshId, int type, String nodeName, String mac, String productKey, String deviceName, List<String> nodeImgList, String nodeDesc, ICallback<Integer> callback);

    /**
     * 修改节点信息
     *
     * @param meshId
     * @param nodeId
     * @param newName
     * @param mac
     * @param productKey
     * @param deviceName
     * @param nodeImgList
     * @param nodeDesc
     * @param callback
     * @return
     */
    Cancelable modifyMeshNodeInfo(int meshId, int nodeId, String newName, String mac, String productKey, String deviceName, List<String> nodeImgList, String nodeDesc, ISDKCallback callback);

    /**
     * 删除节点
     *
     * @param nodeId
     * @param callback
     * @return
     */
    Cancelable delMeshNode(int nodeId, ISDKCallback callback);

    /**
     * 自定义传输信息
     *
     * @param deviceId
     * @param topic
     * @param type
     * @param config
     * @param comment
     * @param callback
     * @return
     */
    Cancelable uploadDeviceData(String deviceId, String topic, String type, UploadDeviceNewDataRequestJson config, String comment, ICallback<Object> callback);

    /**
     * OTA升级包版本的查询
     *
     * @param productCode
     * @param type
     * @param version
     * @param token
     * @param callback
     * @return
     */
    Cancelable deviceOtaDownloadQuery(String productCode, int type, int version, String token, ICallback<DeviceOtaBinInfo> callback);

    /**
     * 通知服务器设备OTA操作结果
     *
     * @param productCode
     * @param type
     * @param reason
     * @param token
     * @param callback
     * @return
     */
    Cancelable otaDownloadNotice(String productCode, int type, int reason, String token, ICallback<Object> callback);


    /**
     * 获取所有的设备的OTA 更新信息
     *
     * @param callback
     */
    Cancelable getAllOTAUpdateInfo(ICallback<List<OTAUpdateInfo>> callback);

    /**
     * 设备绑定接口
     *
     * @param productCode
     * @param deviceId
     * @param callback
     * @return
     */
    Cancelable bindDevice(String productCode, String deviceId, IBindDeviceCallback callback);

    /**
     * 解绑设备
     *
     * @param productCode
     * @param deviceID
     * @param callback
     * @return
     */
    Cancelable unbindDevice(String productCode, String deviceID, ISDKCallback callback);

    /**
     * 重置设备
     *
     * @param deviceID
     * @param callback
     * @return
     */
    Cancelable resetDevice(String deviceID, ISDKCallback callback);

    /**
     * 设备注册接口
     *
     * @param productCode
     * @param deviceName
     * @param provisionMode
     * @param secretKey
     * @param uuid
     * @param mac
     * @param ip
     * @param callback
     * @return
     */
    Cancelable deviceRegisterDevice(String productCode, String deviceName, int provisionMode, String secretKey, String uuid, String mac, String ip, ICallback<DeviceRegisterInfo> callback);

}
