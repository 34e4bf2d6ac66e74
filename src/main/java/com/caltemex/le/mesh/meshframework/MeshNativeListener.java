package com.caltemex.le.mesh.meshframework;

public interface MeshNativeListener {
}
