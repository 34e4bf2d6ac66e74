package com.iot.cloud.sdk.udp.engine;

/** The check code of a LAN packet: the sum of its bytes (unsigned) as a short. */
public class Checksum {

    public static short calculate(byte[] data, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += data[i] & 0xff;
        }
        return (short) sum;
    }
}
