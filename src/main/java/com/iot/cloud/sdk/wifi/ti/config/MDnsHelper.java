/*
 * Browses the local network over mDNS for HTTP services and reports a device when a resolved
 * service's text record carries the SmartConfig marker. init stores the callback and creates a
 * reference-counted multicast lock, and must run before startDiscovery, which holds the lock while
 * a JmDNS instance is bound to the given address. stopDiscovery releases the lock, closes the
 * instance and clears the flag so discovery can start again.
 */
package com.iot.cloud.sdk.wifi.ti.config;

import android.net.wifi.WifiManager;
import android.util.Log;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

import java.io.IOException;
import java.net.InetAddress;

/**
 * This class handles mDNS discovery of devices connected to the local network.
 */
public class MDnsHelper implements ServiceListener, ServiceTypeListener {

    public static final String SERVICE_TYPE = "_http._tcp.local.";
    /**
     * Matched as a substring of the resolved service's text record string, not as an exact key.
     */
    public static final String SMARTCONFIG_IDENTIFIER = "srcvers=1D90645";

    private com.iot.cloud.sdk.callback.SmartConfigListener callback;
    private JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Set only once a JmDNS instance exists; a second startDiscovery while it is set returns
     * without touching the lock.
     */
    boolean isDiscovering;
    InetAddress bindingAddress;

    public void init(WifiManager wifiManager, com.iot.cloud.sdk.callback.SmartConfigListener smartConfigCallback) {
        callback = smartConfigCallback;
        isDiscovering = false;

        multicastLock = wifiManager.createMulticastLock(getClass().getName());
        multicastLock.setReferenceCounted(true);
    }

    public void startDiscovery(InetAddress ipAddress) {
        if (isDiscovering) {
            Log.e("startDiscovery", "isDiscovering");
            return;
        }

        // Acquiring only when not held keeps the reference count at one, so the single release in
        // stopDiscovery frees the lock.
        if (!multicastLock.isHeld()) {
            Log.e("startDiscovery", "acquire");
            multicastLock.acquire();
        } else {
            Log.e("startDiscovery", "Muticast lock already held...");
        }

        try {
            jmdns = JmDNS.create(ipAddress, "SmartConfig");
            jmdns.addServiceListener(SERVICE_TYPE, this);
        } catch (IOException e) {
            e.printStackTrace();
            // Only a failed create leaves jmdns null here; if listener registration failed
            // instead, the lock stays held for stopDiscovery to release.
            if (jmdns == null && multicastLock.isHeld()) {
                multicastLock.release();
            }
        } finally {
            // isDiscovering is true whenever an instance exists, even if addServiceListener threw,
            // so stopDiscovery can still close it. If create throws, the flag stays false and the
            // lock is released above.
            if (jmdns != null) {
                isDiscovering = true;
                Log.e("startDiscovery", "discovering services");
            }
        }
    }

    public void stopDiscovery() {
        try {
            // Skipped entirely when discovery never started, so calling stopDiscovery twice is
            // harmless.
            if (isDiscovering && jmdns != null) {
                if (multicastLock.isHeld()) {

                    multicastLock.release();
                } else {
                    Log.e("stopDiscovery", "Multicast lock already released");
                }
                jmdns.unregisterAllServices();
                jmdns.close();
                jmdns = null;
                isDiscovering = false;
                Log.e("stopDiscovery", "MDNS discovery stopped");
            }
        } catch (IOException e) {
            Log.e("stopDiscovery", "error", e);
            e.printStackTrace();
        }
    }


    /**
     * ServiceListener interface implementation
     */

    public void serviceAdded(ServiceEvent event) {
        Log.e("serviceAdded", event.toString());
    }

    /**
     * ServiceListener interface implementation
     */
    public void serviceRemoved(ServiceEvent event) {
        Log.e("serviceRemoved", event.toString());
    }

    /**
     * ServiceListener interface implementation
     */
    public void serviceResolved(ServiceEvent event) {

        // Every resolved HTTP service is checked; a match reports the fixed string "1" to the
        // callback rather than any event details.
        if (event.getInfo().getNiceTextString().contains(SMARTCONFIG_IDENTIFIER)) {
            Log.e("serviceResolved", event.toString());
            callback.foundNewDevice("1");
        }
    }


    /**
     * ServiceTypeListener interface implementation
     */
    public void serviceTypeAdded(ServiceEvent event) {
        // Nothing to do
    }

    /**
     * ServiceTypeListener interface implementation
     */
    public void subTypeForServiceTypeAdded(ServiceEvent event) {
        Log.e("subTypeForServiceTypeAdded:", event.toString());
    }
}
