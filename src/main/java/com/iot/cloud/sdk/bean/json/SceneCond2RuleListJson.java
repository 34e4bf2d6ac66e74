package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneCondToRule;

import java.util.List;

/**
 * Holder for a list of SceneCondToRule entries, which stays null when not set.
 */
public class SceneCond2RuleListJson {
    public List<SceneCondToRule> list;
}
