/*
 * Fetches a device's history by date and turns each "time:value" string in the response into a
 * DeviceData. parseNetworkResponse builds the list after the base parse. The replacement mCallback
 * ignores the JSON object and reports dataList, which stays empty when the response holds no data.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.HistoryDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class DeviceHistoryRequest extends ApiRequest<HistoryDataJson> {
    /**
     * Replaced by a new list in a single assignment after parsing; volatile makes that write
     * visible to a reader on another thread.
     */
    private volatile List<DeviceData> dataList = new ArrayList<>();

    public DeviceHistoryRequest(final String param, final ICallback<List<DeviceData>> callback) {
        super(param, null);
        mCallback = new ICallback<HistoryDataJson>() {
            @Override
            public void onSuccess(HistoryDataJson object) {
                callback.onSuccess(dataList);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<HistoryDataJson> getClassType() {
        return HistoryDataJson.class;
    }

    @Override
    protected Response<ResultJson<HistoryDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<HistoryDataJson>> responseResponse = super.parseNetworkResponse(response);
        if (responseResponse != null && responseResponse.result != null && responseResponse.result.data != null && responseResponse.result.data.data != null) {
            parseDataList(responseResponse.result.data.data);
        }
        return responseResponse;
    }

    private void parseDataList(final List<String> data) {
        if (data.size() == 0) {
            return;
        }
        List<DeviceData> temp = new ArrayList<>(data.size());
        for (String str : data) {
            try {
                DeviceData deviceData = new DeviceData();
                // Limit 2 keeps any further ':' in the value, so "10:00:25" gives time 10 and
                // value 00:25. A string without ':' throws on strs[1] and is skipped by the empty
                // catch.
                String[] strs = str.split(":", 2);
                deviceData.time = strs[0];
                deviceData.value = strs[1];
                temp.add(deviceData);
            } catch (Exception e) {
            }
        }
        dataList = temp;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/date";
    }
}
