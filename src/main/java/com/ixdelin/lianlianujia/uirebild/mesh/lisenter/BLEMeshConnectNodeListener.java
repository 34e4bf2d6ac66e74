/*
 * Single callback with no arguments, so implementers learn only that it fired.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.lisenter;

public interface BLEMeshConnectNodeListener {

    void onConnectNode();
}
