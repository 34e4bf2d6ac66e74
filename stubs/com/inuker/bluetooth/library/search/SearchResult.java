/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/** A device found by a search, with its signal strength and advertisement bytes. */
public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && ((SearchResult) o).getAddress().equals(getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
