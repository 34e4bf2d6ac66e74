/*
 * Changes the user's head image using ApiRequest's default flow with no post-processing; reply
 * data is typed as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 修改头像
 */
public class ModifyHeadImgRequest extends ApiRequest<Object> {

    public ModifyHeadImgRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/personuser/modifyheadimg";
    }
}
