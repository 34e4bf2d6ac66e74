/*
 * Carries one integer, meshNetId, as a public field with no behavior.
 */
package com.iot.cloud.sdk.bean.json;

public class AddMeshNetworkJson {
    public int meshNetId;
}
