package com.ixdelin.lianlianujia.utils;

import android.content.Context;

/** Screen size in pixels. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
