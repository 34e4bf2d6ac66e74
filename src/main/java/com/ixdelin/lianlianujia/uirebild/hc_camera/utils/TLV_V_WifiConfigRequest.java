/*
 * Builds the Wi-Fi configuration body by writing name, ssid and password back to back, 192 bytes
 * while the arrays keep their default sizes.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Wi-Fi configuration request (435): NUL-terminated device name (32 bytes), SSID (128) and
 * password (32).
 */
public class TLV_V_WifiConfigRequest {
    /**
     * Each array is written at its current length. Filling them in place keeps the fields at
     * offsets 0, 32 and 160.
     */
    public byte[] name = new byte[32];
    public byte[] ssid = new byte[128];
    public byte[] password = new byte[32];

    public byte[] serialize() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(name);
        out.write(ssid);
        out.write(password);
        return out.toByteArray();
    }
}
