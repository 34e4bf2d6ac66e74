/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    @Override
    public String toString() {
        return "Service: " + uuid + " " + characters;
    }
}
