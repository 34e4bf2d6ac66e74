package com.ixdelin.lianlianujia.uirebild.famliy.event;

/**
 * Posted when a gateway reports its network information; gateway_info is that JSON text.
 */
public class GatewayEvent {
    private String gateway_info;

    public GatewayEvent(String gateway_info) {
        this.gateway_info = gateway_info;
    }

    public String getGateway_info() {
        return gateway_info;
    }
}
