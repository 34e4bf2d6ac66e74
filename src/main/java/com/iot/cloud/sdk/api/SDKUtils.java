package com.iot.cloud.sdk.api;

import android.util.Base64;

/** Helpers the SDK offers the app for data point values. */
public class SDKUtils {

    /** A binary data point value (Base64 text) as bytes. */
    public static byte[] base64ToByteArray(String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }
}
