/*
 * Serializable description of one device switch, identified by its mac plus its key. Several keys
 * can share one mac.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel;

import java.io.Serializable;
import java.util.Objects;

public class Device implements Serializable {
    // 设备Mac
    public String deviceMac;
    public String netId;
    // 设备号
    public Integer deviceKey;
    // 设备名
    public String deviceName;
    // 房间ID
    public Integer roomId;
    // 设备类型
    public String deviceType;
    // 设备状态
    public String deviceState;

    // 主动上报状态还是被动查询状态
    public String activeState;

    // 当前控制方式
    public String contrlType;

    public Integer delayTime;
    public Integer excuteNumber;

    // 一个物理设备带几个开关
    public Integer physicalSwitchSize;

    // 设备报警
    public Integer alarm;

    public Integer isRead;

    public String wifiInfo;

    /**
     * 判断两个device对象是否是同一个设备
     */
    public boolean isSameDevice(Device other) {
        // Keys are compared with Objects.equals, so two null keys match. The mac is compared with
        // equals, so this.deviceMac and other must be non-null. Mac A with key 1 against mac A
        // with key 2 gives false.
        if (this.deviceMac.equals(other.deviceMac)
                && Objects.equals(this.deviceKey, other.deviceKey)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSamePhysicalDevice(Device other) {
        // Compares the mac only, so mac A key 1 and mac A key 2 count as the same physical device.
        if (this.deviceMac.equals(other.deviceMac)) {
            return true;
        } else {
            return false;
        }
    }
}
