package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.AppUpdateInfo;
import java.io.Serializable;

/** The answer to the app update check. */
public class AppUpdateInfoJson implements Serializable {
    public AppUpdateInfo update;
}
