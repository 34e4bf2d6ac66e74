/*
 * Shared constants for the camera module: three event codes, the camera file folder on external
 * storage with its picture and video subfolder names, settings-page codes 1 to 8 in set, and
 * intent keys in key.
 */
package com.ixdelin.lianlianujia.module.camera.constant;

import android.os.Environment;

import com.ixdelin.lianlianujia.app.MyApp;

import java.io.File;

public class CameraConstant {

    public static final int CAMERA_STATUS_CHANGES = 1;
    public static final int CAMERA_ADD_EVENT = 2;
    public static final int LU_ZHI_ROUND = 3;
    /**
     * Evaluated once when the class loads, from the external storage root, MyApp.AppFileName and a
     * fixed folder, giving <root>/<AppFileName>/ZCamera.
     */
    public static final String cameraPath=(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MyApp.AppFileName+ File.separator+"ZCamera");
    public static final String picture="picture";
    public static final String video="video";
    public interface set {
        public static final int SET_INIT = 1;
        public static final int SET_USER = 2;
        public static final int SET_WIFI = 3;
        public static final int SET_ALARM = 4;
        public static final int SET_SD_K = 5;
        public static final int SET_TIME = 6;
        public static final int SET_MAIL = 7;
        public static final int SET_OTHER = 8;
    }

    public interface key {
        public static final String BCamera = "BCamera";
        public static final String recordbean = "recordbean ";
    }
}
