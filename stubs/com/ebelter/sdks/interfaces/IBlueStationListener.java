// Stand-in for the ebelter scale SDK: the phone's Bluetooth power state.
package com.ebelter.sdks.interfaces;

public interface IBlueStationListener {
    void STATE_OFF();

    void STATE_TURNING_OFF();

    void STATE_ON();

    void STATE_TURNING_ON();
}
