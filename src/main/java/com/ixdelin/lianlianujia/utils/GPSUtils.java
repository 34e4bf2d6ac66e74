package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.location.LocationManager;

/** Whether location is switched on (Wi-Fi scans need it). */
public class GPSUtils {

    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
