/*
 * Deletes a sub device, sending its id as the parameter. When the server confirms with errno 100,
 * the given CloudDevice is removed from CommonCache while the response is parsed.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class DeleteSubDeviceRequest extends ApiRequest<Object> {
	
	private final CloudDevice device;

	public DeleteSubDeviceRequest(CloudDevice device, String subId, ICallback<Object> callback) {
		super(subId, callback);
		this.device = device;
	}

	@Override
	protected Class<Object> getClassType() {
		return Object.class;
	}

	@Override
	protected Response<ResultJson<Object>> parseNetworkResponse(NetworkResponse response) {
		Response<ResultJson<Object>> resp = super.parseNetworkResponse(response);
		// A null response, result or res, or any errno other than 100, leaves the cache unchanged.
		// The response is returned as-is either way.
		if (null != resp && null != resp.result && null != resp.result.res && resp.result.res.errno == 100) {
			CommonCache.removeDevice(device);
		}
		return resp;
	}

	@Override
	protected String getConfigUrl() {
		return "/device/del/subdevice";
	}

}
