/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.model;

import java.util.List;

/** The GATT services a connected device offers. */
public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        return String.valueOf(services);
    }
}
