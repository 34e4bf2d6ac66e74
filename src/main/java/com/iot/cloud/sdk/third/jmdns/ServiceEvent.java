package com.iot.cloud.sdk.third.jmdns;

import javax.jmdns.ServiceInfo;

/** JmDNS's {@link javax.jmdns.ServiceEvent} under this package's name. */
public class ServiceEvent {

    private final javax.jmdns.ServiceEvent event;

    ServiceEvent(javax.jmdns.ServiceEvent event) {
        this.event = event;
    }

    public ServiceInfo getInfo() {
        return event.getInfo();
    }

    @Override
    public String toString() {
        return event.toString();
    }
}
