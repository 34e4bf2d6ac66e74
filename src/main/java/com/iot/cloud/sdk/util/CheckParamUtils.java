/*
 * Validates request arguments before SDK calls. The private isParamEmpty decides whether any
 * argument counts as empty. The three public overloads share that check and report a parameter
 * error through whichever callback type the caller holds. isZone separately checks the shape of a
 * zone code.
 */
package com.iot.cloud.sdk.util;

import android.text.TextUtils;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.CommonError;

import java.util.List;

public class CheckParamUtils {

    public CheckParamUtils() {
    }

    /**
     * True only for exactly four digits, because matches requires the whole string to fit: "0086"
     * passes, while "86" and "086a" fail. Null or "" returns false before the regex runs.
     */
    public static boolean isZone(String zone) {
        if (TextUtils.isEmpty(zone)) {
            return false;
        } else {
            return zone.matches("\\d{4}");
        }
    }

    /**
     * Empty means no arguments at all, or any one that is null, the empty string, an empty List,
     * or a CloudDevice whose getIotId is empty. Any other value, including a blank string such as
     * " ", counts as present.
     */
    private static boolean isParamEmpty(Object... args) {
        if (args == null || args.length == 0) {
            return true;
        }
        Object[] items = args;
        int count = args.length;

        for(int index = 0; index < count; ++index) {
            Object obj = items[index];
            if (obj == null || "".equals(obj)) {
                return true;
            }

            if (!(obj instanceof List)) {
                if (obj instanceof CloudDevice) {
                    if (TextUtils.isEmpty(((CloudDevice)obj).getIotId())) {
                        return true;
                    }
                }
            } else if (((List)obj).size() == 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean isParamEmpty(ICallback callback, Object... args) {
        boolean flag = isParamEmpty(args);
        // With a null callback the boolean is still returned, but no error is reported.
        if (callback != null && flag) {
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, "request parameter error"));
        }

        return flag;
    }

    public static boolean isParamEmpty(ISDKCallback callback, Object... args) {
        boolean flag = isParamEmpty(args);
        if (callback != null && flag) {
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, "request parameter error"));
        }

        return flag;
    }

    public static boolean isParamEmpty(IBindDeviceCallback callback, Object... args) {
        boolean flag = isParamEmpty(args);
        if (callback != null && flag) {
            // The bind callback's onError takes a second argument, which is passed as null here.
            callback.onError(ErrorMessage.create(CommonError.REQUEST_PARAMETER_ERROR_CODE, "request parameter error"), null);
        }

        return flag;
    }

    private static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
