package com.bluecamlib;

/**
 * Stand-in for the bluecamlib camera SDK (see README, Stand-ins): a camera made from a saved
 * CameraBean.
 */
public class Camera extends BCamera {
}
