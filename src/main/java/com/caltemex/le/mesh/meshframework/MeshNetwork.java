package com.caltemex.le.mesh.meshframework;

public class MeshNetwork {
}
