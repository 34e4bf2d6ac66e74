/*
 * Fetches linkage data points from "/m2m/glinkagedp" and builds a LinkageDPList, converting each
 * condition and action LRDP with format(). parseNetworkResponse builds it and stores it in
 * linkageDPList. The callback reports that field rather than its argument, so parsing must finish
 * before onSuccess. The caller may receive null unless a response carries both conditions and
 * actions.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.bean.json.LRDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class LinkageDataPointRequest extends ApiRequest<LRDPListJson> {
    /**
     * Starts null and is replaced only when both the condition and action lists are non-empty.
     */
    private volatile LinkageDPList linkageDPList;

    public LinkageDataPointRequest(String pathUrl, final ICallback<LinkageDPList> callback) {
        // The callback is set after super because an anonymous class passed to super(...) could
        // not read linkageDPList.
        super(pathUrl, null);
        this.mCallback = new ICallback<LRDPListJson>() {
            @Override
            public void onSuccess(LRDPListJson object) {
                handleResult(object);
            }

            private void handleResult(LRDPListJson result) {
                callback.onSuccess(linkageDPList);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<LRDPListJson> getClassType() {
        return LRDPListJson.class;
    }

    @Override
    protected Response<ResultJson<LRDPListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<LRDPListJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null && networkResponse.result != null && networkResponse.result.data != null) {
            updateLinkageDPList(networkResponse.result.data);
        }
        return networkResponse;
    }

    private void updateLinkageDPList(LRDPListJson responseData) {
        // Both lists are required. For example, two conditions and zero actions return early, and
        // the field keeps its earlier value, which is null on a fresh request.
        if (responseData == null || responseData.condition == null || responseData.action == null
                || responseData.condition.size() == 0 || responseData.action.size() == 0) {
            return;
        }
        linkageDPList = new LinkageDPList();

        for (LRDPListJson.LRDP lrdp : responseData.condition) {
            // Each condition is converted on its own. A failing format() prints its stack trace
            // and drops only that entry, so three conditions with one failure give two.
            try {
                RuleDataPoint ruleDataPoint = lrdp.format();
                linkageDPList.conditionList.add(ruleDataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Actions get the same per-entry handling, independent of how the conditions fared.
        for (LRDPListJson.LRDP lrdp : responseData.action) {
            try {
                RuleDataPoint ruleDataPoint = lrdp.format();
                linkageDPList.actionList.add(ruleDataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/glinkagedp";
    }

}
