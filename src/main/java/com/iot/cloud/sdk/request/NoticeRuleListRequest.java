/*
 * Fetches the notice rules and gives the caller the decoded noticeRule list. parseNetworkResponse
 * rewrites the type flag on each rule in place, so the list the caller receives already carries
 * the adjusted values.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.json.NoticeRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.List;

public class NoticeRuleListRequest extends ApiRequest<NoticeRuleListJson> {

    public NoticeRuleListRequest(final String url, final ICallback<List<NoticeRule>> callback) {
        super(url, new ICallback<NoticeRuleListJson>() {
            @Override
            public void onSuccess(final NoticeRuleListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final NoticeRuleListJson realJson) {
                // A null body becomes onSuccess(null); a non-null body passes noticeRule as is,
                // and that list may itself be null.
                if (realJson != null) {
                    callback.onSuccess(realJson.noticeRule);

                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<NoticeRuleListJson> getClassType() {
        return NoticeRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<NoticeRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<NoticeRuleListJson>> result = super.parseNetworkResponse(response);

        // Every level is checked because any of them may be null after the base parse; if one is
        // missing, the response is returned untouched.
        if (result != null
                && result.result != null
                && result.result.data != null
                && result.result.data.noticeRule != null) {
            for (NoticeRule rule : result.result.data.noticeRule) {
                if (rule != null) {
                    // Example: a rule arriving with noticeTypeFlag 4 leaves with 2; rules with any
                    // other value are kept as they are, and null entries are skipped.
                    if (rule.noticeTypeFlag == 4) { // report type flag 4 as flag 2
                        rule.noticeTypeFlag = 2;
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected String getConfigUrl() {
        return "/notice/get/rules";
    }
}
