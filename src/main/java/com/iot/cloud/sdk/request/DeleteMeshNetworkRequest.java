/*
 * Deletes a Mesh network. No payload class is declared, so the callback receives the reply data
 * typed as plain Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeleteMeshNetworkRequest extends ApiRequest<Object> {

    public DeleteMeshNetworkRequest(String willPcid, ICallback<Object> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/ble/mesh/net/del";
    }
}
