package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;

/** The firmware update a device may take. */
public class OTAVersionJson implements Serializable {
    public String ota;
    public String otaDesc;
}
