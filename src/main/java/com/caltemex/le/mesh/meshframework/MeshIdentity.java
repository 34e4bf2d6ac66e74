/*
 * Holds a mesh name and gives an empty string in place of null; the UID argument is not stored.
 */
package com.caltemex.le.mesh.meshframework;

class MeshIdentity {
    private String meshName;

    public MeshIdentity(String meshName, String meshUID) {
        this.meshName = meshName;
    }

    public String getMeshName() {
        return meshName == null ? "" : meshName;
    }
}
