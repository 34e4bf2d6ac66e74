/*
 * Callbacks for Bluetooth power, bonding, connection results, search hits and a request to close a
 * popup.
 */
package com.ixdelin.lianlianujia.bluetooth;

import com.inuker.bluetooth.library.search.SearchResult;

/** What BluetoothUtilUJia reports to the Bluetooth screen. */
public interface BluetoothListener {

    void onBluetoothStateChanged(boolean openOrClosed);

    void onBondStateChanged(String mac, int bondState);

    void onConnectStatusChanged(String mac, boolean success);

    void onGetSearchBlueDevice(SearchResult device);

    void onDismissPop();
}
