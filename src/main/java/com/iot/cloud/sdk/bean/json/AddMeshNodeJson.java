/*
 * Carries one integer, meshNodeId, as a public field with no behavior.
 */
package com.iot.cloud.sdk.bean.json;

public class AddMeshNodeJson {
    public int meshNodeId;
}
