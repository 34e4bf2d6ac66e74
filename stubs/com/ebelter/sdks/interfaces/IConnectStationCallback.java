// Stand-in for the ebelter scale SDK: the scale's link state.
package com.ebelter.sdks.interfaces;

import android.bluetooth.BluetoothDevice;

import com.ebelter.sdks.enums.ProductStyle;

public interface IConnectStationCallback {
    void onConnected(ProductStyle productStyle, BluetoothDevice device);

    void onConnecting(ProductStyle productStyle, BluetoothDevice device);

    void onDisConnected(ProductStyle productStyle);
}
