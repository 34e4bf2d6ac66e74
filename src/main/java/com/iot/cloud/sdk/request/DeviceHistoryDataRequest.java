/*
 * Retrieves a device's stored data from "/data/device/all" as strings and turns each one into a
 * DeviceData with a time and a value. parseNetworkResponse builds the list and stores it in
 * deviceDataList. The callback then reports that field regardless of its argument. When the
 * response has no data, or an empty data list, the caller gets the initial empty list.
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

public class DeviceHistoryDataRequest extends ApiRequest<HistoryDataJson> {
    /**
     * volatile, so the list assigned during parsing is visible to the thread that later runs the
     * callback.
     */
    private volatile List<DeviceData> deviceDataList = new ArrayList<>();

    public DeviceHistoryDataRequest(String pathUrl, final ICallback<List<DeviceData>> callback) {
        super(pathUrl, null);
        this.mCallback = new ICallback<HistoryDataJson>() {
            @Override
            public void onSuccess(HistoryDataJson object) {
                handleResult(object);
            }

            private void handleResult(HistoryDataJson result) {
                callback.onSuccess(deviceDataList);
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
    protected Response<ResultJson<HistoryDataJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<HistoryDataJson>> networkResponse = super.parseNetworkResponse(response);
        // Both the outer data object and its inner data list must be non-null before parsing
        // begins.
        if (networkResponse != null && networkResponse.result != null
                && networkResponse.result.data != null && networkResponse.result.data.data != null) {
            parseDataList(networkResponse.result.data.data);
        }
        return networkResponse;
    }

    private void parseDataList(List<String> responseData) {
        // An empty list returns early and keeps the previous deviceDataList.
        if (responseData.size() == 0) {
            return;
        }
        // Entries are collected in a local list and assigned at the end, so the volatile field is
        // replaced in one write and is never seen partly filled.
        List<DeviceData> dataList = new ArrayList<>(responseData.size());
        for (String data : responseData) {
            try {
                DeviceData deviceData = new DeviceData();
                // entries have the form "time:value"
                String[] dataValues = data.split(":", 2);
                deviceData.time = dataValues[0];
                // An entry without a colon splits into one element, so this index throws
                // ArrayIndexOutOfBoundsException. A null entry throws at split. Both cases land in
                // the catch.
                deviceData.value = dataValues[1];
                dataList.add(deviceData);
            } catch (Exception e) {
                // malformed entries are skipped
            }
        }
        deviceDataList = dataList;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/all";
    }

}
