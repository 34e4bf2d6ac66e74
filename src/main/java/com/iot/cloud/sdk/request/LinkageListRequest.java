/*
 * Loads linkages from "/m2m/linkagelist" and converts each LinkageData with format() into a
 * Linkage. parseNetworkResponse builds the list and stores it in the linkages field. The callback
 * reports that field instead of its own argument. A response with no entries leaves the initial
 * empty list, which the caller then receives.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.json.LinkageListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class LinkageListRequest extends ApiRequest<LinkageListJson> {
    /**
     * volatile, so the list assigned at the end of parsing is visible to the thread that reads it
     * in the callback.
     */
    private volatile List<Linkage> linkages = new ArrayList<>();

    public LinkageListRequest(String pathUrl, final ICallback<List<Linkage>> callback) {
        // mCallback is attached after super because an anonymous class inside the super(...) call
        // cannot refer to linkages.
        super(pathUrl, null);
        this.mCallback = new ICallback<LinkageListJson>() {
            @Override
            public void onSuccess(LinkageListJson object) {
                handleResult(object);
            }

            private void handleResult(LinkageListJson result) {
                callback.onSuccess(linkages);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<LinkageListJson> getClassType() {
        return LinkageListJson.class;
    }

    @Override
    protected Response<ResultJson<LinkageListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<LinkageListJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null && networkResponse.result != null && networkResponse.result.data != null) {
            updateLinkages(networkResponse.result.data);
        }
        return networkResponse;
    }

    private void updateLinkages(LinkageListJson responseData) {
        // A null or empty list returns early and keeps the previously stored linkages.
        if (responseData == null || responseData.list == null || responseData.list.size() == 0) {
            return;
        }
        // This local list shadows the field. It is filled completely and then published with a
        // single write to this.linkages, so the field is never seen half-built.
        List<Linkage> linkages = new ArrayList<>(responseData.list.size());
        for (LinkageListJson.LinkageData linkageData : responseData.list) {
            // A failing format() prints a stack trace and skips that entry, so four entries with
            // one failure yield three linkages.
            try {
                Linkage linkage = linkageData.format();
                linkages.add(linkage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.linkages = linkages;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/linkagelist";
    }

}
