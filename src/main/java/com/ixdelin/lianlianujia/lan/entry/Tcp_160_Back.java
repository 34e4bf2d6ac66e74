package com.ixdelin.lianlianujia.lan.entry;

/**
 * A gateway's answer to the LAN search: its MAC and the id the app uses in its LAN commands.
 */
public class Tcp_160_Back {
    private String msgType;
    private String cmd;
    private int cmdId;
    private String macId;
    private String hhuId;

    public String getMsgType() {
        return msgType;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCmdId() {
        return cmdId;
    }

    public String getMacId() {
        return macId;
    }

    public String getHhuId() {
        return hhuId;
    }
}
