package com.device.cloud.protocol.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the cloud protocol library's codec. An MQTT frame is: opcode (2 bytes), sequence
 * (4), error code (1), payload length (4), payload. The dispatch server's access request carries
 * the phone's text as it is, and its answer is the broker address "host:port" as text.
 */
public final class MessageCodec {

    private static final MessageCodec INSTANCE = new MessageCodec();

    public static MessageCodec getInstance() {
        return INSTANCE;
    }

    public byte[] packageMessageData(byte[] data, int len, int opcode, int sequence) {
        return packageMessageData(data, len, opcode, sequence, 0);
    }

    public byte[] packageMessageData(byte[] data, int len, int opcode, int sequence, int errcode) {
        return ByteBuffer.allocate(11 + len).putShort((short) opcode).putInt(sequence).put((byte) errcode)
                .putInt(len).put(data, 0, len).array();
    }

    public MessageData getMessageData(byte[] frame, int len) {
        ByteBuffer bb = ByteBuffer.wrap(frame, 0, len);
        int opcode = bb.getShort() & 0xffff;
        int sequence = bb.getInt();
        int errcode = bb.get() & 0xff;
        byte[] payload = new byte[Math.min(bb.getInt(), bb.remaining())];
        bb.get(payload);
        return new MessageData(opcode, sequence, errcode, payload);
    }

    public byte[] accessRequestGenRandom(byte[] data, int len) {
        return Arrays.copyOf(data, len);
    }

    public String accessRequestDisgen(byte[] data, int len) {
        return new String(data, 0, len, StandardCharsets.UTF_8);
    }
}
