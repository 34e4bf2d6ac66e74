package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.OTAInfo;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.iot.cloud.sdk.bean.OTAUpdateProgress;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.List;

/**
 * checkDeviceOTA reports a device's OTA info, and doDeviceCheckOTA starts its firmware update,
 * reporting only success or failure. getDeviceOTAProgress needs both the device id and the upgrade
 * id.
 */
public interface OTAManager {

    /**
     * 获取产品的OTA升级信息列表
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getAllOTAUpdateInfo(final ICallback<List<OTAUpdateInfo>> callback);

    /**
     * 检查设备OTA信息
     * @param deviceId
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable checkDeviceOTA(String deviceId, final ICallback<OTAInfo> callback);

    /**
     * 设备固件更新
     * @param deviceId
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable doDeviceCheckOTA(String deviceId, final ISDKCallback callback);

    /**
     * 获取设备OTA升级进度
     * @param deviceId
     * @param upgradeID
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getDeviceOTAProgress(String deviceId, String upgradeID, final ICallback<OTAUpdateProgress> callback);


}
