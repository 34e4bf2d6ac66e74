package io.fogcloud.a.b;

import org.json.JSONArray;

/** Stand-in for MXCHIP's device discovery library (io.fogcloud): what a search reports. */
public class c {

    public void onSuccess(int code, String message) {
    }

    public void onFailure(int code, String message) {
    }

    public void onDevicesFind(int code, JSONArray devices) {
    }
}
