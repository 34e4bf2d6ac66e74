/*
 * Fetches the share list from "/family/sharelist" and converts each ShareSingleInfo through
 * format() into a FamilyShareInfo. parseNetworkResponse does the conversion and stores the result
 * in familyShareInfos. The callback then delivers that field rather than its argument. A response
 * with no shareSingle entries leaves the initial empty list, which is what the caller receives.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.json.ShareFamilyInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class FamilyShareListRequest extends ApiRequest<ShareFamilyInfoJson> {
    /**
     * volatile, so a list replaced during parsing is visible to whichever thread runs the
     * callback.
     */
    private volatile List<FamilyShareInfo> familyShareInfos = new ArrayList<>();

    public FamilyShareListRequest(String pathUrl, final ICallback<List<FamilyShareInfo>> callback) {
        // The callback is built after super because an anonymous class inside the super(...) call
        // cannot refer to familyShareInfos.
        super(pathUrl, null);
        this.mCallback = new ICallback<ShareFamilyInfoJson>() {
            @Override
            public void onSuccess(ShareFamilyInfoJson object) {
                handleResult(object);
            }

            private void handleResult(ShareFamilyInfoJson result) {
                callback.onSuccess(familyShareInfos);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<ShareFamilyInfoJson> getClassType() {
        return ShareFamilyInfoJson.class;
    }

    @Override
    protected Response<ResultJson<ShareFamilyInfoJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<ShareFamilyInfoJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null && networkResponse.result != null && networkResponse.result.data != null) {
            updateShareInfos(networkResponse.result.data);
        }
        return networkResponse;
    }

    private void updateShareInfos(ShareFamilyInfoJson responseData) {
        // A null or empty shareSingle list returns early and keeps whatever list was stored
        // before.
        if (responseData == null || responseData.shareSingle == null || responseData.shareSingle.size() == 0) {
            return;
        }
        // The new list is sized to the entry count and filled in response order, so two entries
        // give two FamilyShareInfo objects.
        familyShareInfos = new ArrayList<>(responseData.shareSingle.size());
        for (ShareFamilyInfoJson.ShareSingleInfo shareSingleInfo : responseData.shareSingle) {
            FamilyShareInfo shareInfo = shareSingleInfo.format();
            familyShareInfos.add(shareInfo);
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/family/sharelist";
    }

}
