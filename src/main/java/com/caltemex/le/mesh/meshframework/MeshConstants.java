package com.caltemex.le.mesh.meshframework;

import java.util.UUID;

public class MeshConstants {
    /**
     * Private constructor, so this holder of constants is never instantiated.
     */
    private MeshConstants() {
        // default constructor
    }

    /**
     * the default name for group all
     */
    public static final String GROUP_ALL_NAME = "ALL";

    /**
     * The Bluetooth numbers the mesh lights answer to: the device-information firmware revision
     * (standard Bluetooth SIG numbers), the lights' firmware update (OTA) service, and the two bytes
     * of an advertisement that say a device speaks mesh (the 16-bit Mesh Provisioning service UUID
     * 0x1827, little-endian).
     */
    static final UUID FIRMWARE_REVISION_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID FIRMWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID OTA_SERVICE_UUID = UUID.fromString("6e400001-6d65-7368-6c69-676874000001");
    static final UUID OTA_CONTROL_UUID = UUID.fromString("6e400002-6d65-7368-6c69-676874000001");
    static final UUID OTA_DATA_UUID = UUID.fromString("6e400003-6d65-7368-6c69-676874000001");
    static final UUID ALT_OTA_CONTROL_UUID = UUID.fromString("6e400004-6d65-7368-6c69-676874000001");
    static final UUID ALT_OTA_DATA_UUID = UUID.fromString("6e400005-6d65-7368-6c69-676874000001");
    static final byte MESH_SUPPORT_BYTE_5 = 0x27;
    static final byte MESH_SUPPORT_BYTE_6 = 0x18;

}
