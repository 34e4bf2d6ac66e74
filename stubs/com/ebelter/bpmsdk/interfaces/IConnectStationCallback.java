// Stand-in for the ebelter blood-pressure meter SDK: the meter's link state.
package com.ebelter.bpmsdk.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IConnectStationCallback {
    void onConnecting(BluetoothDevice device);

    void onConnected(BluetoothDevice device);

    void onDisConnected();
}
