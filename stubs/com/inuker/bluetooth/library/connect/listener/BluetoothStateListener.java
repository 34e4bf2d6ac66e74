/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
