/*
 * Fetches a device's timers. parseNetworkResponse lets the superclass parse the reply, then
 * appends the kept entries of data.timingList to the timers field. The adapter ignores its
 * argument and hands that field to the caller, so a reply without timers yields an empty list.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.json.TimerListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class TimerListRequest extends ApiRequest<TimerListJson> {

    /**
     * Filled by parseNetworkResponse and read by the adapter. Entries are appended to this list;
     * it is never replaced.
     */
    private List<Timer> timers = new ArrayList<>();

    public TimerListRequest(String pcid, final ICallback<List<Timer>> callback) {
        // The adapter reads the timers field, which cannot be referenced in an argument to super,
        // so it is set on mCallback afterwards.
        super(pcid, null);
        mCallback = new ICallback<TimerListJson>() {

            @Override
            public void onSuccess(TimerListJson result) {
                handleResult(result);
            }

            protected void handleResult(TimerListJson result) {

                callback.onSuccess(timers);
            }

            ;

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };

    }

    @Override
    protected Class<TimerListJson> getClassType() {
        return TimerListJson.class;
    }

    @Override
    protected Response<ResultJson<TimerListJson>> parseNetworkResponse(
            NetworkResponse response) {
        Response<ResultJson<TimerListJson>> result = super
                .parseNetworkResponse(response);
        if (result != null && result.result != null && result.result.data != null) {

            List<Timer> timerList =    result.result.data.timingList;
            if (null != timerList) {
                // timers whose circle is 128 are left out of the list
                for (Timer timer : timerList) {
                    // Example: three timers with circle values 128, 1 and 128 add only the one
                    // with circle 1.
                    if(timer.circle!=128){
                        timers.add(timer);
                    }
                }
            }
        }
        return result;
    }


    @Override
    protected String getConfigUrl() {
        return "/device/get/timing";
    }

}
