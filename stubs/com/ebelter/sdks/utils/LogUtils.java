// Stand-in for the ebelter scale SDK's log helper.
package com.ebelter.sdks.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
