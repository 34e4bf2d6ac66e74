/*
 * Fetches the share record for a device id and forwards the parsed DeviceAndFamilyJson to the
 * caller only when it holds a share record.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceAndFamilyJson;
import com.iot.cloud.sdk.callback.ICallback;

public class GetShareRecordRequest extends ApiRequest<DeviceAndFamilyJson> {

	public GetShareRecordRequest(String deviceId, final ICallback<DeviceAndFamilyJson> callback) {
		super(deviceId, null);
		mCallback = new ICallback<DeviceAndFamilyJson>() {
			@Override
			public void onSuccess(DeviceAndFamilyJson result) {
				onShareRecord(result);
			}
			public void onShareRecord(DeviceAndFamilyJson json) {
				// If the body or its shareRecord is null, neither callback method is called, so
				// the caller gets no answer at all.
				if (null != json && null != json.shareRecord) {
					callback.onSuccess(json);
				}
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		};
	}

	@Override
	protected Class<DeviceAndFamilyJson> getClassType() {
		return DeviceAndFamilyJson.class;
	}

	@Override
	protected String getConfigUrl() {
		return "/message/center/user/share/record";
	}

}
