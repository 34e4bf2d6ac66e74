/*
 * Returns the device brand from Build and the default Locale's language code, for example "en".
 */
package com.ixdelin.lianlianujia.utils;

import android.os.Build;

import java.util.Locale;

/** The phone's maker and language. */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
