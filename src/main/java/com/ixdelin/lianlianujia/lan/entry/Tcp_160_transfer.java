package com.ixdelin.lianlianujia.lan.entry;

/**
 * A gateway's answer to the LAN search together with the address it came from ("/a.b.c.d").
 */
public class Tcp_160_transfer {
    private String ip;
    private Tcp_160_Back tcp_160_back;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Tcp_160_Back getTcp_160_back() {
        return tcp_160_back;
    }

    public void setTcp_160_back(Tcp_160_Back tcp_160_back) {
        this.tcp_160_back = tcp_160_back;
    }
}
