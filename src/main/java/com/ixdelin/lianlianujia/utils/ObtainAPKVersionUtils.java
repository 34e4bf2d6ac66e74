package com.ixdelin.lianlianujia.utils;

import android.content.Context;

/** The app's version name, e.g. "2.93". */
public class ObtainAPKVersionUtils {

    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }
}
