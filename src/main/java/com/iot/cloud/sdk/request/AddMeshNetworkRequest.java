/*
 * Adds a Mesh network: hands willPcid and the caller's callback unchanged to ApiRequest, and
 * declares AddMeshNetworkJson as the type of the data returned.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddMeshNetworkJson;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * Mesh网络
 * */
public class AddMeshNetworkRequest extends ApiRequest<AddMeshNetworkJson> {

    public AddMeshNetworkRequest(String willPcid, ICallback<AddMeshNetworkJson> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<AddMeshNetworkJson> getClassType() {
        return AddMeshNetworkJson.class;
    }

    @Override
    protected String getConfigUrl() {
        // Relative path, not a full URL.
        return "/ble/mesh/net/add";
    }

    
}
