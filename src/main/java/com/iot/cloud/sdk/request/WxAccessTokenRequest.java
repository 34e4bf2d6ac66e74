/*
 * Exchanges a WeChat authorization code for login state and reports a ThirdUserInfo. If the
 * response has a userToken, parseNetworkResponse passes a string-user response to onGetUser and
 * marks userInfo logged in. Failing that, an accessToken starts a WxUserInfoRequest: its success
 * replaces userInfo and copies accessToken and openId onto it, and its failure is stored in
 * lastError. Both caller callbacks prefer lastError when it is set, so a follow-up failure
 * recorded before the callback turns even a successful exchange into an error.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.ThirdLoginJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ResponseUtils;
import com.iot.cloud.sdk.util.StringUtils;

public class WxAccessTokenRequest extends ApiRequest<ThirdLoginJson> {

	private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);
	/**
	 * Set only when the follow-up user info request fails. volatile because it may be written and
	 * read on different threads.
	 */
	private volatile ErrorMessage lastError;

	public WxAccessTokenRequest(String code, final ICallback<ThirdUserInfo> callback) {
		super(code, null);
		this.mCallback = new ICallback<ThirdLoginJson>() {
			@Override
			public void onSuccess(ThirdLoginJson result) {
				onLoginJson(result);
			}
			public void onLoginJson(ThirdLoginJson json) {
				if (lastError != null) {
					callback.onError(lastError);
				} else {
					callback.onSuccess(userInfo);
				}
			}
			@Override
			public void onError(ErrorMessage error) {
				if (lastError != null) {
					callback.onError(lastError);
				} else {
					callback.onError(error);
				}
			}
		};
	}

	@Override
	protected Class<ThirdLoginJson> getClassType() {
		return ThirdLoginJson.class;
	}
	
	@Override
	protected Response<ResultJson<ThirdLoginJson>> parseNetworkResponse(NetworkResponse response) {
		final Response<ResultJson<ThirdLoginJson>> responseJson = super.parseNetworkResponse(response);
		if (responseJson != null && responseJson.result != null && responseJson.result.data != null) {
			// When both userToken and accessToken are empty, userInfo keeps its not-logged-in
			// default and the caller still gets success.
			if (!StringUtils.isEmpty(responseJson.result.data.userToken)) {
				onGetUser(ResponseUtils.generateStringUserResponse(responseJson, responseJson.result.data.userId, responseJson.result.data.userToken));
				userInfo = new ThirdUserInfo(true);
			} else if (!StringUtils.isEmpty(responseJson.result.data.accessToken)) {
				// The follow-up parameter is a JSON request carrying the accessToken and openId
				// from this response.
				String accessToken = RequestJson.create().putData("accessToken", responseJson.result.data.accessToken).putData("openId", responseJson.result.data.openId).toString();
				new WxUserInfoRequest(accessToken, new ICallback<ThirdUserInfo>() {
					@Override
					public void onSuccess(ThirdUserInfo result) {
						onUserInfo(result);
					}
					public void onUserInfo(ThirdUserInfo user) {
						userInfo = user;
						userInfo.accessToken = responseJson.result.data.accessToken;
						userInfo.openId = responseJson.result.data.openId;
					}
					@Override
					public void onError(ErrorMessage error) {
						lastError = error;
					}
				}).request(true);
			}
		}
		return responseJson;
	}

	@Override
	protected String getConfigUrl() {
		return "/third/wx/accesstoken";
	}

}
