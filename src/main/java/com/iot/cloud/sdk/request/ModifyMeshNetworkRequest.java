/*
 * Modifies a Mesh network. Like the add and delete requests, it forwards willPcid and the callback
 * as is and types the reply data as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class ModifyMeshNetworkRequest extends ApiRequest<Object> {

    public ModifyMeshNetworkRequest(String willPcid, ICallback<Object> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/ble/mesh/net/modify";
    }
}
