package com.mediatek.elian;

import standin.BlueCameraStandIn;

/**
 * Stand-in for MediaTek's Elian smart connection (see README, Stand-ins): sends an SSID and a
 * password to the cameras nearby (the camera stand-in) instead of over the air.
 */
public class ElianNative {
    private static boolean inited;

    public static int GetLibVersion() {
        return 0x0500;
    }

    public static int GetProtoVersion() {
        return 0x05;
    }

    public static int InitSmartConnection(String target, int sendV1, int sendV4) {
        inited = true;
        return 0;
    }

    public static int StartSmartConnection(String ssid, String pwd, String custom) {
        if (!inited) return -1;
        BlueCameraStandIn.hearWifi(ssid, pwd);
        return 0;
    }

    public static int StopSmartConnection() {
        inited = false;
        return 0;
    }
}
