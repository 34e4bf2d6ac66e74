/*
 * Wraps one BCamera reference that can be read or replaced; toString embeds the camera's own
 * string form, or null when unset.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.entity;

import com.bluecamlib.BCamera;

public class CameraDisPlayEvent {

    private BCamera camera;
    public CameraDisPlayEvent(BCamera camera){
        this.camera=camera;
    }

    public BCamera getCamera() {
        return camera;
    }

    public void setCamera(BCamera camera) {
        this.camera = camera;
    }


    @Override
    public String toString() {
        return "CameraDisPlayEvent{" +
                "camera=" + camera +
                '}';
    }
}
