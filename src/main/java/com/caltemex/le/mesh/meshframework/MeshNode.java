/*
 * Names a mesh node by its address for display. configComplete and blacklisted are accepted but
 * not stored, and the uuid can be replaced later.
 */
package com.caltemex.le.mesh.meshframework;

class MeshNode {
    private int address;
    private String name;
    private String uuid;

    MeshNode(String name, int address, String uuid, boolean configComplete, boolean blacklisted){
        this.name = name;
        this.address = address;
        this.uuid = uuid;
    }

    String getDisplayName() {
        // Example: name "Lamp" with address 5 gives "Lamp (0005)"; toString returns the same text.
        return String.format("%s (%s)", name, MeshUtils.toPaddedHex(address));
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    int getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
