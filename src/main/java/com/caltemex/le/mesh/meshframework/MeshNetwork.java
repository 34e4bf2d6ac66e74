/*
 * Holds one mesh network as three lists (provisioners, application keys, nodes) beside a fixed
 * identity. Callers fill the lists one item at a time through the add methods. getName reads from
 * the identity, so a null identity makes it throw.
 */
package com.caltemex.le.mesh.meshframework;

import java.util.ArrayList;
import java.util.List;

/** A mesh network read from its file: its identity, provisioners, application keys and nodes. */
class MeshNetwork {
    private final MeshIdentity identity;
    private final List<Provisioner> provisioners = new ArrayList<>();
    private final List<AppKey> appKeys = new ArrayList<>();
    private final List<MeshNode> nodes = new ArrayList<>();

    MeshNetwork(MeshIdentity identity) {
        this.identity = identity;
    }

    String getName() {
        return identity.getMeshName();
    }

    void addProvisioner(Provisioner provisioner) {
        provisioners.add(provisioner);
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes to it change this network;
     * getNodes works the same way.
     */
    List<Provisioner> getProvisioners() {
        return provisioners;
    }

    void addAppKey(AppKey key) {
        appKeys.add(key);
    }

    void addNode(MeshNode node) {
        nodes.add(node);
    }

    List<MeshNode> getNodes() {
        return nodes;
    }
}
