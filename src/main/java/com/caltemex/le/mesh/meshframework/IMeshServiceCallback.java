package com.caltemex.le.mesh.meshframework;

/**
 * Reports the service connection result as a single int code.
 */
public interface IMeshServiceCallback {

    /**
     * callback method for connect to provision service
     *
     * @param result the connect result
     */
    void onMeshServiceConnectionState(int result);
}
