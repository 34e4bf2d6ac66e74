/* Stand-in for the inuker BluetoothKit library (com.inuker.bluetooth.library): only the members the app calls. */
package com.inuker.bluetooth.library.receiver.listener;

/** bondState takes the BluetoothDevice.BOND_* values: 10 none, 11 bonding, 12 bonded. */
public abstract class BluetoothBondListener {
    public abstract void onBondStateChanged(String mac, int bondState);
}
