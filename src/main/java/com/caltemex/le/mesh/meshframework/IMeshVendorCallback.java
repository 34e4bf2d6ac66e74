package com.caltemex.le.mesh.meshframework;

import java.util.List;

/**
 * Every method except onScheduleHeartBeatChanged names the node it came from. Vendor data carries
 * an explicit length next to the array, so read using length rather than data.length.
 */
public interface IMeshVendorCallback {


    /**
     * callback method for vendor data receiving
     *
     * @param name   the model name
     * @param data   the vendor data
     * @param length the data length
     */
    void onVendorDataReceived(String name, byte[] data, int length);    //厂商数据接收的回调函数

    /**
     * callback method for custom version get
     *
     * @param name    the model name
     * @param version the version
     */
    void onCustomVersion(String name, String version);

    /**
     * callback method for heart beat
     *
     * @param name the model name
     */
    void onHeartBeat(String name);

    /**
     * callback method for battery get
     *
     * @param name the model name
     * @param data the battery capacity
     */
    void onBatteryGet(String name, float data);

    /**
     * callback method for schedule heart beat changed
     *
     * @param time the heart beat time
     */
    void onScheduleHeartBeatChanged(final List<String> time);
}
