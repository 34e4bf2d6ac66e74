/*
 * Wraps a list of SceneRecord entries in the public field record.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneRecord;

import java.util.List;

public class GetSceneRecordListJson {
    public List<SceneRecord> record;
}
