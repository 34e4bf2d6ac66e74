package com.ixdelin.lianlianujia.uirebild.daily.health.event;

/**
 * Bluetooth on (1) or off (0), for the health screens.
 */
public class HealthBluetoothEvent {
    private int state;

    public HealthBluetoothEvent(int state) {
        this.state = state;
    }
}
