/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.connect.listener;

/** status is 16 when connected and 32 when disconnected. */
public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
