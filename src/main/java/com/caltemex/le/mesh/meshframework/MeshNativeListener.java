package com.caltemex.le.mesh.meshframework;

/** The listener MeshServiceController gives the mesh engine: every callback of the mesh service. */
interface MeshNativeListener extends MeshListener {
}
