package com.ixdelin.lianlianujia.uirebild.hc_camera.constant;

import android.content.Context;

import com.ixdelin.lianlianujia.R;

/**
 * Turns the camera link's connection and authorization codes into texts for the user.
 */
public class ErrorCodeToStr {

    /**
     * Authorization result of a camera: 1 is success and has no text.
     */
    public static String getAuthErrStrByErrcode(int errCode) {
        switch (errCode) {
            case 1:
                return null;
            case 2:
                return "用户名或密码错误";
            case 3:
                return "设备不在线";
            case 4:
                return "连接数已满";
            default:
                return "认证失败(" + errCode + ")";
        }
    }

    /**
     * Why a connection to a camera ended.
     */
    public static String getConnErrStrByErrcode(Context context, int errCode) {
        switch (errCode) {
            case -10:
                return context.getString(R.string.connection_timed_out);
            case -20:
                return context.getString(R.string.device_is_powered_off);
            case -30:
                return context.getString(R.string.device_id_error);
            default:
                return context.getString(R.string.connection_error) + "(" + errCode + ")";
        }
    }
}
