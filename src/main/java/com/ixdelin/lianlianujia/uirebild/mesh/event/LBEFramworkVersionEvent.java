package com.ixdelin.lianlianujia.uirebild.mesh.event;

/** A mesh light's firmware version, as the light reports it. */
public class LBEFramworkVersionEvent {
    private final String otaVersion;

    public LBEFramworkVersionEvent(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getOtaVersion() {
        return otaVersion;
    }
}
