package com.ixdelin.lianlianujia.lan.entry;

/**
 * The LAN search (cmdId 160) that the app broadcasts over UDP: the signed-in user, the family, a
 * timestamp in seconds and the signature made from it.
 */
public class Tcp_160 {
    private int cmdId;
    private String systemUser;
    private String familyId;
    private String timestamp;
    private String msgType;
    private String sign;

    public Tcp_160(int cmdId, String systemUser, String familyId, String timestamp, String msgType, String sign) {
        this.cmdId = cmdId;
        this.systemUser = systemUser;
        this.familyId = familyId;
        this.timestamp = timestamp;
        this.msgType = msgType;
        this.sign = sign;
    }

    public int getCmdId() {
        return cmdId;
    }

    public String getSystemUser() {
        return systemUser;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSign() {
        return sign;
    }
}
