/*
 * Single callback that hands one MeshDevice to its implementer.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.lisenter;

import com.caltemex.le.mesh.meshframework.MeshDevice;

public interface BLEMeshFundDeviceLisenter {

    void onFund(MeshDevice meshDevice);
}
