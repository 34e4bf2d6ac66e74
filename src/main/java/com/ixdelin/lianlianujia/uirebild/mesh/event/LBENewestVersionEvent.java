package com.ixdelin.lianlianujia.uirebild.mesh.event;

/** A mesh light's firmware version, as the server offers it. */
public class LBENewestVersionEvent {
    private final String otaVersion;

    public LBENewestVersionEvent(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getOtaVersion() {
        return otaVersion;
    }
}
