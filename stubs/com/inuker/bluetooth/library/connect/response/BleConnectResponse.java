/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
