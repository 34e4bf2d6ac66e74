package com.ixdelin.lianlianujia.bluetooth;

import android.bluetooth.BluetoothDevice;

/** A found Bluetooth device and whether it is ticked in the search list. */
public class BluetoothTDevice {

    private boolean select;
    private BluetoothDevice bluetoothDevice;

    public BluetoothTDevice(boolean select, BluetoothDevice bluetoothDevice) {
        this.select = select;
        this.bluetoothDevice = bluetoothDevice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
