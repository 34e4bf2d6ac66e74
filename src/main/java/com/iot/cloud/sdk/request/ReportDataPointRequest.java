/*
 * Fetches reported data points and converts each DataPointJson in the body into a DataPoint.
 * parseNetworkResponse builds the dataPoints field with toDataPoint. The wrapping callback hands
 * that field to the caller whatever the body was.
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

public class ReportDataPointRequest extends ApiRequest<ReportDPListJson> {
    /**
     * Stays null until a response with at least one data point is parsed; an empty or missing dp
     * list leaves its earlier value in place.
     */
    public volatile List<DataPoint> dataPoints;

    public ReportDataPointRequest(String url, final ICallback<List<DataPoint>> callback) {
        // The callback is assigned after super because it reads dataPoints, which cannot be used
        // inside the arguments of a super call.
        super(url, null);

        this.mCallback = new ICallback<ReportDPListJson>() {
            @Override
            public void onSuccess(final ReportDPListJson realJson) {
                handleResult(realJson);
            }

            public void handleResult(final ReportDPListJson realJson) {
                // Unlike the other requests, the body is not checked; the caller gets whatever
                // dataPoints holds, which is null when no points have been parsed.
                callback.onSuccess(dataPoints);
            }

            @Override
            public void onError(final ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<ReportDPListJson> getClassType() {
        return ReportDPListJson.class;
    }

    @Override
    protected Response<ResultJson<ReportDPListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ReportDPListJson>> result = super.parseNetworkResponse(response);
        // Each layer is checked because any may be null; a missing one skips conversion and the
        // result is returned as decoded.
        if (result != null
                && result.result != null
                && result.result.data != null) {
            fillDataPoints(result.result.data);
        }
        return result;
    }


    private void fillDataPoints(ReportDPListJson data) {
        // Example: a dp list of three entries, one of them null, yields a new list of two
        // DataPoints; an empty list builds nothing.
        if (data.dp != null && data.dp.size() > 0) {
            dataPoints = new ArrayList<>();
            for (ReportDPListJson.DataPointJson item : data.dp) {
                if (item != null) {
                    dataPoints.add(item.toDataPoint());
                }
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/reportpoint";
    }
}
