/*
 * Mutable holder for a single CameraBean with no other state. It has no toString override.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.event;

import com.bluecamlib.CameraBean;

/**
 * 更新视频设备数据
 */
public class HCUpdateCameraBeanEvent {

    private CameraBean cameraBean;

    public HCUpdateCameraBeanEvent(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    public CameraBean getCameraBean() {
        return cameraBean;
    }

    public void setCameraBean(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }
}
