/*
 * Adds a node to a Mesh network in the same way as the network request: the callback goes to
 * ApiRequest unchanged and receives an AddMeshNodeJson.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddMeshNodeJson;
import com.iot.cloud.sdk.callback.ICallback;

public class AddMeshNodeRequest extends ApiRequest<AddMeshNodeJson> {

    public AddMeshNodeRequest(String willPcid, ICallback<AddMeshNodeJson> callback) {
        super(willPcid, callback);
    }

    @Override
    protected Class<AddMeshNodeJson> getClassType() {
        return AddMeshNodeJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/ble/mesh/net/node/add";
    }

}
