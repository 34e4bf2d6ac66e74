/*
 * Fetches collected data for several device keys and regroups it by timestamp. The base class
 * parses the response, and parseNetworkResponse then feeds the total list into mergeTimeValues.
 * That method fills dataList with one CombinedDeviceData per distinct time, each holding the
 * key/value pairs reported at that time. The constructor passes no callback to super and installs
 * its own mCallback. That callback ignores the parsed JSON and reports dataList instead, so the
 * merge has to run during parsing, before onSuccess fires.
 */
package com.iot.cloud.sdk.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.json.CombinedTempReportDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 多设备点点组合
 */
public class CombinedDeviceDataRequest extends ApiRequest<CombinedTempReportDataJson> {
    /**
     * Output built during parsing and delivered by onSuccess, with one entry per distinct time
     * string in order of first appearance. It is never cleared, so reusing the instance would add
     * to earlier results.
     */
    private List<CombinedDeviceData> dataList = new ArrayList<>();

    public CombinedDeviceDataRequest(final String param, final ICallback<List<CombinedDeviceData>> callback) {
        super(param, null);
        // Wraps the caller's callback so that onSuccess reports the merged dataList rather than
        // the raw JSON object; errors pass through unchanged.
        mCallback = new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(CombinedTempReportDataJson object) {
                callback.onSuccess(dataList);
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
        // Any exception here is printed and swallowed, including a null result or data before the
        // total check or a malformed value. The response is still returned, so onSuccess may see a
        // partial or empty dataList.
        try {
            if (responseResponse.result.data.total != null) {
                mergeTimeValues(responseResponse.result.data.total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseResponse;
    }

    /**
     * 将key和time、value转换为带有key的TimeValue，并按时间合并到dataList
     */
    private void mergeTimeValues(List<CombinedTempReportDataJson.PotReportDataTVJson> timeValues) {
        // Each tv field is itself a JSON string holding an array of "time:value" strings, so Gson
        // decodes it into a list of strings first.
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<List<TimeAndValue>> lists = new ArrayList<>();
        //1.形成带有key的TimeValue数据格式
        if (timeValues != null) {
            for (CombinedTempReportDataJson.PotReportDataTVJson significance : timeValues) {
                List<String> values = gson.fromJson(significance.tv, type);
                List<TimeAndValue> list = new ArrayList<>();
                if (values != null) {
                    for (String value : values) {
                        // Splits on every ':' and keeps only the first two parts, so "12:5" gives
                        // time 12 and value 5, while "08:30:5" gives time 08 and value 30. An
                        // entry without ':' throws on strs[1] and ends the whole merge.
                        String[] strs = value.split(":");
                        TimeAndValue timeAndValue = new TimeAndValue();
                        timeAndValue.t = strs[0];
                        timeAndValue.v = strs[1];
                        timeAndValue.n = significance.k;
                        list.add(timeAndValue);
                    }
                    // Adds one list per key, in the order of the total array; a key whose tv
                    // decodes to null adds no list.
                    lists.add(list);
                }
            }

            //2.将数据进行合并
            LogUtils.e("TAG", "key的数量" + lists.size());
            // Worked example: key a with ["1:10","2:20"] and key b with ["1:5"] give dataList [{tt
            // 1, dpv [a=10, b=5]}, {tt 2, dpv [a=20]}].
            for (int j = 0; j < lists.size(); j++) {
                List<TimeAndValue> list = lists.get(j);
                LogUtils.e("TAG", "TimeAndValue的数量" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    TimeAndValue timeAndValue = list.get(i);
                    int hasTime = 0;
                    int endValue;
                    // Linear search of dataList for a matching time. endValue is fixed before the
                    // loop, and on a match the break leaves hasTime below endValue; the check
                    // after the loop relies on this to tell found from not found.
                    for (hasTime = 0, endValue = dataList.size(); hasTime < endValue; hasTime++) {
                        CombinedDeviceData dpv = dataList.get(hasTime);
                        // Calls equals on the stored time, so an entry with a null tt would throw.
                        if (dpv.tt.equals(timeAndValue.t)) {
                            //存在当前时间的数据，则追加数据
                            if (dpv.dpv == null) {
                                dpv.dpv = new ArrayList<>();
                            }
                            CombinedDeviceData.KeyAndValue keyAndValue = new CombinedDeviceData.KeyAndValue();
                            keyAndValue.k = timeAndValue.n;
                            keyAndValue.v = timeAndValue.v;
                            dpv.dpv.add(keyAndValue);
                            break;
                        }
                    }
                    // Reached only when the scan ran to the end without a match, so each new time
                    // is appended once and later keys attach to that entry.
                    if (hasTime >= endValue) {
                        //不存在该时间，则在dataList增加一条数据
                        CombinedDeviceData dpv = new CombinedDeviceData();
                        dpv.tt = timeAndValue.t;
                        dpv.dpv = new ArrayList<>();
                        CombinedDeviceData.KeyAndValue keyAndValue = new CombinedDeviceData.KeyAndValue();
                        keyAndValue.k = timeAndValue.n;
                        keyAndValue.v = timeAndValue.v;
                        dpv.dpv.add(keyAndValue);
                        dataList.add(dpv);
                    }
                }

            }
            LogUtils.e("TAG", "总的数量" + dataList.size());
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/collection";
    }
}
