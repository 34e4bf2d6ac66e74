/*
 * Splits messages into chunks of at most 4000 characters and sends each chunk to the Android log,
 * but only while the SDK is in debug mode. The default tag comes from
 * IotCloudSDK.getCompanyCloudName when the class loads.
 */
package com.iot.cloud.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.iot.cloud.sdk.api.IotCloudSDK;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogUtils {
    private static final String TAG = IotCloudSDK.getCompanyCloudName();
    private static final int LOG_MAXLENGTH = 4000;
    private static final int DEBUG = 0;
    private static final int ERROR = 1;

    /**
     * Source-only marker for int arguments that must be DEBUG or ERROR.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Level {

    }

    public static void d(String log) {
        log(DEBUG, TAG, log);
    }

    public static void e(String log) {
        log(ERROR, TAG, log);
    }

    public static void d(String tag, String log) {
        log(DEBUG, tag, log);
    }

    public static void e(String tag, String log) {
        log(ERROR, tag, log);
    }

    /**
     * Each pass logs msg[start, end) and then moves both bounds on by 4000. For example, a
     * 9000-character message goes out as 0–4000, 4000–8000 and 8000–9000. The loop stops after 100
     * chunks, so any text past 400000 characters is not logged. Null or empty messages log
     * nothing.
     */
    private static void log(int level, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        int length = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;

        for (int i = 0; i < 100; i++) {
            if (length <= end) {
                logImpl(level, tag, msg.substring(start, length));
                break;
            } else {
                logImpl(level, tag, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            }
        }
    }

    private static void logImpl(@Level int level, String tag, String msg) {
        if (!IotCloudSDK.isDebugMode()) {
            return;
        }

        switch (level) {
            case DEBUG:
                Log.d(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
            default:
                Log.d(tag, msg);
                break;
        }
    }
}
