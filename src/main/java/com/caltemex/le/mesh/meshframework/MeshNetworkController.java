package com.caltemex.le.mesh.meshframework;

/**
 * <p>
 * This class is responsible for creating, deleting, opening, importing,
 * exporting a network, adding or deleting a group.
 */
public class MeshNetworkController {
    /**
     * Created once during class initialization, so getInstance never returns null and needs no
     * locking.
     */
    private static MeshNetworkController instance = new MeshNetworkController();

    private MeshServiceController serviceController;

    private MeshNetworkController() {
        // Fetched once here. Every method below forwards to this same reference.
        serviceController = MeshServiceController.getInstance();
    }

    /**
     * This function returns an instance of MeshNetworkController class.
     */

    public static MeshNetworkController getInstance() {
        return instance;
    }

    /**
     * <p>
     * This function runs to add a provisioned device to a group.
     *
     * @param groupName Name of group.
     * @param devName   Name of device.
     * @return Returns a status, 0 for success and value for failure.
     */

    public int addComponentToGroup(String groupName, String devName) {
        // The group name comes first here but second in removeComponentFromGroup. Both are
        // Strings, so swapped arguments compile without warning.
        return serviceController.addComponentToGroup(groupName, devName);
    }

    /**
     * <p>
     * This function closes a mesh network.
     *
     * @return Returns a status, 0 for success and value for failure.
     */

    public int closeNetwork() {
        return serviceController.closeNetwork();
    }

    public byte connectComponent(String devName, byte type) {
        return serviceController.connectComponent(devName, type);
    }

    /**
     * <p>
     * This function runs to login a mesh network.
     *
     * @return Returns a status, 0 for success and value for failure.
     */

    public byte connectNetwork(byte action) {
        // Returns a byte, unlike most calls in this class, which return int. The action code is
        // forwarded unchanged.
        return serviceController.connectNetwork(action);
    }

    /**
     * create a group
     *
     * @param groupName the name of the group to be created
     * @return returns 0 success, otherwise value for failure
     */
    public int createGroup(String groupName, String parentGroup) {
        return serviceController.createGroup(groupName, parentGroup);
    }

    /**
     * create a network
     *
     * @param netName the name of the new network
     * @return 0 for success, others for failure
     */
    public int createNetwork(String netName) {
        // The one-argument createNetwork and openNetwork both use the provisioner name
        // "Example_Provisioner". Change both literals together, or the two one-argument forms will
        // name different provisioners.
        return createNetwork("Example_Provisioner", netName);
    }

    /**
     * create a network
     *
     * @param provName the provisioner name to which the netName belongs
     * @param netName the new network name
     * @return 0 for success, others for failure
     */
    public int createNetwork(String provName, String netName) {
        return serviceController.createNetwork(provName, netName);
    }

    /**
     * <p>
     * This function runs to delete an empty group.
     *
     * @param groupName Name of group.
     * @return Returns 0 for success and value for failure.
     */

    public int deleteGroup(String groupName) {
        return serviceController.deleteGroup(groupName);
    }

    /**
     * <p>
     * This function runs to delete a mesh network by a user selected mesh network.
     *
     * @param provName Name of provisioner.
     * @param netName  Name of network.
     * @return Returns 0 for success and value for failure.
     */

    public int deleteNetwork(String provName, String netName) {
        return serviceController.deleteNetwork(provName, netName);
    }

    /**
     * <p>
     * This function disconnects from the mesh network.
     *
     * @return Returns a status, 0 for success and value for failure.
     */

    public byte disconnectNetwork() {
        return serviceController.disconnectNetwork();
    }

    /**
     * export the selected network
     *
     * @param exportPath the file path to export the network
     * @return the export result
     */
    public String exportNetwork(String exportPath) {
        return serviceController.exportNetwork(exportPath);
    }

    /**
     * <p>
     * This function runs to get all group names in the selected network.
     *
     * @return Returns a list of group names if success or null for failure.
     */

    public String[] getAllGroups(String parentGroupName) {
        // A null result means failure, so check for null before iterating.
        return serviceController.getAllGroups(parentGroupName);
    }

    /**
     * <p>
     * This function runs to get all network names from remote database.
     *
     * @return Returns a list of network names if success or null for failure.
     */

    public String[] getAllNetworks() {
        // A null result means failure, so check for null before iterating.
        return serviceController.getAllNetworks();
    }

    /**
     * <p>
     * This function runs to get all provisioner names from remote database.
     *
     * @return Returns a list of provisioner names if success or null for failure.
     */

    public String[] getAllProvisioners() {
        return serviceController.getAllProvisioners();
    }

