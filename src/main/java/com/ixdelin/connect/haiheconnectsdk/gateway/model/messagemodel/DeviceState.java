/*
 * Holds a device's reported readings as public fields and has no behaviour. Every numeric field is
 * a boxed Integer, so a missing reading stays null instead of zero.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel;

public class DeviceState {

    public String status;

    public Integer power;

    public Integer temperature;

    public Integer level;

    public Integer humidity;

    public String gatewayTime;

    public String zigbeeVersion;

    public String zigbeeCh;

    public Integer pressure;

    public Integer colourX;

    public Integer colourY;

    public Integer electric;

    public String softwareVersion;

    public String hardwareVersion;

    public Integer battery;

    public Integer degree;

    // 剩余时间
    public Integer time;
}
