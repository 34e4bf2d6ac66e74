package com.iot.cloud.sdk.util;

import android.util.Base64;

/** Base64 as data points carry binary values. */
public class Base64Utils {

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
