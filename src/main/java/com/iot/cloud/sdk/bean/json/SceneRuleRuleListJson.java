/*
 * Wraps a list of SceneRule entries under a single field named list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

public class SceneRuleRuleListJson {

    public List<SceneRule> list;
}
