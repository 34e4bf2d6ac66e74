package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

import java.io.Serializable;

/**
 * One row of a camera settings list: the id the click handlers switch on, its icon and its name.
 */
public class HCCameraSetTypeBean implements Serializable {
    private int type;
    private int imageResId;
    private String name;

    public HCCameraSetTypeBean(int type, int imageResId, String name) {
        this.type = type;
        this.imageResId = imageResId;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }
}
