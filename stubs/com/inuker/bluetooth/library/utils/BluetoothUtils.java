/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BluetoothUtils {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * An empty or malformed mac goes straight to the adapter here, which throws
     * IllegalArgumentException, while BluetoothKit returns null for an empty one.
     */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(mac);
    }

    /** Bonded devices that are classic (or dual-mode) ones. */
    public static List<BluetoothDevice> getBondedBluetoothClassicDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    public static List<BluetoothDevice> getConnectedBluetoothLeDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                list.addAll(manager.getConnectedDevices(BluetoothProfile.GATT));
            }
        }
        return list;
    }
}
