package com.ixdelin.lianlianujia.utils;

import android.content.Context;

/** dp to pixels. */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
