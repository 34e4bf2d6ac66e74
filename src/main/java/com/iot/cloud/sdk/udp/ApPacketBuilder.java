/*
 * Builds the 114-byte packet that carries an SSID and password to a device. The 112-byte body
 * holds, in order: byte 16, a random int 1–100, a 16-byte zero signature, sequence, command 19,
 * flags, zero timestamp, zero MAC, 32-byte SSID, 32-byte password and 9 bytes of padding. A
 * checksum over the body is appended. Then everything after byte 4 is encoded with a key derived
 * from the random int.
 */
package com.iot.cloud.sdk.udp;

import com.iot.cloud.sdk.udp.engine.Checksum;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 配网
 */
public class ApPacketBuilder {

    private static final AtomicInteger sequence = new AtomicInteger(1);

    /**
     * Shared across all builders. When getAndIncrement hands out 32768, the counter resets to 1,
     * but 32768 itself is still returned and written as (short) -32768.
     */
    private static int nextSequence() {
        int next = sequence.getAndIncrement();
        if (next > Short.MAX_VALUE) {
            sequence.set(1);
        }
        return next;
    }

    private int command = 19;

    private int flags = 0;
    private final String ssid;
    private final String password;

    public ApPacketBuilder(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;

    }

    public byte[] buildPacket() {
        ByteBuffer bb = ByteBuffer.allocate(112);

        bb.put((byte) 16);
        bb.putInt(new Random().nextInt(100) + 1);
        byte[] signature = new byte[16];
        bb.put(signature); // signature 占 16 字节
        int mSequence = nextSequence();

        bb.putShort((short) mSequence); // seq: 2 字节

        bb.putShort((short) command); // cmd: 2 字节

        bb.putInt(flags); // flags: 4 字节
        bb.putInt(0); // timestamp: 4 字节
        byte[] mac = new byte[6];
        bb.put(mac); // mac: 6 字节

        // The SSID must encode to at most 32 bytes in the platform default charset, or arraycopy
        // throws; unused bytes stay zero.
        byte[] ssidbuf = ssid.getBytes();
        byte[] ssidbody = new byte[32];
        System.arraycopy(ssidbuf, 0, ssidbody, 0, ssidbuf.length);
        bb.put(ssidbody);
        byte[] pwdbuf = password.getBytes();
        byte[] pwdbody = new byte[32];
        // A password longer than 32 bytes is cut to its first 32.
        System.arraycopy(pwdbuf, 0, pwdbody, 0, Math.min(pwdbuf.length, pwdbody.length));
        bb.put(pwdbody);

        byte[] left = new byte[9];
        bb.put(left);
        bb.flip();

        // array() returns the full 112-byte backing array; the flip does not shorten it.
        byte[] payload = bb.array();
        short checkcode = Checksum.calculate(payload, 0, payload.length);

        bb = ByteBuffer.allocate(114);
        bb.put(payload);
        bb.putShort(checkcode);
        bb.flip();
        payload = bb.array();

        try {
            DataInputStream mDIS = new DataInputStream(
                    new ByteArrayInputStream(payload, 1, 4));

            int id = mDIS.readInt();

            mDIS.close();

            // The flag byte and random int stay plain so the receiver can derive the same key.
            // Since id is 1–100, the key is 17446–17545, e.g. id 50 → 17495.
            int mSK = (id % 17445) + 17445;
            EncryptUtil.encode(payload, 5, payload.length, mSK, 32463);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return payload;
    }
}
