package com.ixdelin.connect.haiheconnectsdk.gateway.devicemanager;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.DeviceControlEntry;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;

import java.util.ArrayList;

/**
 * 设备管理接口
 */

public interface IDeviceManager {

    /**
     * nothing means no work is pending. Each other value names the gateway call that DeviceManager
     * runs once the connection succeeds.
     */
    enum AfterConnectTodoDevice {
        /**
         * In the DeviceManager shown, onDeviceUpdate reports its own found index rather than
         * position2. onDeviceRemove reports position -1 and a count of 0 when nothing was removed.
         */
        nothing, initDevice, controlDevice, setDeviceNewAllow, removeDevice
    }

    /**
     * 初始化设备列表
     */
    void initDevice();

    /**
     * 制定回调函数
     *
     * @param deviceCallback
     */
    void setDeviceCallBack(DeviceCallback deviceCallback);

    /**
     * 移除回调函数
     *
     * @param deviceCallback
     */
    void removeDeviceCallBack(DeviceCallback deviceCallback);

    /**
     * 控制设备
     *
     * @param deviceControlEntry
     */
    void controlDevice(DeviceControlEntry deviceControlEntry);

    /**
     * 接受设备添加
     */
    void setDeviceNewAllow();

    /**
     * 移除某个设备
     *
     * @param device
     */
    void removeDevice(Device device);

    /**
     * 获得设备列表
     *
     * @return
     */
    ArrayList<Device> getDeviceList();

    /**
     * 设备管理回调
     */
    interface DeviceCallback {

        /**
         * 设备列表初始化
         *
         * @param devicesInit 初始化设备列表
         */
        void onDevicesInit(ArrayList<Device> devicesInit);

        /**
         * 新设备添加
         *
         * @param deviceNew 新添加的设备列表
         */
        void onDeviceNew(ArrayList<Device> deviceNew);

        /**
         * 设备更新改变
         *
         * @param deviceUpdate 更新后的设备列表
         * @param position2    更新的设备在原来的devicelist的位置
         */
        void onDeviceUpdate(ArrayList<Device> deviceUpdate, int position2);

        /**
         * 设备移除
         *
         * @param removeByMac   是否通过设备Mac移除
         * @param macAddress    设备的MAC地址
         * @param position      移除的设备在原来的deviceList中位置
         * @param surplusDevice 移除的设备数量
         */
        void onDeviceRemove(boolean removeByMac, String macAddress, int position, int surplusDevice);
    }

}
