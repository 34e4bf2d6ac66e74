/*
 * Event object wrapping one CameraBean, which its setter can replace. toString prints the wrapped
 * bean.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.event;

import com.bluecamlib.CameraBean;

public class HCCameraDisPlayEvent {

    private CameraBean cameraBean;

    public HCCameraDisPlayEvent(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    public CameraBean getCameraBean() {
        return cameraBean;
    }

    public void setCameraBean(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    @Override
    public String toString() {
        return "HCCameraDisPlayEvent{" +
                "cameraBean=" + cameraBean +
                '}';
    }
}
