/*
 * Fetches daily statistics for device keys and returns them as a map from each key to its list of
 * time/value points. The base class parses the response, and parseNetworkResponse then calls
 * storeDailyValues. That method decodes each entry's tv JSON string into TimeAndValue objects and
 * stores them under the entry's k. The replacement mCallback reports that map when the parsed
 * object is non-null and null otherwise.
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

public class DailyStatisticsRequest extends ApiRequest<CombinedTempReportDataJson> {
    /**
     * Filled during parsing and handed to the caller as is; a repeated key overwrites the earlier
     * list.
     */
    private Map<String, List<TimeAndValue>> dataMap = new HashMap<>();

    public DailyStatisticsRequest(final String param, final ICallback<Map<String, List<TimeAndValue>>> callback) {
        super(param, null);
        mCallback = new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(CombinedTempReportDataJson object) {
                if (object != null) {
                    callback.onSuccess(dataMap);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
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
        Response<ResultJson<CombinedTempReportDataJson>> responseResponse = super.parseNetworkResponse(response);
        // A null result or data throws here and is printed and swallowed. The response is still
        // returned, with dataMap left empty or partly filled.
        try {
            if (responseResponse.result.data.total != null) {
                storeDailyValues(responseResponse.result.data.total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseResponse;
    }

    private void storeDailyValues(List<CombinedTempReportDataJson.PotReportDataTVJson> potReportDataTVS) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<TimeAndValue>>() {

        }.getType();
        if (potReportDataTVS != null) {
            for (CombinedTempReportDataJson.PotReportDataTVJson value : potReportDataTVS) {
                // Gson returns null for a null tv, so such a key is stored with a null list.
                List<TimeAndValue> values = gson.fromJson(value.tv, type);
                dataMap.put(value.k, values);
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/daily/statistics";
    }
}
