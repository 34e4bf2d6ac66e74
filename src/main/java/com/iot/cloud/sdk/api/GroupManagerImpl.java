/*
 * Group management for the signed-in user. Each public method checks its arguments, serializes
 * them with the current user into a JSON body, builds a typed request and starts it with the
 * inherited logoutOnFailure flag. It then returns that request so the caller can cancel it. Server
 * results pass through an inner callback that adapts them to the caller's callback, filling in
 * local fields on a created group or dropping the payload for calls that only report completion.
 * When the argument check fails, the method returns null and sends nothing.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.request.AddGroupRequest;
import com.iot.cloud.sdk.request.DeleteGroupRequest;
import com.iot.cloud.sdk.request.GroupAddDeviceRequest;
import com.iot.cloud.sdk.request.GroupListRequest;
import com.iot.cloud.sdk.request.GroupModifyRequest;
import com.iot.cloud.sdk.bean.DevGroupInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.List;

public class GroupManagerImpl extends UserSessionBase implements GroupManager {
	public GroupManagerImpl(boolean authentication) {
		super(authentication);
	}

	@Override
	public Cancelable addGroup(final String name,
			final ICallback<Group> callback) {
		// When the check fails, no request is built and the caller's callback is never invoked, so
		// callers must handle the null return.
		if (CheckParamUtils.isParamEmpty(callback, name)) {
			return null;
		}
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("groupName", name).toString();
		AddGroupRequest r = new AddGroupRequest(requestJson,
				new ICallback<Group>() {
					@Override
					public void onSuccess(Group arg) {
						handleGroup(arg);
					}

					// The server's group is completed with the requested name and the current
					// user's id as pid before delivery; a null response is still reported through
					// onSuccess, with null.
					private void handleGroup(Group response) {
						if (response != null) {
							response.name = name;
							response.pid = getCurrentUserId();
							callback.onSuccess(response);
						} else {
							callback.onSuccess(null);
						}
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		// The request is started before it is returned, so the Cancelable handed back refers to a
		// request already in flight.
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable delGroup(final int groupId, final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, groupId)) {
			return null;
		}
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("groupId", groupId).toString();
		DeleteGroupRequest r = new DeleteGroupRequest(requestJson,
				new ICallback<Object>() {
					@Override
					public void onSuccess(Object arg) {
							callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable setDeviceToGroup(List<DevGroupInfo> groups,
			final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, groups)) {
			return null;
		}
		// The whole list goes under the single key deviceGroup, so every assignment travels in one
		// request.
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("deviceGroup", groups).toString();
		GroupAddDeviceRequest r = new GroupAddDeviceRequest(requestJson,
				new ICallback<Object>() {
					@Override
					public void onSuccess(Object arg) {
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable modifyGroupName(int groupId, final String groupName,
			final ISDKCallback callback) {
		if (CheckParamUtils.isParamEmpty(callback, groupId, groupName)) {
			return null;
		}

		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.putData("groupId", groupId).putData("groupName", groupName)
				.toString();
		GroupModifyRequest r = new GroupModifyRequest(requestJson,
				new ICallback<Object>() {
					@Override
					public void onSuccess(Object arg) {
						callback.onSuccess();
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}

	@Override
	public Cancelable getGroupList(final ICallback<List<Group>> callback) {
		// The callback is the only argument, so a plain null test replaces CheckParamUtils here.
		if (callback == null) {
			return null;
		}
		String requestJson = RequestJson.create().putDataUser(getCurrentUser())
				.toString();
		GroupListRequest r = new GroupListRequest(requestJson,
				new ICallback<List<Group>>() {

					@Override
					public void onSuccess(List<Group> arg) {
						handleGroupList(arg);
					}

					private void handleGroupList(List<Group> response) {
						callback.onSuccess(response);
					}

					@Override
					public void onError(ErrorMessage message) {
						callback.onError(message);
					}
				});
		r.request(logoutOnFailure);
		return r;
	}
}
