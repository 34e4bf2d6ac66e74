/*
 * Small preconditions used before SDK work: an argument emptiness test, a JSON-object format test,
 * and an init check that reports through an error callback.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.base.IErrorCallback;
import com.iot.cloud.sdk.common.CommonError;

import org.json.JSONObject;

public class CommonParamErrorUtils {

    /**
     * The parameter is empty, return true
     */
    public static boolean isParamEmpty(Object... args) {
        if (args == null || args.length == 0) {
            return true;
        }
        for (int i = 0; i < args.length; i++) {
            // Unlike CheckParamUtils, lists and devices are not inspected; only null and "" count
            // as empty.
            if (args[i] == null || args[i].equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The instruction format is incorrect, return true
     */
    public static boolean isJsonCommandInvalid(String data) {
        try {
            // Only a JSON object parses, so a JSON array such as "[1]" or plain text throws and is
            // reported invalid.
            new JSONObject(data);
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Return false if not initialized.
     */
    public static boolean commonCheck(Context context, IErrorCallback callback) {
        // The callback is only touched when context is null, so it must be non-null whenever that
        // can happen.
        if (!isInit(context)) {
            callback.onError(ErrorMessage.create(CommonError.DEVICE_MANAGER_NOT_INIT_CODE, "device manager is not init!"));
            return false;
        }
        return true;
    }

    public static boolean isInit(Context context) {
        return context != null;
    }
}
