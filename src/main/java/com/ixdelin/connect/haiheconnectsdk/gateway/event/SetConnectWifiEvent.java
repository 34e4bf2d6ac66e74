/*
 * Holds only a success flag for a Wi-Fi setting request as a public field.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class SetConnectWifiEvent {
    public boolean isSuccess;
}
