/*
 * Forwards app requests to a bound MeshService through static state shared by every caller.
 * initialize or initializeWithFolder stores the listener and context and starts binding. The
 * service becomes usable only after onServiceConnected stores it, hands it the listener and
 * reports state 1. Until then, and after a disconnect or uninitialize, each forwarding method
 * skips the call and, where it has a result, returns a fallback such as 20, false, null or an
 * empty string. The name of the open network is kept locally and updated by successful openNetwork
 * and importNetwork calls.
 */
package com.caltemex.le.mesh.meshframework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

class MeshController {
    /**
     * The instance carries no state of its own because every field is static, so the one handle
     * the initializers return sees whatever service is currently bound.
     */
    private static MeshController INSTANCE = new MeshController();
    /**
     * Set only by onServiceConnected and cleared by onServiceDisconnected and uninitialize; being
     * non-null is the whole test that isServiceConnected applies.
     */
    private static MeshService service;
    private static Context context;
    private static MeshListener listener;
    /**
     * Holds the name given to the last openNetwork call that succeeded, or returned by a
     * successful importNetwork.
     * It is never checked against the service.
     */
    private static String currentNetwork = null;
    /**
     * Becomes true as soon as bindService is requested, not when the service connects;
     * uninitialize reads it to decide whether to unbind and resets it, so a second call does
     * nothing.
     */
    private static boolean bound = false;

    /**
     * One static connection object is passed to both bindService and unbindService, which must
     * receive the same object for the unbind to match the binding.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName component, IBinder binder) {
            // The cast holds only for a binder produced by MeshService's LocalBinder, so the
            // service must run in the same process as this controller.
            MeshController.service = ((MeshService.LocalBinder) binder).getService();
            // The listener is handed to the service before state 1 is reported. A listener that
            // reacts by calling the controller therefore finds the service set and its own
            // callbacks already wired.
            MeshController.service.setListener(MeshController.listener);
            Log.i("MeshController", "onServiceConnected");
            // listener is read without a null check, so initializeWithFolder must have stored one
            // before binding.
            MeshController.listener.onServiceStateChanged(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName component) {
            // From here every forwarding method returns its fallback until the system connects the
            // service again.
            MeshController.service = null;
            Log.i("MeshController", "onServiceDisconnected");
            MeshController.listener.onServiceStateChanged(0);
        }
    };

    private MeshController() {
    }

    public static MeshController initialize(Context context, MeshListener listener) {
        // Passes an empty folder, which reaches the service as the MeshFolder extra.
        return initializeWithFolder(context, "", listener);
    }

    /**
     * A result of false means either that no service is bound or that the service answered false;
     * callers cannot tell the two apart.
     */
    public boolean scanMeshDevices(boolean enable, UUID filter) {
        Log.d("MeshController", "scanMeshDevices");
        if (isServiceConnected()) {
            return service.scanMeshDevices(enable, filter);
        }
        return false;
    }

    public String exportNetwork(String networkName) {
        Log.d("MeshController", "exportNetwork");
        if (isServiceConnected()) {
            return service.exportNetwork(networkName);
        }
        return null;
    }

    public boolean isNetworkOpened() {
        if (isServiceConnected()) {
            return service.isNetworkOpened();
        }
        return false;
    }

    /**
     * Returns null both when no service is bound and when the service yields no name; in either
     * case currentNetwork keeps its earlier value.
     */
    public String importNetwork(String path, String key) {
        Log.d("MeshController", "importNetwork");
        String networkName = null;
        if (isServiceConnected()) {
            networkName = service.importNetwork(path, key);
            if (networkName != null) {
                currentNetwork = networkName;
            }
        }
        return networkName;
    }

    public String[] getAllNetworks() {
        Log.d("MeshController", "getAllNetworks");
        if (isServiceConnected()) {
            return service.getAllNetworks();
        }
        return null;
    }

    public String[] getGroupComponents(String groupName) {
        Log.d("MeshController", "getGroupComponents");
        if (isServiceConnected()) {
            return service.getGroupComponents(groupName);
        }
        return null;
    }

    public String[] getControlMethods(String componentName) {
        Log.d("MeshController", "getControlMethods");
        if (isServiceConnected()) {
            return service.getControlMethods(componentName);
        }
        return null;
    }

