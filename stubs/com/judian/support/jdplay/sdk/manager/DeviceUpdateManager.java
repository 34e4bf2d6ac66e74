// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk.manager;

import android.util.Log;

/** Asks for a newer firmware of the box: the stand-in box runs the newest there is. */
public class DeviceUpdateManager {
    private static final DeviceUpdateManager INSTANCE = new DeviceUpdateManager();

    public static DeviceUpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate() {
        Log.i("DeviceUpdateManager", "the box runs the newest firmware");
    }
}
