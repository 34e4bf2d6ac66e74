/*
 * Pairs a double destance value with a SceneRule, both set in the constructor and each readable
 * and replaceable through a getter and setter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import com.iot.cloud.sdk.bean.SceneRule;

public class SpeakScaneMatchBean {
    private double destance;
    private SceneRule sceneRule;

    public SpeakScaneMatchBean(double destance, SceneRule sceneRule) {
        this.destance = destance;
        this.sceneRule = sceneRule;
    }

    public double getDestance() {
        return destance;
    }

    public void setDestance(double destance) {
        this.destance = destance;
    }

    public SceneRule getSceneRule() {
        return sceneRule;
    }

    public void setSceneRule(SceneRule sceneRule) {
        this.sceneRule = sceneRule;
    }
}
