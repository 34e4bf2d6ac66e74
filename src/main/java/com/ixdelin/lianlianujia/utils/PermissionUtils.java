package com.ixdelin.lianlianujia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** The permission sets the screens ask for, and which of them are still missing. */
public class PermissionUtils {

    /** Camera and storage: photos, avatars, QR codes. */
    public static final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Location: Wi-Fi scans while adding a device. */
    public static final String[] permissions2 = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /** Storage. */
    public static final String[] permissions3_1 = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Microphone. */
    public static final String[] permissions4 = {Manifest.permission.RECORD_AUDIO};
    /** Bluetooth LE: location. */
    public static final String[] permissions5 = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /** Voice assistant: microphone, phone state and storage. */
    public static final String[] permissions7 = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] checkPermission(Context context) {
        return checkPermission(context, permissions);
    }

    /** The entries of wanted not granted yet; empty when all are. */
    public static String[] checkPermission(Context context, String[] wanted) {
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
