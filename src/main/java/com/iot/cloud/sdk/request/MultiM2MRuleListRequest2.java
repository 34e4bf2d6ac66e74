/*
 * Fetches the multi-rule list and hands the caller only the rules whose source is 1, each
 * reformatted. parseNetworkResponse walks the decoded list and keeps the matching rules in the
 * shared rules field, calling formatResponseData on each. The wrapping callback later passes that
 * same list to the caller, or a fresh empty list when the body is null.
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

public class MultiM2MRuleListRequest2 extends ApiRequest<MultiM2MRuleListJson> {
    /**
     * Only grows: matching rules are appended on each parse and never removed.
     */
    List<MultiM2MRule> rules = new ArrayList<>();

    public MultiM2MRuleListRequest2(final String url, final ICallback<List<MultiM2MRule>> callback) {
        // The callback is assigned after super because it reads the rules field, which cannot be
        // used inside the arguments of a super call.
        super(url, null);

        this.mCallback = new ICallback<MultiM2MRuleListJson>() {
            @Override
            public void onSuccess(final MultiM2MRuleListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final MultiM2MRuleListJson realJson) {
                if (realJson != null) {
                    callback.onSuccess(rules);
                } else {
                    callback.onSuccess(new ArrayList<MultiM2MRule>());
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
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
        Response<ResultJson<MultiM2MRuleListJson>> result = super.parseNetworkResponse(response);
        MultiM2MRuleListJson data = getResponseData(result);

        if (data != null && data.list != null) {
            for (MultiM2MRule rule : data.list) {
                if (rule != null) {
                    // Example: entries with sources 1, 2 and 1 keep the two source-1 rules; any
                    // other source and null entries are dropped.
                    if (rule.getSource() == 1) {
                        rules.add(rule);
                        rule.formatResponseData();
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/m2m/v1/get/multi/rule/list";
    }
}
