package com.iot.cloud.sdk.wifi.air_kiss;

import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Encodes the router's name and key for AirKiss as a run of UDP packet lengths: a header of the
 * three field sizes, then each byte of key, random char and name as length byte + 1. The device
 * answers with the random char.
 */
public class AirKissEncoder {

    private final int[] encoded;
    private final char randomChar;

    public AirKissEncoder(String ssid, String password) {
        randomChar = (char) new Random().nextInt(127);
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] key = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        encoded = new int[3 + key.length + 1 + name.length];
        int i = 0;
        encoded[i++] = key.length + 1;
        encoded[i++] = 2;
        encoded[i++] = name.length + 1;
        for (byte b : key) {
            encoded[i++] = (b & 0xff) + 1;
        }
        encoded[i++] = randomChar + 1;
        for (byte b : name) {
            encoded[i++] = (b & 0xff) + 1;
        }
    }

    public char getRandomChar() {
        return randomChar;
    }

    public int[] getEncodedData() {
        return encoded.clone();
    }
}
