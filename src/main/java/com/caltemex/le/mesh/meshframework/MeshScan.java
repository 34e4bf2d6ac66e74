package com.caltemex.le.mesh.meshframework;

import java.util.UUID;

public class MeshScan {                        //处理 mesh 设备的扫描
    /**
     * Created eagerly at class initialization, so getInstance never returns null.
     */
    private static MeshScan instance = new MeshScan();
    private MeshServiceController serviceController;
    private MeshScan() {
        serviceController = MeshServiceController.getInstance();     //获取service controller的instance
    }

    /**
     * get mesh scan instance
     *
     * @return instance of mesh scan
     */
    public static MeshScan getInstance() {
        return instance;
    }

    /**
     * start scan or stop,
     * after start scan, must stop scan before call connection needed methods
     *
     * @param enable true for start scanning, false for stop scanning
     * @param targetUuid the target uuid
     * @return the scan result
     */
    public boolean scanMeshDevices(boolean enable, UUID targetUuid) {
        // The flag and the target UUID are forwarded unchanged. No scan state is kept here, so
        // nothing stops starting a scan twice.
        return serviceController.scanMeshDevices(enable,targetUuid);
    }

    /**
     * set scan callback
     *
     * @param scanCallback IMeshScanCallback callback
     */
    public void setMeshScanCallback(IMeshScanCallback scanCallback) {
        serviceController.setMeshScanCallback(scanCallback);
    }
}
