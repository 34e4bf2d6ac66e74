/*
 * Checks Weibo login status and reports a ThirdUserInfo to the caller. An errno of 100 with a
 * non-null user makes userInfo a logged-in instance. Otherwise a WeiboUserInfoRequest is started
 * with loginToken, and its success replaces userInfo. The caller's success callback delivers
 * whatever userInfo holds when it runs, so the follow-up result appears only if it has already
 * arrived.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.ThirdUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.http.NetworkResponse;
import com.iot.cloud.sdk.http.Response;
import com.iot.cloud.sdk.json.ResultJson;

public class CheckWbLoginStatusRequest extends ApiRequest<StringUser> {

	/**
	 * Used only for the follow-up WeiboUserInfoRequest.
	 */
	private final String loginToken;
	private volatile ThirdUserInfo userInfo = new ThirdUserInfo(false);

	public CheckWbLoginStatusRequest(String token, String loginToken, final ICallback<ThirdUserInfo> callback) {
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
		this.loginToken = loginToken;
	}

	@Override
	protected Class<StringUser> getClassType() {
		return StringUser.class;
	}
	
	@Override
	protected Response<ResultJson<StringUser>> parseNetworkResponse(NetworkResponse response) {
		Response<ResultJson<StringUser>> resp = super.parseNetworkResponse(response);
		onGetUser(resp);
		if (null != resp) {
			ResultJson<StringUser> json = resp.result;
			// Needs res, errno 100, data and a user whose isNull() is false. A null res or data,
			// or any other errno, takes the else branch.
			if (null != json && json.res != null && json.res.errno == 100 && null != json.data
					&& !json.data.toUser().isNull()) {
				if (json.data.toUser().isNull()) {
					return resp;
				}
				userInfo = new ThirdUserInfo(true);
			} else {
				// No logged-in user yet: load the user info in the background
				new WeiboUserInfoRequest(loginToken, new ICallback<ThirdUserInfo>() {
					@Override
					public void onSuccess(ThirdUserInfo result) {
						onUserInfo(result);
					}
					public void onUserInfo(ThirdUserInfo user) {
						userInfo = user;
					}
					// A failed follow-up is ignored, which leaves userInfo at its not-logged-in
					// default.
					@Override
					public void onError(ErrorMessage error) {
					}
				}).request(true);
			}
		}
		return resp;
	}

	@Override
	protected String getConfigUrl() {
		return "/third/wb/checkloginstatus";
	}

}
