package com.caltemex.le.mesh.meshframework;

public class MeshConstants {
    /**
     * Private constructor, so this holder of constants is never instantiated.
     */
    private MeshConstants() {
        // default constructor
    }

    /**
     * the default name for group all
     */
    public static final String GROUP_ALL_NAME = "ALL";

}
