/*
 * Wraps the device list of a server answer; the list is read under the field name listinfo.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudDevice;
import java.io.Serializable;
import java.util.List;

/** The user's devices. */
public class DeviceListJson implements Serializable {
    public List<CloudDevice> listinfo;
}
