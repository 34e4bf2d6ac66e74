/*
 * Each listener callback here runs inside the call that causes it, on the caller's thread, and the
 * synchronized methods still hold this service's lock when they make it; a radio mesh stack
 * answers later, once the devices reply.
 */
package com.caltemex.le.mesh.meshframework;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the mesh radio service (the Bluetooth mesh stack the framework binds in this
 * process): a device, not rebuilt. It answers as a mesh network of lights would: networks made by
 * a provisioner, groups, unprovisioned lights found by a scan, provisioning that names a light and
 * puts it in the network, on/off, lightness, level and HSL state that the lights report back, and
 * a firmware update (OTA) that reports its progress. Status 0 is success; 3 is "not found", 4 "no
 * network open", 8 "invalid arguments" (MeshServiceController's MESH_CLIENT_ERR_* values).
 */
public class MeshService extends Service {
    static final byte OK = 0;
    static final byte NOT_FOUND = 3;
    static final byte NETWORK_CLOSED = 4;
    static final byte INVALID_ARGS = 8;
    static final byte PROVISION_SUCCESS = 5;

    /** Unprovisioned lights in range of the radio: their uuid and name. */
    static final Map<UUID, String> LIGHTS_IN_RANGE = new LinkedHashMap<>();

    static {
        LIGHTS_IN_RANGE.put(UUID.fromString("6d657368-0000-4c69-6768-740000000001"), "Light-1");
        LIGHTS_IN_RANGE.put(UUID.fromString("6d657368-0000-4c69-6768-740000000002"), "Light-2");
    }

    static class Light {
        final String name;
        final UUID uuid;
        boolean on;
        int lightness = 65535;
        short level;
        int hue;
        int saturation;
        String firmware = "1.0.0";

        Light(String name, UUID uuid) {
            this.name = name;
            this.uuid = uuid;
        }
    }

    static class Network {
        final String provisioner;
        final Map<String, Set<String>> groups = new LinkedHashMap<>();
        final Map<String, Light> lights = new LinkedHashMap<>();

        Network(String provisioner) {
            this.provisioner = provisioner;
            groups.put(MeshConstants.GROUP_ALL_NAME, new LinkedHashSet<String>());
        }
    }

    public class LocalBinder extends Binder {
        public MeshService getService() {
            return MeshService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Map<String, Network> networks = new LinkedHashMap<>();
    private String open;
    private boolean connected;
    private boolean scanning;
    private boolean otaRunning;
    private MeshListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    void setListener(MeshListener listener) {
        this.listener = listener;
    }

    private Network net() {
        return open == null ? null : networks.get(open);
    }

    private Light light(String name) {
        Network n = net();
        return n == null || name == null ? null : n.lights.get(name);
    }

    // ---- networks and groups

    synchronized int createNetwork(String provisioner, String name) {
        if (name == null || name.isEmpty() || networks.containsKey(name)) {
            return INVALID_ARGS;
        }
        networks.put(name, new Network(provisioner));
        if (listener != null) listener.onDatabaseChanged(name);
        return OK;
    }

    synchronized int openNetwork(String provisioner, String name) {
        if (!networks.containsKey(name)) {
            if (listener != null) listener.onNetworkOpenedCallback(NOT_FOUND);
            return NOT_FOUND;
        }
        open = name;
        if (listener != null) listener.onNetworkOpenedCallback(OK);
        return OK;
    }

    synchronized int closeNetwork() {
        open = null;
        connected = false;
        return OK;
    }

    synchronized int deleteNetwork(String provisioner, String name) {
        if (networks.remove(name) == null) return NOT_FOUND;
        if (name.equals(open)) closeNetwork();
        return OK;
    }

    synchronized int isNetworkExist(String name) {
        return networks.containsKey(name) ? 1 : 0;
    }

    synchronized boolean isNetworkOpened() {
        return open != null;
    }

    synchronized String[] getAllNetworks() {
        return networks.keySet().toArray(new String[0]);
    }

    synchronized String[] getAllProvisioners() {
        List<String> list = new ArrayList<>();
        for (Network n : networks.values()) list.add(n.provisioner);
        return list.toArray(new String[0]);
    }

    synchronized String exportNetwork(String name) {
        Network n = networks.get(name);
        if (n == null) return null;
        StringBuilder sb = new StringBuilder("{\"meshName\":\"" + name + "\",\"nodes\":[");
        int i = 0;
        for (Light l : n.lights.values()) {
            sb.append(i++ > 0 ? "," : "").append("{\"name\":\"").append(l.name).append("\",\"UUID\":\"").append(l.uuid).append("\"}");
        }
        return sb.append("]}").toString();
    }

    synchronized String importNetwork(String provisioner, String json) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            String name = o.getString("meshName");
            Network n = new Network(provisioner);
            org.json.JSONArray nodes = o.optJSONArray("nodes");
            for (int i = 0; nodes != null && i < nodes.length(); i++) {
                org.json.JSONObject node = nodes.getJSONObject(i);
                Light l = new Light(node.getString("name"), UUID.fromString(node.getString("UUID")));
                n.lights.put(l.name, l);
                n.groups.get(MeshConstants.GROUP_ALL_NAME).add(l.name);
            }
            networks.put(name, n);
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    synchronized int createGroup(String group, String parent) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        if (group == null || n.groups.containsKey(group)) return INVALID_ARGS;
        n.groups.put(group, new LinkedHashSet<String>());
        return OK;
    }

