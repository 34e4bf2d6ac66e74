/*
 * Requests mesh network information from "/ble/mesh/get/info" and forwards the parsed meshNetInfo
 * list to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MeshNetworkInfo;
import com.iot.cloud.sdk.bean.json.GetMeshInfoJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class MeshNetworkInfoRequest extends ApiRequest<GetMeshInfoJson> {

    /**
     * callback is captured by the anonymous class without a final modifier, so it must stay
     * effectively final.
     */
    public MeshNetworkInfoRequest(String pathUrl, ICallback<List<MeshNetworkInfo>> callback) {
        super(pathUrl, new ICallback<GetMeshInfoJson>() {

            @Override
            public void onSuccess(GetMeshInfoJson object) {
                handleResult(object);
            }

            private void handleResult(GetMeshInfoJson result) {
                // The meshNetInfo field is passed on directly, with no conversion.
                callback.onSuccess(result.meshNetInfo);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<GetMeshInfoJson> getClassType() {
        return GetMeshInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/ble/mesh/get/info";
    }

}
