/*
 * Wraps a single DeviceOtaBinInfo in the public field otaUpdateVersionInfo.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;

public class DeviceOtaBinJson {
    public DeviceOtaBinInfo otaUpdateVersionInfo;
}
