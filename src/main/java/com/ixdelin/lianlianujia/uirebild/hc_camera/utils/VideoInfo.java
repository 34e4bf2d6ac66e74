/*
 * Holds one camera's picture options. JsonGenerator_setting.setVideoPhotoJson copies every field
 * into ImageSetOpt under a matching capitalised name, for example color to Color and sceneMode to
 * SceneMode. No setter checks its value.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

/**
 * A camera's picture options (ImageGetOpt / ImageSetOpt).
 */
public class VideoInfo {
    /**
     * The four int levels stay 0 until they are set, so an unset level is sent as 0.
     */
    private int color;
    private int contrast;
    private int lightness;
    private int saturation;
    /**
     * Infrared and scene mode are strings. If left null, they are dropped from the JSON, because
     * JSONObject.put with null removes the key.
     */
    private String infrared;
    private String sceneMode;
    /**
     * The rotation flags go into the JSON as booleans, not as 0 or 1.
     */
    private boolean horizontalRotation;
    private boolean verticalRotation;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getLightness() {
        return lightness;
    }

    public void setLightness(int lightness) {
        this.lightness = lightness;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public String getInfrared() {
        return infrared;
    }

    public void setInfrared(String infrared) {
        this.infrared = infrared;
    }

    public String getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = sceneMode;
    }

    public boolean isHorizontalRotation() {
        return horizontalRotation;
    }

    public void setHorizontalRotation(boolean horizontalRotation) {
        this.horizontalRotation = horizontalRotation;
    }

    public boolean isVerticalRotation() {
        return verticalRotation;
    }

    public void setVerticalRotation(boolean verticalRotation) {
        this.verticalRotation = verticalRotation;
    }
}
