/*
 * Fetches monthly device statistics and gives the caller a map from each report key to its
 * TimeAndValue list, not the raw CombinedTempReportDataJson. parseNetworkResponse decodes through
 * the base class and fills the shared valuesByKey map from the data's total list. The wrapping
 * callback later hands that same map to the caller.
 */
package com.iot.cloud.sdk.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.json.CombinedTempReportDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthStatisticsRequest extends ApiRequest<CombinedTempReportDataJson> {
    /**
     * Entries are only added or replaced, never cleared, so a key already present is overwritten
     * by the newer list.
     */
    private Map<String, List<TimeAndValue>> valuesByKey = new HashMap<>();

    public MonthStatisticsRequest(final String url, final ICallback<Map<String, List<TimeAndValue>>> callback) {
        // The callback is assigned after super because it reads valuesByKey, and an instance field
        // cannot be used inside the arguments of a super call.
        super(url, null);

        this.mCallback= new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(final CombinedTempReportDataJson cjson) {
                handleResult(cjson);
            }
            public void handleResult(final CombinedTempReportDataJson cjson) {
                // A null body yields null rather than an empty map.
                if (cjson != null) {
                    callback.onSuccess(valuesByKey);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<CombinedTempReportDataJson> getClassType() {
        return CombinedTempReportDataJson.class;
    }

    @Override
    protected Response<ResultJson<CombinedTempReportDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<CombinedTempReportDataJson>> result = super.parseNetworkResponse(response);
        // A missing result, body or data throws here; the catch prints it and the response is
        // still returned unchanged.
        try {
            if(result.result.data.total != null) {
                fillValuesByKey(result.result.data.total);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void fillValuesByKey(List<CombinedTempReportDataJson.PotReportDataTVJson> list) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, which a plain class literal would lose, so
        // Gson builds TimeAndValue elements.
        Type listType = new TypeToken<ArrayList<TimeAndValue>>() {
        }.getType();

        if(list != null) {
            for(CombinedTempReportDataJson.PotReportDataTVJson j : list) {
                List<TimeAndValue> tvList = (List<TimeAndValue>) gson.fromJson(j.tv, listType);
                // With duplicate keys in the list, the last entry wins.
                valuesByKey.put(j.k, tvList);
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/month/statistics";
    }
}
