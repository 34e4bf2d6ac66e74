package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.ShareableDevice;
import java.io.Serializable;
import java.util.List;

/** The devices the user may share. */
public class ShareableDeviceListJson implements Serializable {
    public List<ShareableDevice> shareList;
}
