/*
 * Wraps a list of MeshNetworkInfo entries in the public field meshNetInfo.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MeshNetworkInfo;

import java.util.List;

public class GetMeshInfoJson {
    public List<MeshNetworkInfo> meshNetInfo;
}
