package com.caltemex.le.mesh.meshframework;

/**
 * Registered through MeshScan.setMeshScanCallback. rssi arrives as a separate argument.
 */
public interface IMeshScanCallback {
    /**
     * callback method for meshDevice scanning callback
     *
     * @param meshDevice the scanning meshDevice
     * @param rssi       the signal strength
     */
    void onMeshDeviceFound(MeshDevice meshDevice, int rssi);
}
