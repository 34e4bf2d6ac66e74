// Stand-in for the ebelter scale SDK: a Bluetooth scan's progress.
package com.ebelter.sdks.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IScanCallback {
    void beforeScan();

    void scanOneDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

    void overScan();
}
