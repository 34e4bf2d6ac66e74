/*
 * Defines the callbacks MeshController hands to the bound service through setListener, plus the
 * service state the controller reports itself. onServiceStateChanged gets 1 after the service
 * connects and 0 after it disconnects unexpectedly; uninitialize sends neither. The other methods
 * carry scan results, node and network status, model state changes and received data. They come
 * from whichever object holds the listener after setListener.
 */
package com.caltemex.le.mesh.meshframework;

interface MeshListener {

    void onAdvertisingPacket(byte[] packet, int rssi);
    void onMeshDeviceFound(MeshDevice device, int rssi);
    void onComponentDataReceived(String componentName, int dataType, byte[] data);

    void onVendorDataReceived(String componentName, int companyId, int modelId, byte opcode, byte[] data, short dataLength);
    void onLightLcModeStatus(String componentName, int mode);
    void onLightLcOccupancyModeStatus(String componentName, int mode);
    void onLightLcPropertyStatus(String componentName, int propertyId, int value);
    void onDatabaseChanged(String networkName);
    void onServiceStateChanged(int state);
    void onLightnessStateChanged(String componentName, int presentLightness, int targetLightness, int remainingTime);
    void onLevelStateChanged(String componentName, short level);
    void onOnOffStateChanged(String componentName, byte onOff);
    void onHslStateChanged(String componentName, int lightness, int hue, int saturation);
    void onCtlStateChanged(String componentName, int presentLightness, short presentTemperature, int targetLightness, short targetTemperature, int remainingTime);
    void onNetworkConnectionStatusChanged(byte transport, byte status, String componentName);
    void onConnectionStatus(byte status, int connectionId);
    void onNodeConnectionStateChanged(byte status, String componentName);
    void onComponentInfoStatus(byte errorCode, String componentName, String componentInfo);
    void onProvisionComplete(String name, byte status);

    void onDataReceived(byte type, byte[] data);
    void onNetworkOpenedCallback(byte status);
}