    /**
     * Like most int and byte methods in this class, this answers 20 when no service is bound.
     */
    public int getComponentKind(String componentName) {
        Log.d("MeshController", "getComponentType");
        if (isServiceConnected()) {
            return service.getComponentKind(componentName);
        }
        return 20;
    }

    public byte getComponentInfo(String componentName) {
        Log.d("MeshController", "getComponentInfo");
        if (isServiceConnected()) {
            return service.getComponentInfo(componentName);
        }
        return 20;
    }

    public byte disconnectNetwork() {
        Log.d("MeshController", "disconnectNetwork");
        if (isServiceConnected()) {
            return service.disconnectNetwork();
        }
        return 20;
    }

    public byte connectNetwork(byte networkId) {
        Log.d("MeshController", "connectNetwork");
        if (isServiceConnected()) {
            return service.connectNetwork(networkId);
        }
        return 20;
    }

    /**
     * Unbinding does not trigger onServiceDisconnected, so service is cleared here and the
     * listener gets no state 0. A pending binding is released as well.
     */
    public void uninitialize() {
        Log.d("MeshController", "unInitialize");
        // The guard makes a repeated call a no-op. listener and context stay stored, so a later
        // initializeWithFolder simply replaces them and binds again.
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
            service = null;
        }
    }

    public int getLightnessState(String componentName) {
        Log.d("MeshController", "lightnessGet");
        if (isServiceConnected()) {
            return service.getLightnessState(componentName);
        }
        return 20;
    }

    public int getLevelState(String component) {
        Log.d("MeshController", "levelGet");
        if (isServiceConnected()) {
            return service.getLevelState(component);
        }
        return 20;
    }

    public int getOnOffState(String component) {
        Log.d("MeshController", "onoffGet");
        if (isServiceConnected()) {
            return service.getOnOffState(component);
        }
        return 20;
    }

    public int setHslState(String component, int lightness, int hue, int saturation, boolean acked, int retries, short transactionId) {
        Log.d("MeshController", "hslSet");
        if (isServiceConnected()) {
            return service.setHslState(component, lightness, hue, saturation, acked, retries, transactionId);
        }
        return 20;
    }

    public String[] getAllProvisioners() {
        Log.d("MeshController", "getAllProvisioners");
        if (isServiceConnected()) {
            return service.getAllProvisioners();
        }
        return null;
    }

    public int resetDevice(String component) {
        Log.d("MeshController", "resetDevice");
        if (isServiceConnected()) {
            return service.resetDevice(component);
        }
        return 20;
    }

    public String[] getComponentGroupList(String componentName) {
        Log.d("MeshController", "getComponentGroupList");
        if (isServiceConnected()) {
            return service.getComponentGroupList(componentName);
        }
        return null;
    }

    public int deleteGroup(String groupName) {
        Log.d("MeshController", "deleteGroup");
        if (isServiceConnected()) {
            return service.deleteGroup(groupName);
        }
        return 20;
    }

    /**
     * Answers from the local field without asking the service, so it still returns the last name
     * after an unbind or a service disconnect.
     */
    public String getCurrentNetwork() {
        return currentNetwork;
    }

    public int setSensorCadence(String sensorName, int property, short fastCadencePeriodDivisor,
                                boolean triggerType, int triggerLt, int triggerUt, int minInterval,
                                int fastCadenceLow, int fastCadenceHigh) {
        Log.d("MeshController", "sensorCadenceSet");
        if (isServiceConnected()) {
            return service.setSensorCadence(sensorName, property, fastCadencePeriodDivisor, triggerType, triggerLt, triggerUt, minInterval, fastCadenceLow, fastCadenceHigh);
        }
        return 20;
    }

    public String[] getAllGroups(String networkName) {
        Log.d("MeshController", "getAllGroups");
        if (isServiceConnected()) {
            return service.getAllGroups(networkName);
        }
        return null;
    }

    /**
     * Does nothing when no service is bound, and the caller gets no sign that the request was
     * dropped.
     */
    public void startTracking() {
        Log.d("MeshController", "startTracking");
        if (isServiceConnected()) {
            service.startTracking();
        }
    }

    public int deleteNetwork(String networkName, String key) {
        Log.d("MeshController", "deleteNetwork");
        if (isServiceConnected()) {
            return service.deleteNetwork(networkName, key);
        }
        return 20;
    }

    public int moveComponentToGroup(String componentName, String originGroup, String newGroup) {
        Log.d("MeshController", "moveComponentToGroup");
        if (isServiceConnected()) {
            return service.moveComponentToGroup(componentName, originGroup, newGroup);
        }
        return 20;
    }

    public void stopTracking() {
        Log.d("MeshController", "stopTracking");
        if (isServiceConnected()) {
            service.stopTracking();
        }
    }

    /**
     * Each feature boolean is turned into 1 or 0 because the service takes int flags. For example,
     * friend true, proxy false, relay true and low power false reach it as 1, 0, 1, 0, while the
     * TTL and retransmit values pass through unchanged.
     */
    public int setDeviceConfig(String component, boolean isFriendFeatureEnabled, boolean isProxyFeatureEnabled,
                               boolean isRelayFeatureEnabled, boolean isLowPowerFeatureEnabled, int defaultTtl,
                               int relayRetransmitCount, int relayRetransmitIntervalSteps, int networkRetransmitCount,
                               int networkRetransmitIntervalSteps) {
        Log.d("MeshController", "setDeviceConfig");
        int result;
        if (isServiceConnected()) {
            int friendFlag;
            if (isFriendFeatureEnabled) {
                friendFlag = 1;
            } else {
                friendFlag = 0;
            }

            int proxyFlag;
            if (isProxyFeatureEnabled) {
                proxyFlag = 1;
            } else {
                proxyFlag = 0;
            }

            int relayFlag;
            if (isRelayFeatureEnabled) {
                relayFlag = 1;
            } else {
                relayFlag = 0;
            }

            int lowPowerFlag;
            if (isLowPowerFeatureEnabled) {
                lowPowerFlag = 1;
            } else {
                lowPowerFlag = 0;
            }

            result = service.setDeviceConfig(component, friendFlag, proxyFlag, relayFlag, lowPowerFlag, defaultTtl,
                    relayRetransmitCount, relayRetransmitIntervalSteps, networkRetransmitCount,
                    networkRetransmitIntervalSteps);
        } else {
            result = 20;
        }

        return result;
    }

    public int setLevel(String component, short level, boolean reliable, int transitionTime, short delay) {
        Log.d("MeshController", "LevelSet " + level);
        if (this.isServiceConnected()) {
            return service.setLevel(component, level, reliable, transitionTime, delay);
        } else {
            return 20;
        }
    }

    public int setOnOff(String component, boolean onOff, boolean reliable, int transitionTime, short delay) {
        Log.d("MeshController", "onoffSet");
        if (this.isServiceConnected()) {
            return service.setOnOff(component, onOff, reliable, transitionTime, delay);
        } else {
            return 20;
        }
    }

    public int addComponentToGroup(String componentName, String groupName) {
        Log.d("MeshController", "addComponentToGroup");
        if (this.isServiceConnected()) {
            return service.addComponentToGroup(componentName, groupName);
        } else {
            return 20;
        }
    }

    public int getCtlState(String component) {
        Log.d("MeshController", "ctlGet");
        if (this.isServiceConnected()) {
            return service.getCtlState(component);
        } else {
            return 20;
        }
    }

    public int getHslState(String component) {
        Log.d("MeshController", "hslGet");
        if (this.isServiceConnected()) {
            return service.getHslState(component);
        } else {
            return 20;
        }
    }

    public int sendVendorData(String component, short companyId, short modelId, byte opcode, byte[] data, short dataLength) {
        Log.d("MeshController", "vendorDataSend");
        if (this.isServiceConnected()) {
            // The service's acked argument is always true on this path, so callers cannot request
            // an unacknowledged send.
            return service.sendVendorData(component, companyId, modelId, opcode, true, data, dataLength);
        } else {
            return 0;
        }
    }

    public int setLightness(String component, int lightness, boolean reliable, int transitionTime, short delay) {
        Log.d("MeshController", "lightnessSet");
        if (this.isServiceConnected()) {
            return service.setLightness(component, lightness, reliable, transitionTime, delay);
        } else {
            return 20;
        }
    }

    public short[] getSensorSettings(String component, int propertyId) {
        Log.d("MeshController", "sensorSettingsGet");
        return this.isServiceConnected() ? service.getSensorSettings(component, propertyId) : null;
    }

    public String[] getTargetMethods(String componentName) {
        Log.d("MeshController", "getTargetMethods");
        return this.isServiceConnected() ? service.getTargetMethods(componentName) : null;
    }

    public int isNetworkExist(String networkName) {
        Log.d("MeshController", "isNetworkExist");
        return this.isServiceConnected() ? service.isNetworkExist(networkName) : 20;
    }

    public byte connectComponent(String componentName, byte mode) {
        Log.d("MeshController", "connectComponent");
        return this.isServiceConnected() ? service.connectComponent(componentName, mode) : 20;
    }

    /**
     * Example: with currentNetwork "A", opening "B" sets it to "B" during the call. A result of 0
     * keeps "B", and any other result puts "A" back. When no service is bound, the field is not
     * touched and 20 is returned.
     */
    public int openNetwork(String provisionerName, String networkName) {
        Log.d("MeshController", "openNetwork");
        // The name is recorded before the call, as the opened callback may read it during the
        // call, and the earlier name is put back when the service does not open the network.
        if (!this.isServiceConnected()) {
            return 20;
        }
        String previous = currentNetwork;
        currentNetwork = networkName;
        int result = service.openNetwork(provisionerName, networkName);
        if (result != 0) {
            currentNetwork = previous;
        }
        return result;
    }

    public int getComponentType(String componentName) {
        Log.d("MeshController", "getComponentType");
        return this.isServiceConnected() ? service.getComponentType(componentName) : 20;
    }

    /**
     * Reports 0 whenever a service is bound, without taking any result from it, and leaves
     * currentNetwork holding the closed network's name.
     */
    public int closeNetwork() {
        Log.d("MeshController", "closeNetwork");
        if (this.isServiceConnected()) {
            service.closeNetwork();
            return 0;
        } else {
            return 20;
        }
    }

    public int setPublicationConfig(int publishRetransmitCount, int publishRetransmitInterval, int publishTtl, int publishPeriod) {
        Log.d("MeshController", "SetPublicationConfig");
        return this.isServiceConnected() ? service.setPublicationConfig(publishRetransmitCount, publishRetransmitInterval, publishTtl, publishPeriod) : 20;
    }

    public int removeComponentFromGroup(String componentName, String groupName) {
        Log.d("MeshController", "removeComponentFromGroup");
        return this.isServiceConnected() ? service.removeComponentFromGroup(componentName, groupName) : 20;
    }

    public int renameComponent(String oldName, String newName) {
        Log.d("MeshController", "renameComponent");
        return this.isServiceConnected() ? service.renameComponent(oldName, newName) : 20;
    }

    public byte provision(String componentName, MeshDevice device, byte identifyDuration) {
        Log.d("MeshController", "provision");
        return this.isServiceConnected() ? service.provision(componentName, device, identifyDuration) : 20;
    }

    /**
     * Package-private; gives an empty string instead of null when no service is bound.
     */
    String getInfo(String name) {
        if (this.isServiceConnected()) {
            return service.getInfo(name);
        }
        return "";
    }

    /**
     * Lets other classes in the package reach the service directly; the result is null before
     * connection and after a disconnect or uninitialize.
     */
    protected static MeshService getService() {
        return service;
    }

    /**
     * Logs a debug line on every failed check, so each call made while unbound leaves one log
     * entry.
     */
    private boolean isServiceConnected() {
        if (service != null) {
            return true;
        } else {
            Log.d("MeshController", "Mesh Service Disconnected!!");
            return false;
        }
    }

    /**
     * Returns the shared instance right away, before the service is connected, so calls made
     * before onServiceConnected return their fallbacks. Calling it again overwrites listener and
     * context and binds once more with the same connection object.
     */
    static MeshController initializeWithFolder(Context context, String folder, MeshListener listener) {
        Log.d("MeshController", "initialize :  release version 6.2.4.17");
        // listener and context are stored before bindService because the connection callbacks read
        // listener and uninitialize later unbinds through context.
        MeshController.listener = listener;
        MeshController.context = context;
        Intent intent = new Intent(MeshController.context, MeshService.class);
        // The folder reaches the service only through this MeshFolder extra.
        intent.putExtra("MeshFolder", folder);
        Log.i("MeshController", "bindingService");
        MeshController.context.bindService(intent, serviceConnection, 1);
        bound = true;
        return INSTANCE;
    }

    public int createGroup(String groupName, String parentGroupName) {
        Log.d("MeshController", "createGroup");
        return this.isServiceConnected() ? service.createGroup(groupName, parentGroupName) : 20;
    }

    public int createNetwork(String provisionerName, String networkName) {
        Log.d("MeshController", "createNetwork");
        return this.isServiceConnected() ? service.createNetwork(provisionerName, networkName) : 20;
    }
}
