package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OTAUpdateInfo;

import java.util.List;

/**
 * Holder for an otaUpdate list, which stays null when not set.
 */
public class OTAUpdateInfoJson {
    public List<OTAUpdateInfo> otaUpdate;
}
