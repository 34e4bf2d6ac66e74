/*
 * Maps the active network to a code: 1 for Wi-Fi, 2 for mobile data, and 3 when there is no active
 * network, its type is something else, or the lookup fails.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 返回手机网络类型
 */
public class NetStatusUtil {

    public static int GetNetype(Context context) {
        int netType = 3;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null) {
                return netType;
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Both branches give 2, so the extra info string does not change the result.
                String extra = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
                if (extra.equals("cmnet")) {
                    netType = 2;
                } else {
                    netType = 2;
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }
}
