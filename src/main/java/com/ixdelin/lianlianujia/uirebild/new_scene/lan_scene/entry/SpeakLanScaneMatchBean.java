/*
 * Pairs a scene rule with a double held in destance, both set at construction and replaceable
 * through setters; nothing here computes the number or orders matches by it.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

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
