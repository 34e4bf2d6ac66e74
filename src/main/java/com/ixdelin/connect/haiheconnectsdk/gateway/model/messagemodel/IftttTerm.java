/*
 * One linkage condition: a device's mac, key and state, plus time, week and number fields.
 * IftttEntry keeps a list of these.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel;

// 联动条件
public class IftttTerm {
    // 单联动条件设备Mac
    public String deviceMac;

    // 单联动条件设备号
    public Integer deviceKey;

    // 单联动条件设备状态
    public String deviceState;

    public String setTime;

    public Integer setWeek;

    public Integer numerical;

    public Integer ifNumber;

}
