package com.ixdelin.lianlianujia.uirebild.mesh.event;

/** A mesh light's firmware version, as the server offers it. */
public class LBEFramworkVersionEvent2 {
    private final String otaVersion;

    public LBEFramworkVersionEvent2(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getOtaVersion() {
        return otaVersion;
    }
}
