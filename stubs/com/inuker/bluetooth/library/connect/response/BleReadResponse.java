/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
