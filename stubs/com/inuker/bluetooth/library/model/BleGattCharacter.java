/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "Character: " + uuid;
    }
}
