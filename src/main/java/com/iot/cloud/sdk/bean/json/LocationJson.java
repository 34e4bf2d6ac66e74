package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.CloudLocation;
import java.io.Serializable;

/** The answer to the location lookup. */
public class LocationJson implements Serializable {
    public CloudLocation location;
}
