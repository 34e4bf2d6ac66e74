/*
 * Carries no data; its type alone is the signal it sends.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

public class MeshGattProxyConnectedEvent {

    public MeshGattProxyConnectedEvent() {
    }
}
