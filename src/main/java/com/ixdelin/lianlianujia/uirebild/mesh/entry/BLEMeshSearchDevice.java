/*
 * Pairs a scanned MeshDevice with the checkbox state that MeshSearchDeviceAdapter binds to each
 * search row.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import com.caltemex.le.mesh.meshframework.MeshDevice;

public class BLEMeshSearchDevice {
    private MeshDevice meshBluetoothDevice;
    private boolean isCheck;

    public BLEMeshSearchDevice(MeshDevice meshBluetoothDevice, boolean isCheck) {
        this.meshBluetoothDevice = meshBluetoothDevice;
        this.isCheck = isCheck;
    }

    public MeshDevice getMeshBluetoothDevice() {
        return meshBluetoothDevice;
    }

    public void setMeshBluetoothDevice(MeshDevice meshBluetoothDevice) {
        this.meshBluetoothDevice = meshBluetoothDevice;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        // Calls toString on the device directly, so a null device throws a NullPointerException
        // here.
        return "BLEMeshSearchDevice{" +
                "meshBluetoothDevice=" + meshBluetoothDevice.toString() +
                ", isCheck=" + isCheck +
                '}';
    }
}
