/*
 * Wraps a mesh device found by scan or known by name. It holds the Bluetooth device, a UUID and
 * the raw advertised bytes, and derives a display name from the leading printable ASCII of those
 * bytes. When no name results, the Bluetooth address is used instead. Equality and text form go by
 * the Bluetooth device when there is one, else by the UUID.
 */
package com.caltemex.le.mesh.meshframework;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.util.UUID;

public class MeshDevice {
    public BluetoothDevice mBtDevice;
    public UUID mUUID;
    public byte[] uuid;
    private String name;
    private int rssi;

    public MeshDevice(BluetoothDevice bluetoothDevice) {
        mBtDevice = bluetoothDevice;
        mUUID = new UUID(0, 0);
    }

    public MeshDevice(UUID uuid, String name) {
        mUUID = uuid;
        this.name = name;
    }

    public MeshDevice(BluetoothDevice bluetoothDevice, byte[] uuid) {
        mBtDevice = bluetoothDevice;
        // nameUUIDFromBytes gives a name-based UUID, so the same bytes always yield the same
        // mUUID.
        mUUID = UUID.nameUUIDFromBytes(uuid);
        this.uuid = uuid;
        // If extractName falls back to getName, name is still null here, so the Bluetooth address
        // is returned.
        name = extractName(uuid);
    }

    public String getName() {
        // An empty name, e.g. when the advertised bytes begin with a non-printable byte, falls
        // back to the Bluetooth address.
        if (TextUtils.isEmpty(name)) {
            return mBtDevice.getAddress();
        }

        return name;
    }
    public int getRssi() {
        return rssi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    private String extractName(byte[] uuid) {
        int nameEndIndex = -1;

        // whether all the data is not visible characters.
        boolean nullname = true;

        // Stops at the first byte outside 0x20..0x7e; e.g. 'L','a','m','p',0x00 stops at index 4,
        // giving "Lamp".
        for (int i = 0; i < uuid.length; i++) {
            if (uuid[i] >= 0x20 && uuid[i] <= 0x7e) {
                nullname = false;
            } else {
                nameEndIndex = i;
                break;
            }
        }

        String tmpStr = "";

        // -1 means no stop byte was found: printable bytes become the whole text, while an empty
        // array leaves nullname true and uses getName.
        if (nameEndIndex == -1) {
            if (nullname) {
                tmpStr = this.getName();
            } else {
                tmpStr = new String(uuid);
            }
        } else {
            byte[] tmp = new byte[nameEndIndex];
            System.arraycopy(uuid, 0, tmp, 0, nameEndIndex);
            tmpStr = new String(tmp);
        }

        return tmpStr;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MeshDevice) {
            MeshDevice other = (MeshDevice) o;
            // Without a Bluetooth device, a match needs the other to lack one too and to have an
            // equal UUID.
            if (mBtDevice == null) {
                return other.mBtDevice == null && mUUID.equals(other.mUUID);
            }
            return mBtDevice.equals(other.mBtDevice);
        }

        return false;
    }

    @Override
    public String toString() {

        if (mBtDevice != null) {
            if (uuid == null) {
                return mBtDevice.toString();
            } else {
                return mBtDevice.toString() + "\n" + extractName(uuid);
            }
        }

        return mUUID.toString();
    }
}
