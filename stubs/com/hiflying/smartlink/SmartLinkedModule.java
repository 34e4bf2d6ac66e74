// Stand-in for Hi-Flying's SmartLink library (com.hiflying.smartlink): a linked module.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;
    private final String ip;

    public SmartLinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "SmartLinkedModule{mac=" + mac + ", ip=" + ip + "}";
    }
}
