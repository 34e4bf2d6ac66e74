/*
 * Fetches rule data points and delivers them as a TriggerDPList of condition and action
 * RuleDataPoint entries. parseNetworkResponse lets the superclass parse the reply, then builds
 * that list in a field, and the adapter ignores its argument and hands the field to the caller.
 * Conditions pass through TRDP.isValid and format, while actions are built field by field from
 * name and key.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.json.TRDPListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class TriggerDpRequest extends ApiRequest<TRDPListJson>{

	/**
	 * Stays null until a reply has both a non-empty condition list and a non-empty action list, so
	 * the caller can receive null.
	 */
	private volatile TriggerDPList triggerDpList ;
	public TriggerDpRequest(String pcid,final ICallback<TriggerDPList> callback){
		// The adapter is set after super because it reads the triggerDpList field.
		super(pcid, null);
		mCallback = new ICallback<TRDPListJson>() {

			@Override
			public void onSuccess(TRDPListJson result) {
				handleResult(result);
			}

			 protected void handleResult(TRDPListJson result) {

				callback.onSuccess(triggerDpList);
            }
			@Override
			public void onError(ErrorMessage errorMessage) {
				callback.onError(errorMessage);
			}
		};
		
		
	}

	@Override
	protected Class<TRDPListJson> getClassType() {
		return TRDPListJson.class;
	}
	
	@Override
	protected Response<ResultJson<TRDPListJson>> parseNetworkResponse(
			NetworkResponse response) {
		Response<ResultJson<TRDPListJson>> result = super
				.parseNetworkResponse(response);
		if(result!=null
				&&result.result !=null
				&&result.result.data !=null){
			buildTriggerDpList(result.result.data);
		}
		return result;
	}
	
	private void buildTriggerDpList(TRDPListJson triggerList) {

		if(triggerList!=null){
			// If either list is missing or empty, nothing is built and triggerDpList keeps
			// whatever value it had before.
			if(triggerList.condition==null || triggerList.action==null || triggerList.condition.size() == 0 || triggerList.action.size() == 0){
				return ;
			}
			triggerDpList = new TriggerDPList();
		}else{
			return;
		}

		for(TRDPListJson.TRDP trdp:triggerList.condition){
			// An entry that throws is logged and skipped; entries that fail isValid are dropped
			// without a log.
			try {
				if(trdp.isValid()){

                    RuleDataPoint ruleDataPoint = trdp.format();

                    triggerDpList.conditionList.add(ruleDataPoint);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        for(TRDPListJson.TRDP trdp:triggerList.action){
            try {
                RuleDataPoint ruleDataPoint = new RuleDataPoint();
                ruleDataPoint.name = trdp.name;
                ruleDataPoint.key = trdp.key;
                // The id is the key parsed as a decimal int: a key of "12" gives id 12, while a
                // non-numeric key throws and that action is skipped.
                ruleDataPoint.id = Integer.parseInt(trdp.key);
                triggerDpList.actionList.add(ruleDataPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	
	@Override
	protected String getConfigUrl() {
		return	"/device/gtriggerdp";
	}
}
