package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

/**
 * Byte helpers of the time sync request; the same wire order as MyUtil.
 */
public class Utilforsync extends MyUtil {
}
