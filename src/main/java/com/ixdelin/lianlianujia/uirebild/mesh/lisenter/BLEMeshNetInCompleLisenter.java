/*
 * Callback set of six methods: one takes a mesh id string, one a list of strings, and four take no
 * arguments.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.lisenter;

import java.util.List;

public interface BLEMeshNetInCompleLisenter {

    void onBLEMeshNetInComple(String meshId);
    void onShouPop();
    void onDissPop();
    void onStopSearch();
    void onRefreshBLEMeshList(List<String> oldbleMeshList);
    void onDeleteDeviceFails();
}
