package com.ixdelin.lianlianujia.uirebild.hc_camera.constant;

import android.os.Environment;

import java.io.File;

/**
 * Constants of the HC cameras: the stream modes the play screen toggles between, and the folder
 * on the phone where pictures and videos are kept (cameraPath/&lt;gid&gt;/picture and /video).
 */
public class HCCameraConstant {
    /** Standard definition (sub stream). */
    public static final int OWSP_VIEWMODE_SD = 0;
    /** High definition (main stream). */
    public static final int OWSP_VIEWMODE_HD = 1;

    public static final String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "HCCamera";
}
