/*
 * Fetches issued data points from "/data/issuedpoint" and converts each DataPointJson entry into a
 * DataPoint. Conversion runs in parseNetworkResponse, and the result is stored in the public
 * dataPoints field. The callback delivers that field instead of its own argument, so it needs
 * parsing to finish before onSuccess is invoked.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.ReportDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class DataPointIssueRequest extends ApiRequest<ReportDPListJson> {
    /**
     * Starts null and stays null unless a response carries at least one dp entry, so the caller
     * may receive null instead of an empty list.
     */
    public volatile List<DataPoint> dataPoints;

    public DataPointIssueRequest(String pathUrl, final ICallback<List<DataPoint>> callback) {
        // mCallback is set after super because an anonymous class passed to super(...) could not
        // read dataPoints.
        super(pathUrl, null);
        this.mCallback = new ICallback<ReportDPListJson>() {
            @Override
            public void onSuccess(ReportDPListJson object) {
                handleResult(object);
            }

            private void handleResult(ReportDPListJson result) {
                callback.onSuccess(dataPoints);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<ReportDPListJson> getClassType() {
        return ReportDPListJson.class;
    }

    @Override
    protected Response<ResultJson<ReportDPListJson>> parseNetworkResponse(final NetworkResponse response) {
        Response<ResultJson<ReportDPListJson>> networkResponse = super.parseNetworkResponse(response);
        if (networkResponse != null && networkResponse.result != null && networkResponse.result.data != null) {
            updateDataPoints(networkResponse.result.data);
        }
        return networkResponse;
    }

    private void updateDataPoints(ReportDPListJson data) {
        // An empty or null dp list leaves dataPoints as it was, which is null on a fresh request.
        if (data.dp != null && data.dp.size() > 0) {
            // A new list replaces any earlier one. Null entries are dropped, so three entries with
            // one null give two DataPoints.
            dataPoints = new ArrayList<>();
            for (ReportDPListJson.DataPointJson dataPointJson : data.dp) {
                if (dataPointJson != null) {
                    dataPoints.add(dataPointJson.toDataPoint());
                }
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/issuedpoint";
    }

}
