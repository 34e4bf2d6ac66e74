package com.iot.cloud.sdk.udp;

import com.iot.cloud.sdk.udp.engine.Checksum;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.nio.ByteBuffer;
import java.util.Random;

/**
 * The LAN search broadcast: flag (17 cloud, 18 local), a random id that keys the scrambling of
 * the rest, and the check code, laid out as the configuration packet of ApPacketBuilder is.
 */
public class UdpPacket {

    private final int flag;

    public UdpPacket(int flag) {
        this.flag = flag;
    }

    public byte[] buildPacket() {
        ByteBuffer bb = ByteBuffer.allocate(28);
        bb.put((byte) flag);
        int id = new Random().nextInt(100) + 1;
        bb.putInt(id);
        bb.put(new byte[16]);
        bb.putShort((short) 0);
        bb.putShort((short) 1);
        short check = Checksum.calculate(bb.array(), 0, 26);
        bb.putShort(check);
        byte[] payload = bb.array();
        EncryptUtil.encode(payload, 5, payload.length, (id % 17445) + 17445, 32463);
        return payload;
    }
}
