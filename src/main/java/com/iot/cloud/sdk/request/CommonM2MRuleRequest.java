/*
 * Loads rules from "/m2m/v1/get/multi/common/rule", keeps only those whose source is 1, and
 * delivers them as List<MultiM2MRule>. Filtering happens in parseNetworkResponse, which appends
 * matching rules to the multiM2MRules field. The callback then reports that field rather than its
 * argument. When the parsed result is null, the caller receives a fresh empty list instead.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MultiM2MRule;
import com.iot.cloud.sdk.bean.json.MultiM2MRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class CommonM2MRuleRequest extends ApiRequest<MultiM2MRuleListJson> {

    /**
     * Not volatile and package-private. parseNetworkResponse appends to it, and the callback hands
     * this same list object to the caller.
     */
    List<MultiM2MRule> multiM2MRules = new ArrayList<>();

    public CommonM2MRuleRequest(String pathUrl, final ICallback<List<MultiM2MRule>> callback) {
        // super gets null and mCallback is set afterwards, because an anonymous class in the
        // super(...) call could not read multiM2MRules.
        super(pathUrl, null);
        this.mCallback = new ICallback<MultiM2MRuleListJson>() {
            @Override
            public void onSuccess(MultiM2MRuleListJson object) {
                handleResult(object);
            }

            private void handleResult(MultiM2MRuleListJson result) {
                // A null result yields a new empty list, so the caller never receives null from
                // this path.
                if (result != null) {
                    callback.onSuccess(multiM2MRules);
                } else {
                    callback.onSuccess(new ArrayList<MultiM2MRule>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

        };
    }

    @Override
    protected Class<MultiM2MRuleListJson> getClassType() {
        return MultiM2MRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<MultiM2MRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<MultiM2MRuleListJson>> networkResponse = super.parseNetworkResponse(response);
        // Null entries in the list are skipped. For example, sources 1, 2, 1 keep the first and
        // third rules, and their order is preserved.
        MultiM2MRuleListJson m2MRuleListJson = getResponseData(networkResponse);
        if (m2MRuleListJson != null && m2MRuleListJson.list != null) {
            for (MultiM2MRule multiM2MRule : m2MRuleListJson.list) {
                // only rules with source 1 are kept
                if (multiM2MRule != null && multiM2MRule.getSource() == 1) {
                    multiM2MRules.add(multiM2MRule);
                    // formatResponseData runs on the object already added to the list, so the
                    // caller sees the formatted rule.
                    multiM2MRule.formatResponseData();
                }
            }
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/common/rule";
    }
}
