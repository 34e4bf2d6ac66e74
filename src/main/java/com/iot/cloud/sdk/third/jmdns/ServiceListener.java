package com.iot.cloud.sdk.third.jmdns;

/** JmDNS's {@link javax.jmdns.ServiceListener} under this package's name. */
public interface ServiceListener {
    void serviceAdded(ServiceEvent event);

    void serviceRemoved(ServiceEvent event);

    void serviceResolved(ServiceEvent event);
}
