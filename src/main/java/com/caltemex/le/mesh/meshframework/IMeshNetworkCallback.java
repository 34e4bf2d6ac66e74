package com.caltemex.le.mesh.meshframework;

/**
 * The three constant groups reuse the same values. NETWORK_CONNECTION_STATE_DISCONNECTED,
 * MESH_CLIENT_NODE_WARNING_UNREACHABLE and MESH_CLIENT_PROVISION_STATUS_FAILED are all 0, and the
 * values 1 and 2 repeat as well. Compare a received byte only against the group that belongs to
 * the callback it came in. Interface fields are implicitly public, static and final.
 */
public interface IMeshNetworkCallback {
    /**
     * network connection state, not connected
     */
    byte NETWORK_CONNECTION_STATE_DISCONNECTED = 0;

    /**
     * network connection state, connected
     */
    byte NETWORK_CONNECTION_STATE_CONNECTED = 1;

    /**
     * warning if mesh device can not be reachable
     */
    byte MESH_CLIENT_NODE_WARNING_UNREACHABLE = 0;

    /**
     * node connected
     */
    byte MESH_CLIENT_NODE_CONNECTED = 1;

    /**
     * error if mesh device can not be reachable
     */
    byte MESH_CLIENT_NODE_ERROR_UNREACHABLE = 2;

    /**
     * provision state failed
     */
    byte MESH_CLIENT_PROVISION_STATUS_FAILED = 0;

    /**
     * provision state scanning
     */
    byte MESH_CLIENT_PROVISION_STATUS_SCANNING = 1;

    /**
     * provision state connecting
     */
    byte MESH_CLIENT_PROVISION_STATUS_CONNECTING = 2;

    /**
     * provision state provisioning
     */
    byte MESH_CLIENT_PROVISION_STATUS_PROVISIONING = 3;

    /**
     * provision state configuring
     */
    byte MESH_CLIENT_PROVISION_STATUS_CONFIGURING = 4;

    /**
     * provision state success
     */
    byte MESH_CLIENT_PROVISION_STATUS_SUCCESS = 5;

    /**
     * provision state end
     */
    byte MESH_CLIENT_PROVISION_STATUS_END = 6;

    /**
     * callback method for network open
     *
     * @param result return 0 for success, others for failure
     */

    void onNetworkOpenedCallback(final byte result);

    /**
     * callback method for database changed
     *
     * @param database the changed result
     */

    void onDatabaseChanged(final String database);

    /**
     * callback method for node connection state changed
     *
     * @param status   the state of the node
     * @param networkName the network name
     */

    void onNodeConnectionStateChanged(final byte status, final String networkName);

    /**
     * callback method for provision complete
     *
     * @param device       the name of the provisioned node
     * @param provisioning the state during provision
     */

    void onProvisionComplete(String device, final byte provisioning);

    /**
     * callback method for network connection status changed
     *
     * @param result   the connection result
     * @param provisionId the provisioner id
     * @param usage    the usage
     */
    void onNetworkConnectionStatusChanged(final byte result, final byte provisionId, String usage);
}
