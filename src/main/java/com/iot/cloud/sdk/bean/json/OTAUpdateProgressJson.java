package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OTAUpdateProgress;

/**
 * Holder for otaScheduleQuery, which stays null when not set.
 */
public class OTAUpdateProgressJson {
    public OTAUpdateProgress otaScheduleQuery;
}
