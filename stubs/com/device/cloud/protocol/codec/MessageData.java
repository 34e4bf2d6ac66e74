package com.device.cloud.protocol.codec;

import java.nio.charset.StandardCharsets;

/** Stand-in for the cloud protocol library's decoded MQTT frame: opcode, sequence, error code, payload. */
public class MessageData {

    private final int opcode;
    private final int sequence;
    private final int errcode;
    private final byte[] payload;

    public MessageData(int opcode, int sequence, int errcode, byte[] payload) {
        this.opcode = opcode;
        this.sequence = sequence;
        this.errcode = errcode;
        this.payload = payload;
    }

    public int getOpcode() {
        return opcode;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrcode() {
        return errcode;
    }

    /** The payload as text (JSON for every opcode but binary pushes). */
    public String getData() {
        return new String(payload, StandardCharsets.UTF_8);
    }

    public byte[] getBinaryData() {
        return payload;
    }
}
