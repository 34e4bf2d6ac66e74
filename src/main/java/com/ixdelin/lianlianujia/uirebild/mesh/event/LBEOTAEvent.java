package com.ixdelin.lianlianujia.uirebild.mesh.event;

/** How far a mesh light's firmware update has come. */
public class LBEOTAEvent {
    private final int progress;

    public LBEOTAEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