    synchronized int deleteGroup(String group) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        if (MeshConstants.GROUP_ALL_NAME.equals(group) || n.groups.remove(group) == null) return NOT_FOUND;
        return OK;
    }

    synchronized String[] getAllGroups(String network) {
        Network n = networks.get(network);
        return n == null ? null : n.groups.keySet().toArray(new String[0]);
    }

    synchronized String[] getGroupComponents(String group) {
        Network n = net();
        if (n == null || !n.groups.containsKey(group)) return null;
        return n.groups.get(group).toArray(new String[0]);
    }

    synchronized String[] getComponentGroupList(String name) {
        Network n = net();
        if (n == null) return null;
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : n.groups.entrySet()) {
            if (e.getValue().contains(name)) list.add(e.getKey());
        }
        return list.toArray(new String[0]);
    }

    synchronized int addComponentToGroup(String name, String group) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        if (!n.lights.containsKey(name) || !n.groups.containsKey(group)) return NOT_FOUND;
        n.groups.get(group).add(name);
        return OK;
    }

    synchronized int removeComponentFromGroup(String name, String group) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        return n.groups.containsKey(group) && n.groups.get(group).remove(name) ? OK : NOT_FOUND;
    }

    synchronized int moveComponentToGroup(String name, String from, String to) {
        int r = addComponentToGroup(name, to);
        return r == OK ? removeComponentFromGroup(name, from) : r;
    }

    synchronized int renameComponent(String oldName, String newName) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        Light l = n.lights.remove(oldName);
        if (l == null) return NOT_FOUND;
        Light renamed = new Light(newName, l.uuid);
        renamed.on = l.on;
        renamed.lightness = l.lightness;
        n.lights.put(newName, renamed);
        for (Set<String> members : n.groups.values()) {
            if (members.remove(oldName)) members.add(newName);
        }
        return OK;
    }

    synchronized int resetDevice(String name) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        Light l = n.lights.remove(name);
        if (l == null) return NOT_FOUND;
        for (Set<String> members : n.groups.values()) members.remove(name);
        return OK;
    }

    // ---- scanning, provisioning, connection

    synchronized boolean scanMeshDevices(boolean enable, UUID filter) {
        scanning = enable;
        if (enable && listener != null) {
            for (Map.Entry<UUID, String> e : LIGHTS_IN_RANGE.entrySet()) {
                if ((filter == null || filter.equals(e.getKey())) && !provisioned(e.getKey())) {
                    // Lights in range are reported all at once, inside this call, each with a
                    // fixed RSSI of -50, and none come later while the scan stays on; a radio scan
                    // reports each device's measured signal strength as its advertisements arrive.
                    listener.onMeshDeviceFound(new MeshDevice(e.getKey(), e.getValue()), -50);
                }
            }
        }
        return true;
    }

    private boolean provisioned(UUID uuid) {
        for (Network n : networks.values()) {
            for (Light l : n.lights.values()) {
                if (l.uuid.equals(uuid)) return true;
            }
        }
        return false;
    }

    synchronized byte provision(String name, MeshDevice device, byte type) {
        Network n = net();
        if (n == null) return NETWORK_CLOSED;
        if (name == null || name.isEmpty() || device == null || device.mUUID == null || n.lights.containsKey(name)) {
            return INVALID_ARGS;
        }
        if (!LIGHTS_IN_RANGE.containsKey(device.mUUID) || provisioned(device.mUUID)) {
            if (listener != null) listener.onProvisionComplete(name, NOT_FOUND);
            return NOT_FOUND;
        }
        n.lights.put(name, new Light(name, device.mUUID));
        n.groups.get(MeshConstants.GROUP_ALL_NAME).add(name);
        if (listener != null) {
            listener.onProvisionComplete(name, PROVISION_SUCCESS);
            listener.onDatabaseChanged(open);
        }
        return OK;
    }

    synchronized byte connectNetwork(byte transport) {
        if (net() == null) return NETWORK_CLOSED;
        connected = true;
        if (listener != null) listener.onNetworkConnectionStatusChanged(transport, (byte) 1, null);
        return OK;
    }

    synchronized byte disconnectNetwork() {
        connected = false;
        if (listener != null) listener.onNetworkConnectionStatusChanged((byte) 0, (byte) 0, null);
        return OK;
    }

    synchronized byte connectComponent(String name, byte transport) {
        if (light(name) == null) return NOT_FOUND;
        connected = true;
        if (listener != null) listener.onNodeConnectionStateChanged((byte) 1, name);
        return OK;
    }

    void startTracking() {
    }

    void stopTracking() {
    }

    // ---- what a light is and does

    synchronized int getComponentType(String name) {
        return light(name) == null ? -1 : MeshServiceController.COMPONENT_TYPE_LIGHT_HSL;
    }

    synchronized int getComponentKind(String name) {
        return light(name) == null ? -1 : MeshServiceController.DEVICE_TYPE_LIGHT_HSL;
    }

    synchronized byte getComponentInfo(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onComponentInfoStatus(OK, name, "CID:0131 PID:0001 VID:" + l.firmware);
        return OK;
    }

    synchronized String getInfo(String name) {
        Light l = light(name);
        return l == null ? "" : l.uuid.toString();
    }

    synchronized String[] getControlMethods(String name) {
        return light(name) == null ? null : new String[]{MeshServiceController.MESH_CONTROL_METHOD_ONOFF,
                MeshServiceController.MESH_CONTROL_METHOD_LIGHTNESS, MeshServiceController.MESH_CONTROL_METHOD_LEVEL,
                MeshServiceController.MESH_CONTROL_METHOD_HSL};
    }

    synchronized String[] getTargetMethods(String name) {
        return light(name) == null ? null : new String[0];
    }

    synchronized int setOnOff(String name, boolean on, boolean reliable, int transitionTime, short delay) {
        Light l = light(name);
        if (l == null) return net() == null ? NETWORK_CLOSED : NOT_FOUND;
        l.on = on;
        return getOnOffState(name);
    }

    synchronized int getOnOffState(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onOnOffStateChanged(name, (byte) (l.on ? 1 : 0));
        return OK;
    }

    synchronized int setLightness(String name, int lightness, boolean reliable, int transitionTime, short delay) {
        Light l = light(name);
        if (l == null) return net() == null ? NETWORK_CLOSED : NOT_FOUND;
        if (lightness < 0 || lightness > 65535) return INVALID_ARGS;
        l.lightness = lightness;
        l.on = lightness > 0;
        return getLightnessState(name);
    }

    synchronized int getLightnessState(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onLightnessStateChanged(name, l.lightness, l.lightness, 0);
        return OK;
    }

    synchronized int setLevel(String name, short level, boolean reliable, int transitionTime, short delay) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        l.level = level;
        return getLevelState(name);
    }

    synchronized int getLevelState(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onLevelStateChanged(name, l.level);
        return OK;
    }

    synchronized int setHslState(String name, int lightness, int hue, int saturation, boolean reliable, int transitionTime, short delay) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (lightness < 0 || lightness > 65535 || hue < 0 || hue > 65535 || saturation < 0 || saturation > 65535) return INVALID_ARGS;
        l.lightness = lightness;
        l.hue = hue;
        l.saturation = saturation;
        return getHslState(name);
    }

    synchronized int getHslState(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onHslStateChanged(name, l.lightness, l.hue, l.saturation);
        return OK;
    }

    synchronized int getCtlState(String name) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onCtlStateChanged(name, l.lightness, (short) 0, l.lightness, (short) 0, 0);
        return OK;
    }

    synchronized int sendVendorData(String name, short companyId, short modelId, byte opcode, boolean reliable, byte[] data, short length) {
        Light l = light(name);
        if (l == null) return NOT_FOUND;
        if (listener != null) listener.onVendorDataReceived(name, companyId, modelId, opcode, data, length);
        return OK;
    }

    synchronized int setDeviceConfig(String name, int friend, int proxy, int relay, int lowPower, int ttl,
                                     int relayCount, int relayInterval, int netCount, int netInterval) {
        // Every argument but the name is ignored and nothing is sent to the light, so OK only
        // means the name is a light of the open network; a real mesh stack sends these settings to
        // the node as configuration messages.
        return light(name) == null ? NOT_FOUND : OK;
    }

    synchronized int setPublicationConfig(int address, int uuid, int period, int ttl) {
        return net() == null ? NETWORK_CLOSED : OK;
    }

    synchronized int setSensorCadence(String name, int property, short divisor, boolean triggerType, int low, int high,
                                      int minInterval, int cadenceLow, int cadenceHigh) {
        return NOT_FOUND;
    }

    synchronized short[] getSensorSettings(String name, int property) {
        return null;
    }

    // ---- firmware update

    void startOta(String name, String filePath, int mode, IOtaCallback callback, boolean ble) {
        java.io.File f = new java.io.File(filePath == null ? "" : filePath);
        try (InputStream in = new java.io.FileInputStream(f)) {
            startOta(name, in, mode, callback, ble);
        } catch (java.io.IOException e) {
            callback.otaError("no firmware file " + filePath);
        }
    }

    void startOta(String name, InputStream stream, int mode, IOtaCallback callback, boolean ble) {
        Light l;
        synchronized (this) {
            l = light(name);
            otaRunning = true;
        }
        if (l == null) {
            callback.otaError("no light " + name);
            return;
        }
        try {
            byte[] chunk = new byte[512];
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (int n; (n = stream.read(chunk)) > 0; ) all.write(chunk, 0, n);
            int total = all.size();
            if (total == 0) {
                callback.onOtaStateChanged(OtaClient.OTA_STATE_UPGRADE_FAILURE, 1);
                callback.otaError("empty firmware");
                return;
            }
            callback.onBluetoothConnectState(OtaClient.CONNECTED);
            callback.onFirmwareRevisionRead(l.firmware);
            callback.onOtaStateChanged(OtaClient.OTA_STATE_WRITE_HEX_DATA, 0);
            // No firmware byte reaches any light: the whole image is only read into memory and its
            // length counted off in 512-byte steps to report progress, all on the caller's thread,
            // whereas a real update writes the image to the device over the radio.
            for (int done = 0; done < total && otaRunning; done += chunk.length) {
                callback.onOtaProgressChanged(Math.min(done + chunk.length, total), total, chunk.length);
            }
            if (!otaRunning) {
                callback.onOtaStateChanged(OtaClient.OTA_STATE_ABORT, 0);
                return;
            }
            synchronized (this) {
                // The new version is the old last number plus one whatever the image holds, so
                // 1.0.0 becomes 1.0.1; a real light reports the version that its new firmware
                // carries.
                l.firmware = "1.0." + (Integer.parseInt(l.firmware.substring(l.firmware.lastIndexOf('.') + 1)) + 1);
                otaRunning = false;
            }
            callback.onOtaStateChanged(OtaClient.OTA_STATE_UPGRADE_SUCCESS, 0);
        } catch (java.io.IOException e) {
            callback.otaError(e.getMessage());
        }
    }

    synchronized void abortOta() {
        otaRunning = false;
    }
}
