package com.longthink.api;

import android.content.Context;

/**
 * Stand-in for LongThink's LTLink Wi-Fi configuration library, which sends the router's key for a
 * device in pairing mode to pick up. There is no Wi-Fi radio here to send on, so it sends nothing;
 * its callers wait out their own time and then look for the device.
 */
public final class LTLink {

    private static final LTLink INSTANCE = new LTLink();

    public static LTLink getInstance() {
        return INSTANCE;
    }

    public void setDelay(int packetDelay, int roundDelay) {
    }

    public void startGuidance(Context context) {
    }

    public void startLink(String ssid, String password, String bssid, Context context) {
    }

    public void stopLink() {
    }
}
