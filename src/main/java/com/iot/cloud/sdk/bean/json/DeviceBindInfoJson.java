/*
 * Wraps a list of DeviceBindInfo entries in one public field, macList.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceBindInfo;

import java.util.List;

public class DeviceBindInfoJson {
    public List<DeviceBindInfo> macList;
}
