package com.caltemex.le.mesh.meshframework;

/**
 * Failures arrive two ways: otaError gives a text message and onOtaStateChanged gives a numeric
 * code. Handlers should watch both.
 */
public interface IOtaCallback {
    /**
     * callback function when connection state change
     *
     * @param state new state
     */
    void onBluetoothConnectState(int state);

    /**
     * callback function when progress changed
     *
     * @param completedChunk uploadedBytes
     * @param totalBytes     total bytes
     * @param chunkSize      size per chunk
     */
    void onOtaProgressChanged(int completedChunk, int totalBytes, int chunkSize);

    /**
     * callback function when firmware revision read
     *
     * @param fwRevision otaFwVer
     */
    void onFirmwareRevisionRead(String fwRevision);

    /**
     * callback function when OTA error occurs
     *
     * @param error error msg
     */
    void otaError(String error);


    /**
     * @param processState 反应了 OTA 过程状态信息
     * @param error        错误码
     */
    void onOtaStateChanged(int processState, int error);
}
