/*
 * Declares an empty class with no fields or methods.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.entry;

public class ReqAddHCCameraBean {
}
