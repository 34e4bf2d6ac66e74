/*
 * Sends the family-creation body to the create-family URL and asks for AddFamilyJson as the result
 * class.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddFamilyJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Creates a family; the answer holds its fId.
 */
public class AddFamilyRequest extends ApiRequest<AddFamilyJson> {

    public AddFamilyRequest(String requestBody, ICallback<AddFamilyJson> callback) {
        super(requestBody, callback);
    }

    /**
     * Volatile, so a path set on one thread is visible to any thread that reads it later.
     */
    private volatile String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * AddFamilyJson is the class the answer is read as.
     */
    @Override
    protected Class<AddFamilyJson> getClassType() {
        return AddFamilyJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_FAMILY;
    }
}
