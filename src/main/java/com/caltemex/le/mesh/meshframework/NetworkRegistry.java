package com.caltemex.le.mesh.meshframework;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Keeps the list of networks that are available in memory.
 * This class is a singleton, accessed via {@link #getInstance()}.
 */
final class NetworkRegistry {
    /*
     * Lazily created through the initialize-on-demand holder class idiom.
     */
    private static final class InstanceHolder {
        private static final NetworkRegistry instance = new NetworkRegistry();
    }

    /**
     * Returns the singleton instance.
     */
    public static NetworkRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private String currentNetworkKey;
    private final HashMap<String, MeshNetwork> networks = new HashMap<>();

    private NetworkRegistry() {
    }

    /**
     * Returns null while no current key is set, because putNetwork never stores a null key.
     */
    MeshNetwork getCurrentNetwork() {
        return networks.get(currentNetworkKey);
    }

    /**
     * Null or empty keys return null without a lookup.
     */
    MeshNetwork getNetwork(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return networks.get(key);
    }

    /**
     * Null keys or networks are ignored. An existing entry under the same key is replaced.
     */
    void putNetwork(String key, MeshNetwork network) {
        if (key != null && network != null) {
            networks.put(key, network);
        }
    }

    void setCurrentNetworkKey(String key) {
        currentNetworkKey = key;
    }
}
