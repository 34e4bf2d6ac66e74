package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudDevice;
import java.io.Serializable;
import java.util.List;

/** The devices of a room. */
public class GetRoomDeviceListJson implements Serializable {
    public List<CloudDevice> list;
}
