/*
 * Builds a fixed discovery request: the constructor sets msgType, cmd and cmdId 160 the same for
 * every instance, and no setter changes them.
 */
package com.ixdelin.lianlianujia.entry;

public class FindGatewayBean {

    private String msgType;

    private String cmd;

    private int cmdId;

    public FindGatewayBean() {

        msgType = "shankeHakeMsg";

        cmd = "findGatewayRequest";

        cmdId = 160;
    }

    @Override
    public String toString() {
        return "FindGatewayBean{" +
                "msgType='" + msgType + '\'' +
                ", cmd='" + cmd + '\'' +
                ", cmdId=" + cmdId +
                '}';
    }
}
