/*
 * Declares callbacks for a provisioned mesh device with its status, and for provisioning progress.
 */
package com.caltemex.le.mesh.meshframework;

interface DeviceCallback {
    void onDeviceProvisioned(MeshDevice device, int status);
    void onProvisionProgress(byte status, int progress);
}
