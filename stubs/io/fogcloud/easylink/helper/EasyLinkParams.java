package io.fogcloud.easylink.helper;

/** Stand-in for MXCHIP's EasyLink library (io.fogcloud.easylink): what to send and for how long. */
public class EasyLinkParams {
    public String ssid;
    public String password;
    public boolean isSendIP;
    public int runSecond;
}
