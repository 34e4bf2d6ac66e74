/*
 * Serializable record for one recommended scene: a rule type, a recommended-scene type key, a
 * background resource id, a display name and an optional SceneRule. The constructor sets
 * everything except the SceneRule, which stays null until setSceneRule is called; the public scene
 * field and the getter and setter read and write the same value.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.entry;

import com.iot.cloud.sdk.bean.SceneRule;

import java.io.Serializable;

public class ReferrerSceneBean implements Serializable{
    /**
     * Set only through the constructor or setRuleType; ReferrerSceneData gives every entry the
     * value 3.
     */
    private int ruleType;
    private int resBg;
    /**场景名称*/
    private String sceneName;
    /**推荐场景的类型标识*/
    private int referrerSceneType;
    /**对应的场景实体*/
    public SceneRule scene;

    /**
     * Arguments come in the order ruleType, referrerSceneType, resBg, sceneName, which differs
     * from the field order, so callers must pass the type key before the resource id.
     */
    public ReferrerSceneBean(int ruleType, int referrerSceneType, int resBg, String sceneName) {
        this.ruleType = ruleType;
        this.referrerSceneType = referrerSceneType;
        this.resBg = resBg;
        this.sceneName = sceneName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getReferrerSceneType() {
        return referrerSceneType;
    }

    public void setReferrerSceneType(int referrerSceneType) {
        this.referrerSceneType = referrerSceneType;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public SceneRule getSceneRule() {
        return scene;
    }

    public void setSceneRule(SceneRule scene) {
        this.scene = scene;
    }

    public int getResBg() {
        return resBg;
    }

    public void setResBg(int resBg) {
        this.resBg = resBg;
    }

    @Override
    public String toString() {
        return "ReferrerSceneBean{" +
                "ruleType=" + ruleType +
                ", resBg=" + resBg +
                ", sceneName='" + sceneName + '\'' +
                ", referrerSceneType=" + referrerSceneType +
                ", scene=" + scene +
                '}';
    }
}
