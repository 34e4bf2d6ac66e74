package com.ixdelin.lianlianujia.uirebild.mesh.event;

/** The state a mesh light's firmware update has reached. */
public class BLEOTAsuccessEvent {
    private final int newState;

    public BLEOTAsuccessEvent(int newState) {
        this.newState = newState;
    }

    public int getNewState() {
        return newState;
    }
}
