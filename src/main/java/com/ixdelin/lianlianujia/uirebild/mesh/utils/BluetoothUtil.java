/*
 * Caches the default BluetoothAdapter in a static field on first use by any of its methods. It
 * then answers whether an adapter exists and whether it is on, and asks it to turn on. A null
 * adapter, as on hardware without Bluetooth, makes every method return false.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtil {

    private static BluetoothAdapter adapter;

    public static boolean isBluetoothAvailable() {
        if (null == adapter) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        return (null != adapter);
    }

    public static boolean isBluetoothEnabled() {
        if (null == adapter) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        return (null != adapter && adapter.isEnabled());
    }

    public static boolean openBluetooth() {
        if (null == adapter) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (null!=adapter){
            // enable() reports whether the switch-on request was started, not whether Bluetooth is
            // already on.
            return adapter.enable();
        }
        else {
            return false;
        }
    }

}
