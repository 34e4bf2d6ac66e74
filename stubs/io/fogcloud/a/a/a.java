package io.fogcloud.a.a;

import android.content.Context;

import io.fogcloud.a.b.c;

/**
 * Stand-in for MXCHIP's device discovery library (io.fogcloud): an mDNS search for devices of a
 * service type. No device announces itself here, so a search finds none.
 */
public class a {

    public a(Context context) {
    }

    /** Starts searching for the service type. */
    public void a(String serviceType, c callback) {
        callback.onSuccess(0, "searching");
    }

    /** Stops the search. */
    public void a(c callback) {
        callback.onSuccess(0, "stopped");
    }
}
