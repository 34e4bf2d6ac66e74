/*
 * Fetches a device's timers from Urls.GET_TIMER_LIST as a TimerListJson. The adapter keeps only
 * the timers whose circle is 128 and converts each one into a DelayTime before the caller sees the
 * list. Errors pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.google.gson.Gson;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.json.TimerListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the delays of a device: they are its timers with circle 128 (TimerListRequest lists the
 * others).
 */
public class DelayTimeListRequest extends ApiRequest<TimerListJson> {

    public DelayTimeListRequest(String requestBody, final ICallback<List<DelayTime>> callback) {
        super(requestBody, new ICallback<TimerListJson>() {
            @Override
            public void onSuccess(TimerListJson data) {
                // The list is created before any checks, so the caller never receives null. A
                // missing answer or a missing timingList yields an empty list.
                List<DelayTime> delays = new ArrayList<>();
                if (data != null && data.timingList != null) {
                    Gson gson = GsonUtils.getGson();
                    for (Timer timer : data.timingList) {
                        // This is an exact match on 128. For example, timers with circles 128, 0
                        // and 128 give two DelayTimes, in their original order.
                        if (timer.circle == 128) {
                            // The Timer is serialised with the shared Gson and parsed back as a
                            // DelayTime, so fields carry over where their JSON names match, and
                            // DelayTime fields with no match keep their defaults.
                            delays.add(gson.fromJson(gson.toJson(timer), DelayTime.class));
                        }
                    }
                }
                callback.onSuccess(delays);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<TimerListJson> getClassType() {
        return TimerListJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_TIMER_LIST;
    }
}
