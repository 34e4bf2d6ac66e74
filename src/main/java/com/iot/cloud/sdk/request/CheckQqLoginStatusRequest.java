/*
 * Checks QQ login status with a token and reports a ThirdUserInfo flag rather than the parsed
 * user. parseNetworkResponse hands the response to onGetUser. If the response carries a non-empty
 * userToken, it swaps userInfo for a logged-in instance. The success callback delivers whatever
 * userInfo holds when it is called, not the parsed StringUser.
 */
package com.iot.cloud.sdk.request;

import android.text.TextUtils;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class CheckQqLoginStatusRequest extends ApiRequest<StringUser> {

	/**
	 * volatile because parseNetworkResponse writes it and the callback reads it, possibly on
	 * different threads.
	 */
	private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);

	public CheckQqLoginStatusRequest(String token, final ICallback<ThirdUserInfo> callback) {
		super(token, null);
		mCallback = new ICallback<StringUser>() {
			@Override
			public void onSuccess(StringUser result) {
				onUserLoaded(result);
			}
			public void onUserLoaded(StringUser user) {
				callback.onSuccess(userInfo);
			}
			@Override
			public void onError(ErrorMessage error) {
				callback.onError(error);
			}
		};
	}

	@Override
	protected Class<StringUser> getClassType() {
		return StringUser.class;
	}

	@Override
	protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
		Response<ResultJson<StringUser>> resp = super.parseNetworkResponse(response);
		onGetUser(resp);
		// A null anywhere along resp.result.data leaves the flag false. The exception is caught
		// and printed, and the response is still returned.
		try {
			if (!TextUtils.isEmpty(resp.result.data.userToken)) {
				userInfo = new ThirdUserInfo(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	@Override
	protected String getConfigUrl() {
		return "/third/qq/checkloginstatus";
	}

}
