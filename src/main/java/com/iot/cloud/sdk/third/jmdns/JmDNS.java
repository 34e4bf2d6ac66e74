package com.iot.cloud.sdk.third.jmdns;

import java.io.IOException;
import java.net.InetAddress;

/** The served JmDNS ({@link javax.jmdns.JmDNS}) under this package's name. */
public class JmDNS {

    private final javax.jmdns.JmDNS jmdns;

    private JmDNS(javax.jmdns.JmDNS jmdns) {
        this.jmdns = jmdns;
    }

    public static JmDNS create(InetAddress address, String name) throws IOException {
        return new JmDNS(javax.jmdns.JmDNS.create(address, name));
    }

    public void addServiceListener(String type, final ServiceListener listener) {
        jmdns.addServiceListener(type, new javax.jmdns.ServiceListener() {
            @Override
            public void serviceAdded(javax.jmdns.ServiceEvent event) {
                listener.serviceAdded(new ServiceEvent(event));
            }

            @Override
            public void serviceRemoved(javax.jmdns.ServiceEvent event) {
                listener.serviceRemoved(new ServiceEvent(event));
            }

            @Override
            public void serviceResolved(javax.jmdns.ServiceEvent event) {
                listener.serviceResolved(new ServiceEvent(event));
            }
        });
    }

    public void unregisterAllServices() {
        jmdns.unregisterAllServices();
    }

    public void close() throws IOException {
        jmdns.close();
    }
}
