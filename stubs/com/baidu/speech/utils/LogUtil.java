package com.baidu.speech.utils;

import android.util.Log;

/**
 * Stand-in for the Baidu speech SDK's log helper (see README, Stand-ins).
 */
public class LogUtil {
    public static void e(String msg) {
        Log.e("BaiduSpeech", msg);
    }
}