    /**
     * <p>
     * This function runs to get groups' names associated to a device.
     *
     * @param devName Name of device.
     * @return Returns a list of group name for a device.
     */

    public String[] getComponentGroupList(String devName) {
        return serviceController.getComponentGroupList(devName);
    }

    /**
     * get the type of the component
     *
     * @param devName the name of the component
     * @return ret returns type value.
     */
    public int getComponentType(String devName) {
        return serviceController.getComponentType(devName);
    }

    /**
     * <p>
     * This function runs to get all control methods. A control method has an
     * identifier and level order strings.
     *
     * @return Returns a list of control methods if success or null for failure.
     */

    public String[] getControlMethods(String methodName) {
        return serviceController.getControlMethods(methodName);
    }

    /**
     * <p>
     * This function runs to get the current network name from remote database.
     *
     * @return Returns a network name if success or null for failure.
     */

    public String getCurrentNetwork() {
        return serviceController.getCurrentNetwork();
    }

    /**
     * get all devices in the selected group
     *
     * @param groupName the group name
     * @return the device list
     */
    public String[] getGroupComponents(String groupName) {
        return serviceController.getGroupComponents(groupName);
    }

    /**
     * <p>
     * This function obtains a mac address once the user provides the node's name.
     *
     * @param devName Name of node.
     * @return Returns mac address if success or null for failure.
     */

    public String getNodeMac(String devName) {
        return serviceController.getNodeMac(devName);
    }

    /**
     * <p>
     * This function runs to get target methods which have an identifier, support
     * speeds and topices. A topic has a identifier and support qos.
     *
     * @return Returns a list of target methods if success or null for failure.
     */

    public String[] getTargetMethods(String methodName) {
        return serviceController.getTargetMethods(methodName);
    }

    /**
     * <p>
     * This function runs to import an existing network from remote databse by user
     * selected path.
     *
     * @param netName Name of network.
     * @param source  User selected source path.
     * @return Returns destination path if success or null for failure.
     */

    public String importNetwork(String netName, String source) {
        return serviceController.importNetwork(netName, source);
    }

    /**
     * check whether logged to the network
     *
     * @return true if logged, false if not logged
     */

    public boolean isConnectedToNetwork() {
        return serviceController.isConnectedToNetwork();
    }

    /**
     * <p>
     * This function runs to check whether a selected node is a light controller or not.
     *
     * @param devName Name of device.
     * @return Returns the check result.
     */

    public int isLightController(String devName) {
        return serviceController.isLightController(devName);
    }

    /**
     * check if a network has been created
     *
     * @param networkName the name of the network
     * @return 0 if exists, other for not exist
     */
    public int isNetworkExist(String networkName) {
        // Zero means the network exists, and any nonzero value means it does not.
        return serviceController.isNetworkExist(networkName);
    }

    /**
     * <p>
     * This function runs to move provisioned node between two existing groups.
     *
     * @param devName        Name of device.
     * @param targetGroup    Name of group, which is the target group name.
     * @param currentGroup   Name of group, which is the current group name.
     * @return Returns 0 for success and value for failure.
     */

    public int moveComponentToGroup(String devName, String targetGroup, String currentGroup) {
        // The target group comes before the current group. All three arguments are Strings, so the
        // compiler will not catch a swap.
        return serviceController.moveComponentToGroup(devName, targetGroup, currentGroup);
    }

    /**
     * open a network
     *
     * @param netName the name of the network to be opened
     * @return returns 0 for success, others for failure
     */
    public int openNetwork(String netName) {
        // Must match the default provisioner name used by createNetwork(String).
        return openNetwork("Example_Provisioner", netName);
    }

    /**
     * open a network
     *
     * @param provName the name of the provisioner to which the netName belongs
     * @param netName  the name of the network to be opened
     * @return returns 0 for success, others for failure
     */
    public int openNetwork(String provName, String netName) {
        return serviceController.openNetwork(provName, netName);
    }

    /**
     * <p>
     * This function runs to add a new node into the network.
     *
     * @param devName        Name of a new device.
     * @param meshDevice     MeshDevice of the node to be provisioned.
     * @param component_type Type of the component.
     * @return Returns 0 for success and value for failure.
     */

    public byte provision(String devName, MeshDevice meshDevice, byte component_type) {
        return serviceController.provision(devName, meshDevice, component_type);
    }

    /**
     * start provision with default config
     *
     * @param provName       the name of provisioner
     * @param device         the provision device
     * @param component_type the component type
     * @return the provision result
     */

