package com.iot.cloud.sdk.third.jmdns;

/** JmDNS's {@link javax.jmdns.ServiceTypeListener} under this package's name. */
public interface ServiceTypeListener {
    void serviceTypeAdded(ServiceEvent event);

    void subTypeForServiceTypeAdded(ServiceEvent event);
}
