/*
 * Fetches a device's triggers as a list of Trigger. parseNetworkResponse lets the superclass parse
 * the reply, then fills the triggers field by calling format on each entry of data.list. The
 * adapter ignores its argument and delivers that field to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.json.TriggerListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class TriggerListRequest extends ApiRequest<TriggerListJson> {


    /**
     * Starts as an empty list and is replaced by a fresh one only when the reply's list is
     * non-empty. It is volatile so that the new list set on one thread is visible on another.
     */
    private volatile List<Trigger> triggers = new ArrayList<>();

    public TriggerListRequest(String pcid, final ICallback<List<Trigger>> callback) {
        // The adapter is stored in mCallback after super because it reads the triggers field.
        super(pcid, null);
        mCallback = new ICallback<TriggerListJson>() {

            @Override
            public void onSuccess(TriggerListJson result) {
                handleResult(result);
            }

            protected void handleResult(TriggerListJson result) {

                callback.onSuccess(triggers);
            }

            ;

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };


    }

    @Override
    protected String getConfigUrl() {
        return "/device/gtriggerlist";
    }

    @Override
    protected Class<TriggerListJson> getClassType() {
        return TriggerListJson.class;
    }

    @Override
    protected Response<ResultJson<TriggerListJson>> parseNetworkResponse(
            NetworkResponse response) {
        Response<ResultJson<TriggerListJson>> result = super
                .parseNetworkResponse(response);
        if(result!=null
                &&result.result !=null
                &&result.result.data !=null){
            buildTriggerList(result.result.data);
        }
        return result;
    }


    private void buildTriggerList(TriggerListJson triggerList) {

        if(triggerList!=null){
            // A missing or empty list keeps the previous triggers, so the caller then gets the
            // initial empty list.
            if(triggerList.list==null || triggerList.list.size() == 0){
                return;
            }
            triggers = new ArrayList<>(triggerList.list.size());
        }else{
            return;
        }


        for(TriggerListJson.TriggerData triggerData:triggerList.list){
            // An entry whose format throws is logged and left out; for example, five entries with
            // one failure give four triggers.
            try {
                triggers.add(triggerData.format());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