    public byte provisonWithDefaultConfig(String provName, MeshDevice device, byte component_type) {

        //设置设备配置
        setDeviceConfig(null, true, true, true,
                true, 3, 100, 63,
                3, 100);

        //设置发布配置
        setPublicationConfig(0, 0, 500, 63);

        // The device and publication configs above are set first, and their return codes are
        // discarded, so a failed config call does not stop provisioning. provName is passed on as
        // provision's devName. By position, setDeviceConfig gets: null address; relay, proxy,
        // friend and GATT proxy all true; relayRetransmitCount 3; relayRetransmitInterval 100;
        // proxyNodeIDCount 63; friendReceiveWindow 3; friendQueueSize 100. setPublicationConfig
        // gets address 0, uuid 0, period 500 and ttl 63.
        return provision(provName, device, component_type);
    }

    /**
     * <p>
     * This function runs to remove a device from a group.
     *
     * @param devName   Name of device.
     * @param groupName Name of group.
     * @return Returns 0 for success and value for failure.
     */

    public int removeComponentFromGroup(String devName, String groupName) {
        // Device first, group second, which is the reverse of addComponentToGroup.
        return serviceController.removeComponentFromGroup(devName, groupName);
    }

    /**
     * rename an item
     *
     * @param oldName the name to be renamed
     * @param newName the new name
     * @return the rename result
     */
    public int rename(String oldName, String newName) {
        return serviceController.rename(oldName, newName);
    }

    /**
     * <p>
     * This function removes a selected node from a network.
     *
     * @param devName Name of device.
     * @return Returns 0 for success and value for failure.
     */

    public int resetDevice(String devName) {
        return serviceController.resetDevice(devName);
    }

    /**
     * sensor get
     *
     * @param name           the name of target node
     * @param sensorProperty the property to get settings for
     * @return available settings for sensor property
     */
    public short[] sensorSettingsGet(String name, int sensorProperty) {
        return serviceController.sensorSettingsGet(name, sensorProperty);
    }

    /**
     * the cadence sensor set
     *
     * @param name           the name of node
     * @param sensorProperty sensorProperty
     * @param periodDivisor  periodDivisor
     * @param triggerType    triggerType
     * @param fastCadenceLow fastCadenceLow
     * @param fastCadenceHigh fastCadenceHigh
     * @param status_min cadence status minimum
     * @param status_max cadence status maxium
     * @return 0 for success，others for failure
     */
    public int sensorCadenceSet(String name, int sensorProperty, short periodDivisor,
                                boolean triggerType, int fastCadenceLow,
                                int fastCadenceHigh, int status_min, int status_max, int cadenceMinStatus) {
        // All nine values are forwarded by position. status_min, status_max and cadenceMinStatus
        // are adjacent ints, as are fastCadenceLow and fastCadenceHigh, so a swap compiles
        // silently.
        return serviceController.sensorCadenceSet(name, sensorProperty, periodDivisor, triggerType,
                fastCadenceLow, fastCadenceHigh, status_min, status_max, cadenceMinStatus);
    }

    /**
     * <p>
     * the power publish address is related with packages, each switch can send
     * power status information to a power lightness, and then the power lightness
     * could send the information to the relays, in this way, relays can the status
     * of each othersn
     *
     * @param address the power publish address.
     * @param uuid    publish uuid.
     * @param period  publish period.
     */


    public int setPublicationConfig(int address, int uuid, int period, int ttl) {
        // Four adjacent ints are forwarded in the order address, uuid, period, ttl. A swap
        // compiles silently.
        return serviceController.setPublicationConfig(address, uuid, period, ttl);
    }

    /**
     * <p>
     * relay power off does not send any packages, while power on will send the
     * relay state, and log the power action information
     *
     * @param isRelay       whether the node is relay.
     * @param isWorkAsProxy whether the node works as proxy.
     */

    public int setDeviceConfig(String address, boolean isRelay, boolean isWorkAsProxy, boolean isFriendEnabled,
                               boolean isGattProxyEnabled, int relayRetransmitCount, int relayRetransmitInterval, int proxyNodeIDCount,
                               int friendReceiveWindow, int friendQueueSize) {
        // Four booleans and then five ints are forwarded by position. Adjacent values of the same
        // type can be swapped without a compile error.
        return serviceController.setDeviceConfig(address, isRelay, isWorkAsProxy, isFriendEnabled, isGattProxyEnabled,
                relayRetransmitCount, relayRetransmitInterval, proxyNodeIDCount, friendReceiveWindow, friendQueueSize);
    }

    /**
     * set the callback method for database callback, IMeshNetworkCallback needs to
     * be implemented by user.
     *
     * @param callback the callback instance
     */

    public void setNetworkCallback(IMeshNetworkCallback callback) {
        // The callback goes straight to the service controller. This class keeps no reference to
        // it.
        serviceController.setNetworkCallback(callback);
    }

}
