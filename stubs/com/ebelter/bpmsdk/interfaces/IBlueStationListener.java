// Stand-in for the ebelter blood-pressure meter SDK: the phone's Bluetooth power state.
package com.ebelter.bpmsdk.interfaces;

public interface IBlueStationListener {
    void STATE_OFF();

    void STATE_TURNING_OFF();

    void STATE_ON();

    void STATE_TURNING_ON();
}
