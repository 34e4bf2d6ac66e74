/*
 * Fetches share messages and delivers them as a list of ShareMessage. parseNetworkResponse lets
 * the superclass parse the reply, then turns each non-null entry of data.message into a
 * ShareMessage and stores the list in a field. The adapter's success path ignores its argument and
 * hands that field to the caller, so a reply with no messages yields the initial empty list.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.json.ShareMessageInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class ShareMessageListRequest extends ApiRequest<ShareMessageInfoJson> {

    /**
     * Starts empty and is replaced, not appended to, when a reply holds messages. It is volatile
     * so that a replacement made on one thread is visible to a thread that reads it later.
     */
    private volatile List< ShareMessage> shareMessages = new ArrayList<>();

    public ShareMessageListRequest(String url,
            final ICallback< List< ShareMessage>> callback) {
        // The adapter reads shareMessages, an instance field, and Java forbids that in an argument
        // to super, so the adapter is assigned to mCallback after the constructor call.
        super(url, null);
        mCallback = new ICallback< ShareMessageInfoJson>() {

            @Override
            public void onSuccess(ShareMessageInfoJson result) {
                handleResult(result);
            }

            protected void handleResult(ShareMessageInfoJson deviceListResult) {
                callback.onSuccess(shareMessages);
            };

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected String getConfigUrl() {
        return "/share/message";
    }

    @Override
    protected Response< ResultJson< ShareMessageInfoJson>> parseNetworkResponse(
            NetworkResponse response) {
        Response< ResultJson< ShareMessageInfoJson>> result = super
                .parseNetworkResponse(response);
        if (result != null && result.result != null && result.result.data != null
                && result.result.data.message != null) {
            List<ShareMessageInfoJson.ShareMesageJson> shareMessageInfoJsons = result.result.data.message;
            if (shareMessageInfoJsons.size()>0) {
                 // Example: three entries, one of them null, give a list sized for three that
                 // holds two ShareMessage objects.
                 shareMessages = new ArrayList<>(shareMessageInfoJsons.size());
                for (ShareMessageInfoJson.ShareMesageJson shareInfo : shareMessageInfoJsons) {
                    if(null!=shareInfo){
                        shareMessages.add(new  ShareMessage(shareInfo));
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected Class< ShareMessageInfoJson> getClassType() {
        return  ShareMessageInfoJson.class;

    }
}
