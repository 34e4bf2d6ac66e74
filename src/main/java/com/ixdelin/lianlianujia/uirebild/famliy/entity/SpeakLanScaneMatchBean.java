/*
 * Pairs a double destance value with a LanSceneRule, both set in the constructor and replaceable
 * through setters; with no toString override it prints in Object's default form.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;

public class SpeakLanScaneMatchBean {
    private double destance;
    private LanSceneRule sceneRule;

    public SpeakLanScaneMatchBean(double destance, LanSceneRule sceneRule) {
        this.destance = destance;
        this.sceneRule = sceneRule;
    }

    public double getDestance() {
        return destance;
    }

    public void setDestance(double destance) {
        this.destance = destance;
    }

    public LanSceneRule getSceneRule() {
        return sceneRule;
    }

    public void setSceneRule(LanSceneRule sceneRule) {
        this.sceneRule = sceneRule;
    }
}
